/*
 * Describes the settings for an OpenID login. Three fixed configurations share the defaults and
 * differ only in issuer and configurationName, while Custom takes almost every value from its
 * caller. The configuration function builds a Custom from an existing configuration with some
 * values replaced. The private constants in the companion object feed the defaults.
 */
package com.calvevel.account.model

/**
 * The defaults apply only when a subclass leaves out an argument: scope asks for openid, email and
 * profile, uiLocales is fr-FR, prompt is login and clientSecret stays null.
 */
sealed class AuthenticationConfiguration(
    val issuer: String,
    val clientId: String = DEFAULT_CLIENT_ID,
    val redirectUrl: String = DEFAULT_REDIRECT_URL,
    val scope: String = "openid email profile",
    val clientSecret: String? = null,
    val additionalParameters: Map<String, String> = emptyMap(),
    val configurationName: String,
    val uiLocales: String = "fr-FR",
    val prompt: String = "login",
) {
    /**
     * Prod, Rcte and Snap are each a singleton that sets only issuer and configurationName, so all
     * three share every other default.
     */
    object Prod : AuthenticationConfiguration(
        issuer = PROD_ISSUER,
        configurationName = "calvevel_prod",
    )

    object Rcte : AuthenticationConfiguration(
        issuer = RECETTE_ISSUER,
        configurationName = "calvevel_recette",
    )

    object Snap : AuthenticationConfiguration(
        issuer = SNAP_ISSUER,
        configurationName = "calvevel_snap",
    )

    /**
     * Only clientSecret has a default here, so every other value must be passed. As a plain class
     * without an equals override, it compares by identity, so two Customs with the same values are
     * not equal.
     */
    class Custom(
        issuer: String,
        clientId: String,
        redirectUrl: String,
        scope: String,
        clientSecret: String? = null,
        additionalParameters: Map<String, String>,
        configurationName: String,
        uiLocales: String,
        prompt: String,
    ) : AuthenticationConfiguration(
        issuer = issuer,
        clientId = clientId,
        redirectUrl = redirectUrl,
        scope = scope,
        clientSecret = clientSecret,
        additionalParameters = additionalParameters,
        configurationName = configurationName,
        uiLocales = uiLocales,
        prompt = prompt,
    )

    /**
     * These constants are private, so outside code reaches them only through the properties of the
     * configurations that use them.
     */
    companion object {
        private const val PROD_ISSUER = "https://auth.example/auth/realms/app/"
        private const val RECETTE_ISSUER = "https://auth-staging.example/auth/realms/app/"
        private const val SNAP_ISSUER = "https://auth-snapshot.example/auth/realms/app/"

        private const val DEFAULT_CLIENT_ID = "your-client-id"
        private const val DEFAULT_REDIRECT_URL = "com.example.app:/oauth2redirect"
    }
}

/**
 * Always returns a Custom, never Prod, Rcte or Snap, so type checks against those objects fail on
 * the result. Only issuer, clientId and redirectUrl can be overridden, and a null argument keeps
 * the value from default. For example, configuration(issuer = "x") keeps Snap's clientId,
 * redirectUrl and configurationName "calvevel_snap".
 */
fun configuration(
    default: AuthenticationConfiguration = AuthenticationConfiguration.Snap,
    issuer: String? = null,
    clientId: String? = null,
    redirectUrl: String? = null,
): AuthenticationConfiguration {
    return AuthenticationConfiguration.Custom(
        issuer = issuer ?: default.issuer,
        clientId = clientId ?: default.clientId,
        redirectUrl = redirectUrl ?: default.redirectUrl,
        scope = default.scope,
        clientSecret = default.clientSecret,
        additionalParameters = default.additionalParameters,
        configurationName = default.configurationName,
        uiLocales = default.uiLocales,
        prompt = default.prompt,
    )
}
