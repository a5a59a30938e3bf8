package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Resource representing a list of station accesses
 *
 * @param railStationAccesses List of station accesses
 */
@Serializable
public data class RemoteRailStationAccessesV2(
    val railStationAccesses: List<RemoteRailStationAccessV2>,
)
