/*
 * Serializable search request carrying text, a result cap and a required list of type filters;
 * viewport may be omitted.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSearchPoisRequestV5(
    val maxResponses: Int,
    val text: String,
    val filteredPoiType: List<RemoteFilteredPoiTypeV1>,
    val viewport: RemoteViewportV2? = null,
)
