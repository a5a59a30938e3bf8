/*
 * Bundles north-east and south-west corner coordinates with a string identifier.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.library.core.geo.LatLng

data class StaticPoisRequest(
    val northEastCoordinates: LatLng,
    val southWestCoordinates: LatLng,
    val identifier: String
)
