/*
 * Holds one docking station's id, names, provider icon and link, coordinates, and counts of
 * mechanical bikes, electrical bikes and free stands.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.library.core.geo.LatLng

data class DockingStationDetails(
    val id: String,
    val name: String,
    val accessibilityName: String,
    val providerIconUrl: String,
    val providerUrl: String,
    val mechanicalBikesCount: Int,
    val electricalBikesCount: Int,
    val availableStandsCount: Int,
    val coordinates: LatLng
)
