/*
 * Builds a JavaScript-enabled web view that loads the base URL followed by the Ariane ID. It
 * finishes the activity once a main-frame navigation leaves that scheme and host.
 */
package fr.galrotec.feature.ariane.ui

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

private const val baseUrl = "https://portal.example"

internal fun createArianeWebView(activity: ComponentActivity, arianeId: String): WebView = WebView(activity).apply {
    settings.javaScriptEnabled = true
    val baseUri = Uri.parse(baseUrl)
    webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Leaving the Ariane site closes the screen
            if (request.isForMainFrame && (!request.url.scheme.equals(baseUri.scheme, ignoreCase = true) || !request.url.host.equals(baseUri.host, ignoreCase = true))) {
                activity.lifecycleScope.launch {
                   activity.finish()
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
    loadUrl("$baseUrl/$arianeId")
}
