/*
 * Home screen listing songs that loadSongs builds by reflection from Identity's public fields.
 * Each card shows the stored best score and stars, and its play button opens GameActivity with
 * that song. SongListAdapter wraps a single per-song ItemHolderAdapter, and a parallax decoration
 * fades the header as the list scrolls. Three menu buttons open two web screens and a share
 * chooser, and a banner from the network chosen by SplashActivity fills the banner layout.
 * onResume rebinds the list so results saved by a finished game appear.
 */
package com.synetor.badbunnypianogame;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.synetor.badbunnypianogame.model.SavedItem;
import com.synetor.badbunnypianogame.support.ParallaxItemDecoration;
import com.synetor.badbunnypianogame.support.SongListAdapter;
import com.synetor.badbunnypianogame.support.TextFormatter;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.game.app.Tracks.Identity;
import com.game.app.databinding.ActivityMainBinding;
import com.game.app.databinding.HolderItemBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
	private ActivityMainBinding binding;
    /**
     * The per-song adapter. onItemClick reads its item list to choose the song to send.
     */
    private SongListAdapter.ItemHolderAdapter<SavedItem, HolderItemBinding> songAdapter;
    private Button igwebButton;
    private Button webButton;
    private Button shareButton;
    private SongListAdapter adapter;
    private AdView fbAdView;
    private com.google.android.gms.ads.AdView adMobView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        igwebButton = findViewById(R.id.menu1);
        webButton = findViewById(R.id.menu2);
        shareButton = findViewById(R.id.menu3);
        songAdapter = new SongListAdapter.ItemHolderAdapter<SavedItem, HolderItemBinding>(R.layout.holder_item, loadSongs()) {
         
            /*
             * Binds a song to its card
             */
            @Override
            protected void onBind(HolderItemBinding holder, SavedItem item, int position) {
                // Preferences are read again on every bind rather than cached, so a rebind picks
                // up results that GameActivity saved under the same keys.
                item.bestScore = PianoApp.getInt("best" + item.itemId, 0);
                item.stars = PianoApp.getInt("stars" + item.itemId, 0);

                holder.titleText.setText(item.name);
                holder.bestScoreText.setText(String.format("Best Score: %s", item.bestScore));
                holder.star1.setImageResource(R.drawable.ic_star_border);
                holder.star2.setImageResource(R.drawable.ic_star_border);
                holder.star3.setImageResource(R.drawable.ic_star_border);

                // Stars fill cumulatively: a stored 2 fills the first two stars, and any value of
                // 3 or more fills all three.
                if (item.stars >= 1)
                    holder.star1.setImageResource(R.drawable.ic_star_fill);

                if (item.stars >= 2)
                    holder.star2.setImageResource(R.drawable.ic_star_fill);

                if (item.stars >= 3)
                    holder.star3.setImageResource(R.drawable.ic_star_fill);
            }

            /* 
             * This method will launch the game screen depending on
             * the title that have been clicked.
             * So 3rd song in the scroll view will pair with 3rd music in the list
             */
            @Override
            protected void onItemClick(View view, HolderItemBinding holder, SavedItem item, int position) {
            	
                // If play button clicked
                if (view.getId() == R.id.play) {
                	// Start gamescreen activity
                    Intent intent = new Intent(MainActivity.this, GameActivity.class);
                    // The item at this position goes to GameActivity as the "music" extra, a
                    // Parcelable.
                    intent.putExtra("music", songAdapter.getItems().get(position));
                    // Only the play view reaches this point, because addClickableView registers
                    // just that id.
                    startActivity(intent);
                }
            }

        }.addClickableView(R.id.play); // Play button id
        
        // The outer adapter given to the RecyclerView; it holds only the song adapter.
        adapter = new SongListAdapter();

        // show list of music title
        adapter.addAdapter(songAdapter);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addItemDecoration(new ParallaxItemDecoration(binding.header, false) {
            @Override
            public void onScroll(float dy) {
                super.onScroll(dy);
                if (binding.header.getBackground() != null) {
                    // dy comes from the parallax decoration. The alpha is capped at 225 and
                    // truncated to an int, so a dy of 100.7 gives 100 and a dy of 400 gives 225,
                    // which is not fully opaque.
                    binding.header.getBackground().setAlpha((int) Math.min(dy, 225));
                }
            }
        });
        
        /* 
         * Menu buttons: open the web pages and share the app
         */
        igwebButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent(MainActivity.this,IgwebActivity.class);
            	startActivity(intent);
            }
        });
        
        webButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent(MainActivity.this,WebActivity.class);
            	startActivity(intent);
            }
        }); 
        
       shareButton.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			Intent share = new Intent(Intent.ACTION_SEND);
    			share.setType("text/plain");
    			
    			share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " (Open it in Google Play Store to Download the Application)");
    			// The link is built from the running package name, so it points at this app's own
    			// store page.
    			share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

    			startActivity(Intent.createChooser(share, "Share via"));
    		}
    	});
       
      //Ads
       MobileAds.initialize(this, getString(R.string.app_id));
       RelativeLayout layout = findViewById(R.id.banner);
       // Uses the same ad selection as the game screen. It depends on whether SplashActivity's
       // fetch has already stored the network and unit id.
       if (SplashActivity.activeNetwork.equals("fb")) {
               //create ad
               fbAdView = new AdView(this, SplashActivity.bannerId, AdSize.BANNER_HEIGHT_50);
               layout.addView(fbAdView);
               AdSettings.addTestDevice("");
               //load ad
               fbAdView.loadAd();
       }
       else{
               adMobView = new com.google.android.gms.ads.AdView(this);
               adMobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
               adMobView.setAdUnitId(SplashActivity.bannerId);
               layout.addView(adMobView);
               AdRequest adRequest = new AdRequest.Builder()
               .addTestDevice("YOUR_TEST_DEVICE_ID").build();
               adMobView.loadAd(adRequest);
           }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter!=null) {
			// Rebinding every card rereads the saved stars and best scores after returning from a
			// game.
			adapter.notifyDataSetChanged();
		}      
    }

    @Override
    protected void onDestroy() {
        // The banner that onCreate made goes with the screen.
        if (fbAdView != null)
            fbAdView.destroy();
        if (adMobView != null)
            adMobView.destroy();
        super.onDestroy();
    }

    /* 
     * Builds the song list from the public fields of Identity:
     * each field's value is the song id, its name the title
     */
    public List<SavedItem> loadSongs() {
        List<SavedItem> list = new ArrayList<>();

        // getFields returns only public fields, in no guaranteed order. getInt ignores its
        // argument for a static field, so each field's int value becomes the song id. A field that
        // throws IllegalAccessException is logged and skipped.
        for (final Field field : Identity.class.getFields()) {
            try {
                list.add(new SavedItem() {
                    {
                        itemId = field.getInt(field);
                        // Underscores become spaces before TextFormatter.format runs, so a field
                        // named MY_SONG is passed on as "MY SONG".
                        name = TextFormatter.format(field.getName().replace("_", " "));
                        // Every song gets the same weight of 5, which GameActivity passes to the
                        // tile view's setUp.
                        weight = 5f;
                    }
                });
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

}
