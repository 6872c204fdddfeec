/*
 * Shows the privacy policy page, whose URL is the politica_de_privacidad string, in a WebView,
 * then starts the ads through initAds.
 */
package com.velvivel.games.vampire.village.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velvivel.games.vampire.village.R;

public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.activity_privacy, 2);
        // The WebView setup and initAds sit in separate try blocks, so a WebView failure does not
        // stop the ads from starting.
        try{
            WebView webview = (WebView) findViewById(R.id.webview);
            webview.loadUrl(getString(R.string.politica_de_privacidad));
            // The true argument also clears the disk cache, not only the memory cache.
            webview.clearCache(true);
            webview.clearHistory();
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            this.initAds();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
