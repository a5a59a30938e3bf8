/*
 * Groups prepared label and number marker options; drawAccess draws the label markers first.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import fr.galrotec.library.map.sdk.api.model.MarkerOptions

data class AccessMarkers(
    val labelMarkers: List<MarkerOptions>,
    val numberMarkers: List<MarkerOptions>
)
