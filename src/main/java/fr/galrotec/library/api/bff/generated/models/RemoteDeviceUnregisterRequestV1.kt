/*
 * Serializable request holding only an installation id, which decoding requires to be present.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDeviceUnregisterRequestV1(
    val installationId: String,
)
