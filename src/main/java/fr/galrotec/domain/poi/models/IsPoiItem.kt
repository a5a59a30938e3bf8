/*
 * Sealed POI contract that adds an id and a bookmark flag to coordinates.
 */
package fr.galrotec.domain.poi.models

import fr.galrotec.library.core.geo.HasGeoCoordinates

sealed interface IsPoiItem : HasGeoCoordinates {
    val poiItemId: String
    val isBookmark: Boolean
}
