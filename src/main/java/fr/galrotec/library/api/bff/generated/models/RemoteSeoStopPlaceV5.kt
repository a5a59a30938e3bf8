/*
 * Carries one stop place for kotlinx serialization; id, name, line ids and modes are required, and
 * the last three fields default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSeoStopPlaceV5(
    val id: String,
    val displayName: String,
    val lineIds: List<String>,
    val businessModes: List<RemoteBusinessModeV1>,
    val city: String? = null,
    val postalCode: String? = null,
    val stopAreaId: String? = null,
)
