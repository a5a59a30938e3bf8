/*
 * Lets a WebView stop at the account page's logout or delete redirect and hand it to a subclass,
 * while every other navigation goes to the default WebViewClient handling.
 */
package com.calvevel.account.webkit

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calvevel.account.model.AuthenticationConfiguration
import com.calvevel.account.utils.uri.AccountUrlUtils

abstract class AuthWebViewClient(val configuration: AuthenticationConfiguration) : WebViewClient() {

    abstract fun onLogout(view: WebView?, url: String?)

    abstract fun onDelete(view: WebView?, url: String?)

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url: String? = request?.url?.toString()

        return when {
            // Matching is exact string equality, so a redirect with a query string or trailing
            // slash falls through to the default.
            url == configuration.redirectUrl + AccountUrlUtils.ACTION_LOGOUT -> {
                onLogout(view, url)
                // Returning true stops the WebView from loading the redirect itself.
                true
            }
            url == configuration.redirectUrl + AccountUrlUtils.ACTION_DELETE -> {
                onDelete(view, url)
                true
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }

    }

}
