/*
 * Receives broadcast results of AppAuth login and logout flows and forwards each one to the
 * AuthenticationService registered in AuthServiceHolder for the result's issuer. The issuer comes
 * from the discovery document of the AuthorizationResponse or EndSessionResponse in the intent.
 * Error intents only get logged. The intent action then chooses between the service's login and
 * logout handlers.
 */
package com.calvevel.account.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.EndSessionResponse

class AuthResultReceiver: BroadcastReceiver() {
    companion object {
        private const val logTag = "[AuthResultReceiver]"
    }

    /**
     * The issuer is looked up in a fixed order: a login response first, then a logout response.
     * Null is returned when neither yields an issuer.
     */
    private fun resolveIssuer(intent: Intent): String? {
        val authResponse = AuthorizationResponse.fromIntent(intent)
        if (authResponse != null) {
            // The issuer is only present when the configuration came from a discovery document;
            // otherwise this falls through to the logout checks.
            val issuer = authResponse.request?.configuration?.discoveryDoc?.issuer
            if (issuer != null) {
                Log.d(logTag, "resolveIssuer: LOGIN response issuer=$issuer")
                return issuer
            }
        }

        // This block only logs the logout endpoint and issuer; it never returns, so the block
        // below decides the result.
        val endSessionAuthResponse = EndSessionResponse.fromIntent(intent)
        if (endSessionAuthResponse != null) {
            val logoutUrl = endSessionAuthResponse.request.configuration.authorizationEndpoint
            val issuer = endSessionAuthResponse.request.configuration.discoveryDoc?.issuer
            Log.d(
                logTag,
                "resolveIssuer: LOGOUT EndSessionResponse=request.configuration.authorizationEndpoint=$logoutUrl, discoveryDoc.issuer=$issuer"
            )
        }
        val logoutAuthResponse = EndSessionResponse.fromIntent(intent)
        if (logoutAuthResponse != null) {
            val issuer = logoutAuthResponse.request?.configuration?.discoveryDoc?.issuer
            if (issuer != null) {
                Log.d(logTag, "resolveIssuer: LOGOUT response issuer=$issuer")
                return issuer
            }
        }
        // Error intents carry no issuer, so the error's type and code are logged and null is
        // returned.
        AuthorizationException.fromIntent(intent)?.let {
            Log.d(logTag, "resolveIssuer: exception type=${it.type} code=${it.code}")
        }
        return null
    }

    override fun onReceive(context: Context, intent: Intent) {
        val issuer = resolveIssuer(intent)
        if (issuer == null) {
            Log.d(logTag, "onReceive: could not resolve issuer from intent action=${intent.action}")
            // A login-cancel intent without an issuer cannot be routed, so every registered
            // service receives it.
            if (intent.action == "com.calvevel.account.service.ACTION_LOGIN_CANCELED") {
                Log.d(logTag, "onReceive: cancel the flow for all auth services")
                AuthServiceHolder.allServices.forEach {
                    it.handleLoginIntent(intent)
                }
            }
            return
        }

        val authService = AuthServiceHolder.resolve(issuer)
        if (authService == null) {
            Log.d(logTag, "onReceive: no AuthenticationService registered for issuer=$issuer")
            return
        }

        // A result and a cancel share one handler per flow; any other action is ignored.
        when (intent.action) {
            "com.calvevel.account.service.ACTION_LOGIN_RESULT" -> {
                authService.handleLoginIntent(intent)
            }
            "com.calvevel.account.service.ACTION_LOGIN_CANCELED" -> {
                authService.handleLoginIntent(intent)
            }
            "com.calvevel.account.service.ACTION_LOGOUT_RESULT" -> {
                authService.handleLogoutIntent(intent)
            }
            "com.calvevel.account.service.ACTION_LOGOUT_CANCELED" -> {
                authService.handleLogoutIntent(intent)
            }
            else -> {}
        }
    }
}
