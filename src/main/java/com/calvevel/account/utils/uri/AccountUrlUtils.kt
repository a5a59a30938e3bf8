/*
 * Builds the account redirection service URL on the configured issuer, passing the access token,
 * the client id as referrer, and logout and delete redirect URIs that AuthWebViewClient later
 * matches to intercept those actions.
 */
package com.calvevel.account.utils.uri

import com.calvevel.account.model.AuthenticationConfiguration
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object AccountUrlUtils {

    /**
     * AuthWebViewClient compares URLs against redirectUrl plus these suffixes, so changing them
     * changes what is intercepted.
     */
    const val ACTION_LOGOUT = "/logout"
    const val ACTION_DELETE = "/delete"

    private const val REDIRECTION_SERVICE = "calvevel_account-redirection-service"
    private const val TOKEN_PARAM = "token"
    private const val REFERRER_PARAM = "referrer"
    private const val LOGOUT_REDIRECT_URI_PARAM = "logout_redirect_uri"
    private const val DELETE_REDIRECT_URI_PARAM = "delete_redirect_uri"
    private const val ENCODING = "utf-8"

    @Throws(UnsupportedEncodingException::class)
    fun accountUrl(configuration: AuthenticationConfiguration, accessToken: String): String {
        val logoutRedirectUri =
            URLEncoder.encode(configuration.redirectUrl + ACTION_LOGOUT, ENCODING)
        val deleteRedirectUri =
            URLEncoder.encode(configuration.redirectUrl + ACTION_DELETE, ENCODING)
        // Only the redirect URIs are encoded; the token and client id go in as given, and the
        // issuer is joined directly to the service name.
        return "${configuration.issuer}$REDIRECTION_SERVICE?$TOKEN_PARAM=$accessToken&$REFERRER_PARAM=${configuration.clientId}&$LOGOUT_REDIRECT_URI_PARAM=$logoutRedirectUri&$DELETE_REDIRECT_URI_PARAM=$deleteRedirectUri"
    }
}
