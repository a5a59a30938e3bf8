/*
 * Identifies a POI by id, with optional rubric and app ids; the id alone is the cache key.
 */
package com.calvevel.legacy.requestparams

import com.calvevel.webservices.resource.model.dao.CalvevelLocation

data class PoiByIdRequestParams @JvmOverloads constructor(
    internal val poiId: String,
    internal val rubricId: String? = null,
    internal val appId: String? = null,
) {
    /**
     * Throws IllegalArgumentException when the location lacks a uid; the kept location stays
     * outside equals and copy.
     */
    constructor(location: CalvevelLocation) :
            this(requireNotNull(location.uid){ "location must be a poi with a uid" }, location.rubricId, location.mainProvider) {
        this.location = location
    }

    internal var location: CalvevelLocation? = null

    val cacheKey: String = poiId
}
