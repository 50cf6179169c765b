/*
 * Shows a titled web page. The intent's "data" string array gives the title in slot 0 and the URL
 * in slot 1, and the page loads inside this screen.
 */
package com.quavator.fycommon;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * A web page in the app: extra "data" = {title, url}.
 */
public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String[] data = getIntent().getStringArrayExtra("data");
        ((TextView) findViewById(R.id.web_title)).setText(data[0]);
        WebView web = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(data[1]);
    }
}
