package com.ixvoria.api.browser;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;

/**
 * Shows the page of the String extra "link" in a WebView; a missing or empty link just closes the
 * screen.
 */
public class ActivityBrowser extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so an empty link never inflates the layout or loads a
        // blank page.
        String link = getIntent().getStringExtra("link");
        if (TextUtils.isEmpty(link)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_browser);
        WebView webView = findViewById(R.id.web_view);
        // WebView starts with JavaScript off; pages that need scripts would not work without this.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);
    }
}
