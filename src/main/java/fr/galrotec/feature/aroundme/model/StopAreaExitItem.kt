/*
 * Models a stop area exit as a point of interest whose coordinates and name may be null.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.poi.models.IsPoiItem

data class StopAreaExitItem(
    val id: String,
    val latitude: Double?,
    val longitude: Double?,
    val name: String?,
    val number: String
) : IsPoiItem {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; it starts false.
     */
    private var bookmark = false


    override val poiItemId: String get() = id

    override val geoLatitude: Double? get() = latitude

    override val geoLongitude: Double? get() = longitude

    override val isBookmark: Boolean get() = bookmark
}
