package com.calvevel.account.config

/**
 * App auth configuration
 *
 * [clientSecret] is null when the app uses no client secret.
 */

interface AppAuthConfig {
    /**
     * Only clientSecret may be null; every other value is required.
     */
    val baseUrl: String
    val clientId: String
    val clientSecret: String?
    val redirectUrl: String
    val scope: String
    val updateUserUrl: String
}
