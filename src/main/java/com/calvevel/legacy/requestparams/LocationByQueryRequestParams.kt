/*
 * Carries a text location search with its bounds, filter mode, optional suggestion and favorite
 * country, and hashes these into a cache key.
 */
package com.calvevel.legacy.requestparams

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.GeoConstants
import com.calvevel.utils.Logger
import com.calvevel.webservices.resource.json.SuggestionJson

data class LocationByQueryRequestParams @JvmOverloads constructor(
    val searchedText: String,
    val geoBounds: GeoBounds = GeoConstants.FRANCE,
    val extendsBoundingBox: Boolean,
    val isForRoute: Boolean,
    @FilterType val filter: String = POI_XOR_ADDRESS,
    val suggestion: SuggestionJson? = null,
    val favoriteCountry: Int? = null,
) {
    @Retention(AnnotationRetention.BINARY)
    annotation class FilterType

    companion object {
        const val POI_XOR_ADDRESS = "poi_xor_address"
        const val POI = "poi"
        const val ADDRESS = "address"
        const val PLACES = "places"
    }

    /**
     * Logs the full data-class text on every construction.
     */
    init {
        Logger.d(" LocationParams : $this")
    }

    /**
     * Folds the fields into one Int with the 31-multiplier pattern, counting a null suggestion or
     * favoriteCountry as 0 and extendsBoundingBox as 1 or 0; overflow wraps, isForRoute is not
     * included, and distinct params can collide.
     */
    val cacheKey: String
        get() = (
            ((((searchedText.hashCode() * 31 +
                geoBounds.hashCode()) * 31 +
                filter.hashCode()) * 31 +
                (suggestion?.hashCode() ?: 0)) * 31 +
                (favoriteCountry ?: 0)) * 31 +
                extendsBoundingBox.let { if (it) 1 else 0 }
            ).toString()
}
