/*
 * Shows one web page. launch packs the URL and a JavaScript switch into the intent's "url" and
 * "js" extras, and onCreate reads them back into the WebView of the protocol_web layout.
 */
package com.bribevo.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class WebActivity extends Activity {

    public static void launch(Activity activity, String url, boolean javaScriptEnabled) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url).putExtra("js", javaScriptEnabled));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name through ResUtils, so ResUtils.setApplication
        // must have run before this activity starts.
        setContentView(ResUtils.getId("protocol_web", "layout"));
        WebView webView = findViewById(ResUtils.getId("protocol_web_view", "id"));
        // An intent without the "js" extra leaves JavaScript off.
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("js", false));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
