package com.lansavo.ratp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lansavo.ratp.abstracts.RatpActivity;

/** Shows the web page whose address the intent carries under EXTRA_URL (an information banner, an offer, a FAQ). */
public class WebViewActivity extends RatpActivity {

    public static final String EXTRA_URL = "com.lansavo.ratp.EXTRA_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public int getView() {
        return R.layout.layout_web_view;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    protected void onMenuClic() {
    }

    @Override
    public int getMenu() {
        return 0;
    }
}
