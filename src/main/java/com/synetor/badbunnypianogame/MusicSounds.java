/*
 * Opens the page at the music string resource in a WebView with JavaScript, plugins and multiple
 * windows enabled, the cache bypassed and zoom controls off. The default WebViewClient keeps
 * navigation inside the view, and the title reads "Loading..." until progress reaches 100.
 */
package com.synetor.badbunnypianogame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MusicSounds extends AppCompatActivity {
    private WebView webView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        
        webView = findViewById(R.id.webv);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(getString(R.string.music));
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Each load goes to the network instead of reusing cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        webView.setWebViewClient(new WebViewClient());
        
        webView.setWebChromeClient(new WebChromeClient() {
            // "Loading..." is set again on every progress step; only 100 switches the title back
            // to the app name.
            public void onProgressChanged(WebView view, int progress) {
                setTitle("Loading...");
                if (progress == 100) {
                    setTitle(R.string.app_name);
                }
            }
        });
    }
        
}
