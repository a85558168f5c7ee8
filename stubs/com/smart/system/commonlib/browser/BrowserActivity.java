// Stand-in for the commonlib SDK's in-app browser: a WebView opening url?query with the user agent.
package com.smart.system.commonlib.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BrowserActivity extends Activity {
    public static void open(Activity activity, BrowserActivityParams params) {
        activity.startActivity(new Intent(activity, BrowserActivity.class)
                .putExtra("url", params.url)
                .putExtra("query", params.query)
                .putExtra("userAgent", params.userAgent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        String userAgent = getIntent().getStringExtra("userAgent");
        if (!TextUtils.isEmpty(userAgent)) {
            webView.getSettings().setUserAgentString(userAgent);
        }
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        String query = getIntent().getStringExtra("query");
        if (!TextUtils.isEmpty(query)) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        webView.loadUrl(url);
    }
}
