/*
 * Wraps one coordinate pair for a location lookup; both secondary constructors convert raw
 * latitude/longitude or an Android Location into LatLng.
 */
package com.calvevel.legacy.requestparams

import android.location.Location
import com.calvevel.common.model.LatLng

data class LocationByCoordinatesRequestParams(val coordinates: LatLng) {
    constructor(latitude: Double, longitude: Double) : this(LatLng(latitude, longitude))

    constructor(coordinates: Location) : this(LatLng(coordinates))

    /**
     * Computed once at construction from LatLng's text form.
     */
    val cacheKey: String = coordinates.toString()
}
