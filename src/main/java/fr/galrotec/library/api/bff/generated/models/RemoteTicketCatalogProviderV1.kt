/*
 * Serializable model that pairs a catalog provider type identifier with its display name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketCatalogProviderV1(
    val id: RemoteTicketCatalogProviderTypeV1,
    val displayName: String,
)
