/*
 * Serializable pairing of a required webview with an optional step to complete; a missing
 * stepToComplete decodes as null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteUserWebviewStateV1 (
    val webview: RemoteUserWebviewV1,
    val stepToComplete: RemoteUserProfileStepToCompleteV1? = null,
)
