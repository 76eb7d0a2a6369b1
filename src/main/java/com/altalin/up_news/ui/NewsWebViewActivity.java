/*
 * Loads the intent's data string into the layout's WebView with JavaScript on, and uses the
 * optional "source" extra as the title.
 */
package com.altalin.up_news.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altalin.up_news.R;

/**
 * Shows the page of the intent's data in the app. The extra "source", when given, is the title.
 */
public class NewsWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_view);

        String source = getIntent().getStringExtra("source");
        // Without the extra, the default activity title stays.
        if (source != null) {
            setTitle(source);
        }

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getDataString());
    }
}
