/*
 * Serializable pair of one line and one situation, built from the V13 line and V2 situation
 * models.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineSituationV3(
    val line: RemoteLineV13,
    val situation: RemoteSituationV2,
)
