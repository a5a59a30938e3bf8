/*
 * Pairs a line id with one detailed situation in the RemoteDetailedSituationV5 shape, not V7.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDetailedSituationWithLineIdV1 (
    val lineId: String,
    val detailSituation: RemoteDetailedSituationV5,
)
