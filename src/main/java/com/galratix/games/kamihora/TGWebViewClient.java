package com.galratix.games.kamihora;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * The WebViewClient of a page opened from Unity. It keeps WebViewClient's default behaviour.
 */
public class TGWebViewClient extends WebViewClient {
    public TGWebViewClient(Activity activity) {
    }
}
