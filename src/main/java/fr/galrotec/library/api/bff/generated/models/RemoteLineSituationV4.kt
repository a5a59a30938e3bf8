/*
 * Pairs one line with its situation in a single serializable record.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineSituationV4(
    val line: RemoteLineV13,
    val situation: RemoteSituationV3
)
