/*
 * Holds the inputs for fetching one POI by id and builds its request URL with a fixed detail tag
 * and one context parameter.
 */
package com.calvevel.legacy.requestparams

import com.calvevel.legacy.utils.UrlBuilder
import com.calvevel.services.utils.PlatformConfig
import com.calvevel.webservices.resource.model.dao.CalvevelLocation
import java.io.UnsupportedEncodingException

data class PoiFromGeoEntityRequestParams @JvmOverloads constructor(
        val poiId: String,
        val rubricId: String? = null,
        val appId: String? = null) {

    internal var location: CalvevelLocation? = null

    /**
     * Builds the params from a location, throwing IllegalArgumentException when its uid is null,
     * and keeps the location.
     */
    constructor(location: CalvevelLocation) : this(
            requireNotNull(location.uid) { "location must be a poi with a uid" },
            location.rubricId,
            location.mainProvider) {
        this.location = location
    }

    /**
     * Only poiId forms the key, so requests that differ only in rubric or app context share a
     * cache entry.
     */
    val cacheKey: String
        get() = poiId

    @Throws(UnsupportedEncodingException::class)
    internal fun getUrlWithParams(): String {
        val url = UrlBuilder(PlatformConfig.getUrlPoiById())
                .appendPath(poiId)
                .appendQueryParameter("tagId", "SPD_DETAIL_GEOENTITY")
        // Exactly one context parameter is sent: the rubric when it is non-empty, otherwise the
        // app id.
        if (!rubricId.isNullOrEmpty()) {
            url.appendQueryParameter("contextRubricId", rubricId)
        } else {
            url.appendQueryParameter("contextAppId", appId)
        }
        return url.toString()
    }
}
