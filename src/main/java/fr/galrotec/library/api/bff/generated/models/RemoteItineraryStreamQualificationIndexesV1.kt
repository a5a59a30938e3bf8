/*
 * Holds six serializable integer lists, one for each of the criteria faster, lessChanges,
 * lessWalk, onlyMetro, onlyBus and onlyRail.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamQualificationIndexesV1(
    val faster: List<Int>,
    val lessChanges: List<Int>,
    val lessWalk: List<Int>,
    val onlyMetro: List<Int>,
    val onlyBus: List<Int>,
    val onlyRail: List<Int>,
)
