/*
 * Shows the page named by the OpenUrl extra in a WebView with JavaScript and DOM storage on, with
 * a progress bar visible between page start and finish. The showDayCheck extra decides whether the
 * checkbox is shown; the close button reports its state to Unity before finishing, and Back steps
 * through the page history.
 */
package com.galratix.games.kamihora;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;


/**
 * Shows a web page opened from Unity by Launch, with the day check when the game asks for it.
 * Only the close button sends CloseWeb to PlugInManager, with "true" when the day check is ticked.
 */
public class TGWebActivity extends Activity {

    private WebView mWebView;
    private ProgressBar mProgress;
    private Button mCloseButton;
    private CheckBox mDayCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tgweb);

        // Views are found by resource name at run time through getIdentifier.
        mWebView = findViewById(getResources().getIdentifier("webView", "id", getPackageName()));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new TGWebViewChromeClient());
        // These callbacks use mProgress, which is assigned below; they fire only after loadUrl at
        // the end of onCreate, so the field is set by then.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgress.setVisibility(View.VISIBLE);
            }
        });

        mProgress = findViewById(getResources().getIdentifier("progressBar", "id", getPackageName()));
        mCloseButton = findViewById(getResources().getIdentifier("close_btn", "id", getPackageName()));
        mDayCheck = findViewById(getResources().getIdentifier("checkBox2", "id", getPackageName()));

        mProgress.setVisibility(ProgressBar.INVISIBLE);
        // Without the extra the checkbox is GONE, takes no layout space and stays unchecked, so
        // the close button then sends "false".
        mDayCheck.setVisibility(getIntent().getBooleanExtra("showDayCheck", false) ? View.VISIBLE : View.GONE);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TGMainActivity.UnitySendMessageAction("PlugInManager", "CloseWeb",
                        mDayCheck.isChecked() ? "true" : "false");
                finish();
            }
        });

        // Loading starts last, after every view and listener is in place.
        mWebView.loadUrl(getIntent().getStringExtra("OpenUrl"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first, then finishes without sending CloseWeb.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // With no earlier page left, Back closes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
        return true;
    }
}
