/*
 * Holds the map's visible bounds and zoom level as one immutable value.
 */
package fr.galrotec.feature.map.pois.viewmodel.model

import fr.galrotec.library.map.sdk.api.model.LatLngBounds

data class MapState(val visibleRegion: LatLngBounds, val zoomLevelInGoogleScale: Float)
