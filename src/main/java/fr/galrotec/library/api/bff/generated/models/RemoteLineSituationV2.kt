/*
 * Serializable pair of one line and one situation; the deprecation annotation makes Kotlin callers
 * get warnings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
data class RemoteLineSituationV2(
    val line: RemoteSituationLineV2,
    val situation: RemoteSituationV1,
)
