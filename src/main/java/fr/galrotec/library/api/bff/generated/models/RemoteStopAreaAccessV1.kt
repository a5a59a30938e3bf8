/*
 * Serializable access record: id, display name and exit way, plus an exit number left null when
 * absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStopAreaAccessV1(
    val id: String,
    val displayName: String,
    val exitWay: RemoteStopAreaExitWayV1,
    val exitNumber: Double? = null,
)
