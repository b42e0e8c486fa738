/*
 * Adds nothing to WebChromeClient, so it keeps the default WebView chrome behavior.
 */
package com.galratix.games.kamihora;

import android.webkit.WebChromeClient;

public class TGWebViewChromeClient extends WebChromeClient {
}
