/*
 * Serializable editorial configuration in which every field is optional and defaults to null, so
 * an empty object decodes and callers must handle each missing value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteEditorialConfigurationV1(
    val featureEnabled: Boolean? = null,
    val version: Int? = null,
    val body: String? = null,
    val redirectUrl: String? = null,
    val fontColor: String? = null,
    val backgroundColor: String? = null,
    val closeButtonEnabled: Boolean? = null,
)
