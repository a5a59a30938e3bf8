/*
 * Serializable alert group holding an id and the ids of its lines; the debug part defaults to
 * null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAlertGroupV1(
    val id: String,
    val lineIds: List<String>,
    val debug: RemoteAlertGroupDebugV1? = null,
)
