/*
 * Passes each URL the WebView is about to navigate to into onUrlMatched, then lets the WebView
 * load it normally.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class NlpUserInfoWebviewClient(
    val onUrlMatched: (String) -> Unit,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?,
    ): Boolean {
        // A null request yields the string "null".
        onUrlMatched(request?.url.toString())
        return false
    }
}
