/*
 * Runs one round of the tile game for the song passed in the "music" extra, with a banner ad and
 * an end-of-round dialog. onCreate builds the banner from SplashActivity's static network and unit
 * id, then gives the song id and weight to the tile view and registers this activity as its
 * listener. The tile view then drives the screen through the callbacks: onGameStart loads the
 * saved results and slides the bottom panel in, onGameUpdate shows score and progress, and
 * onGameOver animates a result label before showing the finish dialog. The dialog keeps the better
 * of the old and new stars and best score under the keys "stars"+id and "best"+id through
 * PianoApp.
 */
package com.synetor.badbunnypianogame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.synetor.badbunnypianogame.model.SavedItem;
import com.synetor.badbunnypianogame.support.FinishDialog;
import com.synetor.badbunnypianogame.support.TileView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.game.app.databinding.ActivityGameBinding;
import com.game.app.databinding.DialogFinishBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class GameActivity extends BaseActivity implements TileView.OnGameListener {
 /**
  * Shared by every score update. It starts at 1.5x and shrinks to normal size over 500 ms around
  * the view's center, so each new score pops.
  */
 private ScaleAnimation scaleAnim;
    private ActivityGameBinding binding;
    private SavedItem song;
    /**
     * Created on the first game over and reused afterwards. Its listener is replaced on every game
     * over, so it always binds that round's values.
     */
    private FinishDialog<DialogFinishBinding> dialog; // Instance of the custom dialog
    
    private AdView fbAdView;
    private com.google.android.gms.ads.AdView adMobView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game);
        
           //Ads
        MobileAds.initialize(this, getString(R.string.app_id));
        RelativeLayout layout = findViewById(R.id.banner);
        // activeNetwork and bannerId are filled by SplashActivity's background fetch. Until that
        // fetch stores "fb" they are not "fb", so the AdMob branch runs, possibly with an empty
        // unit id.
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
        scaleAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(500);
        // The song must be present, because setUp below reads its itemId and weight.
        song = getIntent().getParcelableExtra("music");
        // Start game when user clicks on the start button
        binding.overlay.setVisibility(View.GONE);
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.overlay.setVisibility(View.GONE);
                // Start the game!
                binding.tileView.start();
            }
        });
        // Passing this as the listener is what routes the tile view's start, update and game-over
        // events to the callbacks below.
        binding.tileView.setUp(song.itemId, song.weight, R.drawable.img_tile, this);
        
    }

    @Override
    public void onGameStart() {
        // read the stored best score and stars from preferences(storage)
        song.bestScore = PianoApp.getInt("best" + song.itemId, 0);
        song.stars = PianoApp.getInt("stars" + song.itemId, 0);

        // show data on UI
        binding.titleText.setText(song.name);
        binding.bestScoreText.setText(String.format("Best Score: %s", song.bestScore));
        binding.progressBar.setProgress(0);
        binding.resultText.setVisibility(View.INVISIBLE);
        binding.resultText.setScaleX(1);
        binding.resultText.setScaleY(1);
        binding.resultText.setAlpha(1f);

        // setY parks the panel at the root's bottom edge, which also clears any offset left by
        // onGameEnd. The animation then raises it by its own height over 500 ms: with the root
        // bottom at 1920 and a 200 px panel, it ends with its top at 1720.
        binding.bottomPanel.setY(binding.getRoot().getBottom());
        binding.bottomPanel.animate().translationYBy(-binding.bottomPanel.getHeight()).setDuration(500).start();
    }

    @Override
    public void onGameEnd() {
        // slide the bottom panel out of view
        binding.bottomPanel.animate().translationYBy(binding.bottomPanel.getHeight()).setDuration(500).start();
    }

    @Override
    public void onGameUpdate(final int score, final int percent) {
        Log.d("tag", "game update " + score + " percent " + percent);
        binding.scoreText.setText(String.valueOf(score));
        binding.scoreText.startAnimation(scaleAnim);
        binding.progressBar.setProgress(percent);
        // Hands fixed arguments back to the tile view on every score change.
        binding.tileView.update(0.5f, 9);

    }

    @Override
    public void onGameOver(final int score, final int percent, final boolean failed) {
        Log.d("tag", "gameover");
        // Uses the custom dialog specially created according to game requirement
        if (dialog == null)
            dialog = FinishDialog.create(this, R.style.AppTheme, R.layout.dialog_finish);

        // The listener is set anew on each game over, so onBind captures this call's final score,
        // percent and failed values.
        dialog.setListener(new FinishDialog.FinishListener<DialogFinishBinding>() {
            @Override
            public void onBind(final DialogInterface dialogInterface, final DialogFinishBinding holder) {
                holder.titleText.setText(song.name);
                holder.scoreText.setText(String.valueOf(score));
                // Shows the higher of the stored best and this score, so a new record appears at
                // once even though it is saved a few lines later.
                holder.bestScoreText.setText(String.format("Best Score: %s", Math.max(song.bestScore, score)));

                // Stars follow strict thresholds: above 5 percent gives one, above 55 gives two,
                // and above 85 without failing gives three. For example, 90 percent with failed
                // set gives two stars, and exactly 55 percent gives one.
                int stars = 0;
                holder.star1.setImageResource(R.drawable.ic_star_border);
                holder.star2.setImageResource(R.drawable.ic_star_border);
                holder.star3.setImageResource(R.drawable.ic_star_border);

                if (percent > 5)
                    holder.star1.setImageResource(R.drawable.ic_star_fill);

                if (percent > 5)
                    stars = 1;

                if (percent > 55) {
                    stars = 2;
                    holder.star2.setImageResource(R.drawable.ic_star_fill);
                }

                if (percent > 85 && !failed) {
                    stars = 3;
                    holder.star3.setImageResource(R.drawable.ic_star_fill);
                }

                // Taking the max with the value read in onGameStart means a weaker replay never
                // lowers the stored stars.
                PianoApp.saveInt("stars" + song.itemId, Math.max(song.stars, stars));

                // check best score
                PianoApp.saveInt("best" + song.itemId, Math.max(song.bestScore, score));

                // retry button
                holder.retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replay
                        binding.tileView.restart();
                        // Dialog dismiss
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogInterface.dismiss();
                            }
                        }, 50);

                    }
                });
                
                // close button
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This uses cancel rather than dismiss. The listener's onCancel below
                        // responds to a cancel by calling onBackPressed, which leaves the game
                        // screen.
                        dialogInterface.cancel();
                    }
                });
                
                // share button
                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareApp();
                    }
                });

                // An AdMob banner is placed in the dialog's ad container each time the dialog
                // binds.
                createAdView(com.google.android.gms.ads.AdSize.BANNER, holder.adContainer);

            }

            @Override
            public void onCancel(final DialogInterface dialogInterface) {
                onBackPressed();
            }
        });

        // A failed round above 70 percent shows "SO CLOSE!", any other failed round shows "GAME
        // OVER!", and a round that did not fail shows "GOOD JOB!". For example, failing at 71
        // gives "SO CLOSE!" and failing at 70 gives "GAME OVER!".
        binding.resultText.setText(failed ? percent > 70 ? "SO CLOSE!" : "GAME OVER!" : "GOOD JOB!");
        // The label grows by 2 on each axis, from 1 to 3, and fades to transparent over 2.5 s. The
        // dialog appears only when this animation ends, and onGameStart resets scale and alpha to
        // 1 for the next round.
        binding.resultText.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.resultText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.show();
            }
        }).scaleXBy(2).scaleYBy(2).alpha(0).setDuration(2500).start();
    }

    @Override
    protected void onPause() {
        // The tile view is paused before the framework's own pause work runs.
        binding.tileView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // This runs on every resume, including the first one after onCreate, so the tile view
        // starts without waiting for the start button.
        binding.tileView.start();
    }

    @Override
    protected void onDestroy() {
        // The tile view is released first, then each banner is destroyed if onCreate created it.
        binding.tileView.release();
        // The banner that onCreate made goes with the screen.
        if (fbAdView != null)
            fbAdView.destroy();
        if (adMobView != null)
            adMobView.destroy();
        super.onDestroy();
        // Only requests a collection; the runtime is free to ignore it.
        Runtime.getRuntime().gc();
    }
}
