/*
 * Pairs marker options with the marker created from them, which stays null until assigned.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import fr.galrotec.library.map.sdk.api.model.IsMarker
import fr.galrotec.library.map.sdk.api.model.MarkerOptions

class MarkerWrapper(
    val markerOptions: MarkerOptions,
    var marker: IsMarker? = null,
)
