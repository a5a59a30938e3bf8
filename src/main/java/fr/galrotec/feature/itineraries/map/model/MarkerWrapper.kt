/*
 * Pairs marker options with a mutable marker that starts null and can be set later.
 */
package fr.galrotec.feature.itineraries.map.model

import fr.galrotec.library.map.sdk.api.model.IsMarker
import fr.galrotec.library.map.sdk.api.model.MarkerOptions

data class MarkerWrapper(
    val markerOptions: MarkerOptions,
    var marker: IsMarker? = null,
)
