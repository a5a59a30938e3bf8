/*
 * Serializable request with two required strings; a missing batch id decodes as null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDeviceRegisterRequestV1(
    val pushToken: String,
    val installationId: String,
    val batchId: String? = null,
)
