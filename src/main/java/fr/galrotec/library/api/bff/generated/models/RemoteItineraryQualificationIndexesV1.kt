/*
 * Carries six integer lists, one per qualification, in a data class that kotlinx.serialization can
 * encode and decode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryQualificationIndexesV1(
    val faster: List<Int>,
    val lessChanges: List<Int>,
    val lessWalk: List<Int>,
    val onlyMetro: List<Int>,
    val onlyBus: List<Int>,
    val onlyRail: List<Int>,
)
