/*
 * Serializable stop place record: id, display name, line ids and business modes are required,
 * while city, inseeCode, postalCode and stopAreaId default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
data class RemoteSeoStopPlaceV4(

    val id: String,
    val displayName: String,
    val lineIds: List<String>,
    val businessModes: List<RemoteBusinessModeV1>,
    val city: String? = null,
    val inseeCode: String? = null,
    val postalCode: String? = null,
    val stopAreaId: String? = null,
)
