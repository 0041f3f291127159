package com.meltatia.user.engine;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Common settings for the article and doctor detail web views.
 */
public class WebViewSettingsInitializer {

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are on for the loaded pages.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Fits the page to the view width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Returns the same view so calls can chain.
        return webView;
    }
}
