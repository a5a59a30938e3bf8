/*
 * Holds the point whose panorama is requested, built from coordinates or locations, and keys
 * caches by those coordinates.
 */
package com.calvevel.legacy.requestparams

import android.location.Location
import com.calvevel.common.model.LatLng
import com.calvevel.webservices.resource.model.dao.CalvevelLocation

data class PanoramicIdRequestParams(
    val pointToLookAtLatitude: Double,
    val pointToLookAtLongitude: Double,
) {
    constructor(coordinates: LatLng) : this(coordinates.latitude, coordinates.longitude)
    constructor(calvevelLocation: CalvevelLocation) : this(calvevelLocation.coordinate) {
        this.calvevelLocation = calvevelLocation
    }

    constructor(location: Location) : this(location.latitude, location.longitude)

    /**
     * Joins both doubles with a semicolon, e.g. 48.5 and 2.25 give "48.5;2.25".
     */
    val cacheKey: String
        get() = "$pointToLookAtLatitude;$pointToLookAtLongitude"

    /**
     * Outside equals, hashCode and copy; only the CalvevelLocation constructor sets it.
     */
    internal var calvevelLocation: CalvevelLocation? = null
}
