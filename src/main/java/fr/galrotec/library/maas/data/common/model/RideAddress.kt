/*
 * Pairs a text address with its map coordinates as one value.
 */
package fr.galrotec.library.maas.data.common.model

import fr.galrotec.library.core.geo.LatLng

data class RideAddress(
    val address: String,
    val coordinates: LatLng
)
