/*
 * Pin data for a point of interest; brandLogo becomes null when the JSON omits it.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiPinInfoV1(
    val categoryIconId: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val brandLogo: String? = null
)
