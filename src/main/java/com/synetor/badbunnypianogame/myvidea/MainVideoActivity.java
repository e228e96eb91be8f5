/*
 * Shows the videos of one YouTube playlist as a list and opens a tapped one in PlayVideo. onCreate
 * starts VideoLoadTask, which fetches up to 30 playlist items from the YouTube Data API in the
 * background and parses each into a VideoInfo. On the main thread the task adds them to the shared
 * videoList and notifies the adapter. onCreate also adds a Facebook or AdMob banner, chosen by
 * SplashActivity.activeNetwork, and onDestroy destroys whichever was made.
 */
package com.synetor.badbunnypianogame.myvidea;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.synetor.badbunnypianogame.R;
import com.synetor.badbunnypianogame.SplashActivity;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainVideoActivity extends AppCompatActivity {


    /**
     * Read by the background task to build the request URL, so it must be set before the task
     * starts.
     */
    String apiKey;
   String playlistId;
    ProgressDialog progressDialog;
    /**
     * Set by the click handler just before playSelectedVideo reads it.
     */
    String selectedVideoId;
    RecyclerView recyclerView;

    private com.google.android.gms.ads.AdView adMobView;
    private AdView fbAdView;

    /**
     * Shared by the adapter and the click handler, so a tapped position indexes the same element
     * the row shows; it changes only in onPostExecute on the main thread.
     */
    private List<Object> videoList = new ArrayList<Object>();
    private VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);

        apiKey = getResources().getString(R.string.apiytb);
        playlistId = getResources().getString(R.string.list);


                // onPreExecute runs at once on this thread and shows the dialog. onPostExecute is
                // queued to the main thread, so it cannot run before onCreate returns, and by then
                // the adapter below exists.
                new VideoLoadTask().execute();
                // Blocks the main thread for 3.5 seconds; the list cannot be filled meanwhile,
                // because onPostExecute needs this thread.
                SystemClock.sleep(3500);
                MobileAds.initialize(this, getString(R.string.app_id));
                RelativeLayout layout = findViewById(R.id.banner);
                // Any value other than "fb" selects the AdMob banner.
                if (SplashActivity.activeNetwork.equals("fb")) {
                    fbAdView = new AdView(this, SplashActivity.bannerId, AdSize.BANNER_HEIGHT_50);
                    layout.addView(fbAdView);
                    AdSettings.addTestDevice("");
                    fbAdView.loadAd();

                } else {
                    adMobView = new com.google.android.gms.ads.AdView(this);
                    adMobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adMobView.setAdUnitId(SplashActivity.bannerId);
                    layout.addView(adMobView);
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice("1C552862A23FDE706628A9F118D28E0D").build();
                    adMobView.loadAd(adRequest);

                }

                recyclerView = findViewById(R.id.recView);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter = new VideoAdapter(this, videoList);
                recyclerView.setAdapter(adapter);
                // Maps taps on rows to videoList positions through RecyclerItemClickListener.
                recyclerView.addOnItemTouchListener(
                        new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The cast holds because the load task adds only VideoInfo
                                // objects.
                                VideoInfo currentVideo = (VideoInfo) videoList.get(position);
                                selectedVideoId = currentVideo.getVideoId();
                                playSelectedVideo();

                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                            }
                        })
                );


    }

    public void playSelectedVideo() {

        Intent playVideo = new Intent(getApplicationContext(), PlayVideo.class);
        // PlayVideo reads the id back under the same "url" key.
        playVideo.putExtra("url", selectedVideoId);
        startActivity(playVideo);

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


    private class VideoLoadTask extends AsyncTask<Void, Void, Void> {
        String videoId;
        String title;
        String thumbnailUrl;
        /**
         * Lines are appended with their breaks stripped, which still leaves valid JSON.
         */
        String response = "";
        // Filled in the background and handed to videoList on the main thread.
        List<Object> loaded = new ArrayList<Object>();

        VideoInfo currentVideo;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog = new ProgressDialog(MainVideoActivity.this);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage("Loading video ...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // There is no page token, so a playlist with more than 30 items shows only its
                // first 30.
                URL url = new URL("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + playlistId + "&key=" + apiKey + "&maxResults=30");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                InputStream stream = connection.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    response += line;

                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    // Each item needs snippet.title, thumbnails.medium.url and resourceId.videoId.
                    // A missing key throws and ends the loop, keeping the items already added to
                    // loaded.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject currentJsonItem = jsonArray.getJSONObject(i).getJSONObject("snippet");
                        title = currentJsonItem.getString("title");
                        thumbnailUrl = currentJsonItem.getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                        videoId = currentJsonItem.getJSONObject("resourceId").getString("videoId");
                        currentVideo = new VideoInfo(title, videoId, thumbnailUrl);
                        loaded.add(currentVideo);
                        Log.d("Video Title", title);

                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Adding here, on the main thread, keeps the adapter from seeing the list change on a
            // worker thread.
            videoList.addAll(loaded);
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();

        }
    }
}
