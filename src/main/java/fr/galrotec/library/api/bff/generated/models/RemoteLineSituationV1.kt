/*
 * Serializable pair of a line and its situation; both fields must be present to decode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineSituationV1(
    val line: RemoteSituationLineV1,
    val situation: RemoteSituationV1,
)
