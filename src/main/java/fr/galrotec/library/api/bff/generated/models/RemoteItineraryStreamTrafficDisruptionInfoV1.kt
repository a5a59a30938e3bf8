/*
 * Serializable payload pairing an insert label with detailed disruption situations for each
 * affected line.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamTrafficDisruptionInfoV1(
    val insertLabel: RemoteLabelsV1,
    val disruptedLinesDetails: List<RemoteDetailedSituationWithLineIdV2>,
)
