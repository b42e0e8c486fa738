/*
 * Shows a web page whose URL comes from the OpenUrl intent extra, in a WebView with a progress bar
 * and a close button. onCreate wires up the views and then calls openUrl, which installs a client
 * that shows the progress bar while a page loads. The close button sends CloseCaution to Unity
 * before finishing. The back key steps back through the web history and finishes without sending
 * that message.
 */
package com.galratix.games.kamihora;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;


public class TGCautionActivity extends Activity {

    private WebView mWebView;


    private ProgressBar mProgress;
    private Button mCloseButton;

    private View _decoView;
    private int _uiOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tgcaution);

        // Views are looked up by resource name at run time rather than through the R.id constants.
        mWebView = findViewById(getResources().getIdentifier("webView", "id", getPackageName()));

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebViewClient(new TGWebViewClient(this));
        mWebView.setWebChromeClient(new TGWebViewChromeClient());

        mProgress = findViewById(getResources().getIdentifier("progressBar", "id", getPackageName()));
        mCloseButton = findViewById(getResources().getIdentifier("close_btn", "id", getPackageName()));

        mProgress.setVisibility(ProgressBar.INVISIBLE);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishActivity();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load HTTP resources. It is available only from API 21.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        String url = getIntent().getStringExtra("OpenUrl");

        openUrl(url);
    }

    public void openUrl(String url) {

        // Replaces the TGWebViewClient set in onCreate, so from here on page loads go to this
        // client, which only toggles the progress bar.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mProgress != null) {
                    mProgress.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mProgress != null) {
                    mProgress.setVisibility(View.VISIBLE);
                }
            }
        });

        mWebView.loadUrl(url);
        mProgress.setActivated(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it walks the WebView history first and finishes only when none
        // is left.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Unity is told before finishing, so the Unity side learns that the screen closed.
     */
    private void FinishActivity() {
        TGMainActivity.UnitySendMessageAction("PlugInManager", "CloseCaution", "");
        finish();
    }


}
