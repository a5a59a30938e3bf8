/*
 * Serializable payload pairing docking-station points of interest with their V3 provider records.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDockingStationPoisV1(
    val pois: List<RemoteDockingStationPoiV1>,
    val providers: List<RemoteProviderV3>,
)
