/*
 * Pairs an access token and an ID token, both non-null strings.
 */
package com.calvevel.account.model

data class Tokens(
    val accessToken: String,
    val idToken: String
)
