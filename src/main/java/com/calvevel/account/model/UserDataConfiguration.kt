/*
 * Selects the base URI for account data from three fixed environments or a caller-given custom
 * URI. A helper function always wraps the result as Custom.
 */
package com.calvevel.account.model

sealed class UserDataConfiguration(
        val baseUri: String
) {

    object Prod : UserDataConfiguration(prodBaseUri)
    object Rcte : UserDataConfiguration(rcteBaseUri)
    object Snap : UserDataConfiguration(snapBaseUri)
    class Custom(baseUri: String) : UserDataConfiguration(baseUri)

    companion object {
        private const val prodBaseUri = "https://accounts.example/"
        private const val rcteBaseUri = "https://accounts-staging.example/"
        private const val snapBaseUri = "https://useraccount-server.snapshot.example/useraccountserver/"
    }
}

/**
 * Always returns a new Custom, even when baseUri is null. In that case it copies the URI of the
 * default. For example, configuration() yields a Custom holding the snapshot URI.
 */
fun configuration(default: UserDataConfiguration = UserDataConfiguration.Snap, baseUri: String? = null): UserDataConfiguration {
    return UserDataConfiguration.Custom(baseUri ?: default.baseUri)
}
