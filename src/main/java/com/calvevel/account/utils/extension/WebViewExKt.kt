/*
 * Loads a page in a WebView and adds a bearer Authorization header when a token is given.
 */
package com.calvevel.account.utils.extension

import android.net.Uri
import android.webkit.WebView

fun WebView.loadUri(uri: Uri?, token: String?) = loadUrl(uri?.toString(), token)

fun WebView.loadUrl(url: String?, token: String?) {
    val headers: MutableMap<String, String> = if (token != null)
        hashMapOf("Authorization" to "Bearer ${token}")
    else
        hashMapOf()
    // A null url or uri loads nothing.
    url?.let {
        loadUrl(url, headers)
    }
}
