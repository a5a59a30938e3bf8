/*
 * Adapts an autocompletion place to IsPoiItem: poiItemId copies id, the geo getters return
 * latitude and longitude, and isBookmark is always false.
 */
package fr.galrotec.domain.poi.models

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint

internal data class AutocompletionPoiItem(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val type: HistoryPoint.Type,
    val origin: HistoryPoint.Origin,
    val address: String? = null,
    val addressPostalCode: String? = null,
    val addressCity: String? = null,
    val category: AutocompletionSuggestion.Place.Category? = null,
    val subCategory: AutocompletionSuggestion.Place.Category? = null,
) : IsPoiItem {

    override val isBookmark = false
    /**
     * Set once at construction from id; copy() runs the constructor again, so a copied item takes
     * its new id.
     */
    override val poiItemId = id

    override val geoLatitude: Double
        get() = latitude

    override val geoLongitude: Double
        get() = longitude
}
