/*
 * Builds a JavaScript-enabled WebView that loads the Ariane page for a station id. It finishes the
 * hosting activity when a main-frame navigation leaves the base URL's scheme and host.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private const val arianeBaseUrl = "https://ariane.staging.example"
private val arianeBaseUri: Uri = Uri.parse(arianeBaseUrl)

@SuppressLint("SetJavaScriptEnabled")
internal fun createArianeWebView(activity: ComponentActivity, stationId: String): WebView {
    val webView = WebView(activity).apply {
        with(settings) {
            javaScriptEnabled = true
        }

        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                // Only scheme and host are compared, case-insensitively, so any path on the same
                // host stays in the view and subframe requests are never blocked. Returning true
                // cancels the out-of-scope load.
                val isInScope = url.scheme.equals(arianeBaseUri.scheme, ignoreCase = true) &&
                    url.host.equals(arianeBaseUri.host, ignoreCase = true)
                if (request.isForMainFrame && !isInScope) {
                    activity.lifecycleScope.launch {
                        activity.finish()
                    }
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
    // The station id is appended unencoded as a path segment after the base URL.
    webView.loadUrl("$arianeBaseUrl/$stationId")
    return webView
}
