/*
 * Pairs a docking station's name with its count of available vls.
 */
package fr.galrotec.feature.itineraries.model

data class RouteDockingStationDetailsUiModel(
    val name: String,
    val availableVls: Int,
)
