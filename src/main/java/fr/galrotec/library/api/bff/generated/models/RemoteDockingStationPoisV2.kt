/*
 * Same point-of-interest list as V1, but providers decode as V4 records instead.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDockingStationPoisV2(
    val pois: List<RemoteDockingStationPoiV1>,
    val providers: List<RemoteProviderV4>,
)
