package com.calvevel.map.domain

import com.mapbox.mapboxsdk.maps.MapboxMap

interface MapboxInstanceRepository {
    /**
     * Non-null type: implementers decide what a read before setMapboxInstance yields.
     */
    val mapBoxInstance: MapboxMap
    fun setMapboxInstance(mapboxMap: MapboxMap)
}
