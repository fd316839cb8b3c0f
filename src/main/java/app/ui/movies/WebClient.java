/*
 * A plain WebViewClient with no overrides, so pages open inside the WebView.
 */
package app.ui.movies;

import android.webkit.WebViewClient;

public final class WebClient extends WebViewClient {
}
