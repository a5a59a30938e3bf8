/*
 * Invoking an implementation returns the MapLibreMap instance to work with.
 */
package com.calvevel.map.base.domain.usecase.interfaces

import org.maplibre.android.maps.MapLibreMap

interface GetMapInstance {
    operator fun invoke(): MapLibreMap
}
