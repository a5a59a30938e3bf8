/*
 * Serializable form of the auth settings kept in preferences; clientSecret is its only nullable
 * field.
 */
package fr.galrotec.app.android.account

import kotlinx.serialization.Serializable

@Serializable
data class AppAuthConfigForPref(
    val clientId: String,
    val clientSecret: String?,
    val scope: String,
    val redirectUrl: String,
    val baseUrl: String,
    val additionalParameters: Map<String, String>,
    val prompt: String,
)
