/*
 * Holds two separate lists of map marker options, one for labels and one for numbers.
 */
package fr.galrotec.feature.itineraries.map.model

import fr.galrotec.library.map.sdk.api.model.MarkerOptions

data class AccessMarkers(
    val labelMarkers: List<MarkerOptions>,
    val numberMarkers: List<MarkerOptions>,
)
