/*
 * Shows the page at the fbvew string resource in a WebView with JavaScript and zoom enabled. Every
 * link stays inside the view, and the title reads "Loading..." until the page reports full
 * progress.
 */
package com.synetor.badbunnypianogame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends AppCompatActivity {
    private WebView webView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        
        webView = findViewById(R.id.webv);
        webView.loadUrl(getString(R.string.fbvew));
        webView.setWebViewClient(new WebUrlClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                setTitle("Loading...");
                // Each progress step sets "Loading..." again; only a report of 100 restores the
                // app name.
                if (progress == 100) {
                    setTitle(R.string.app_name);
                }
            }
        });
    }
        private class WebUrlClient extends WebViewClient { 
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each followed link inside this
                // WebView instead of opening another app.
                view.loadUrl(url);
                return true;
            }
        }
   
}
