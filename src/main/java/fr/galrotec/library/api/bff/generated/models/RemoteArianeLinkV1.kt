/*
 * Serializable model pairing a URL with the display name shown for it.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteArianeLinkV1(
    val url: String,
    val displayName: String,
)
