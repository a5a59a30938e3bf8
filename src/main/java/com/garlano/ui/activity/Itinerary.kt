/*
 * Models route points as sealed value types; only the origin may lack coordinates.
 */
package com.garlano.ui.activity

sealed interface Itinerary {

    data class Origin(
        val latitude: Double?,
        val longitude: Double?,
        val transportMode: String,
        val routeType: String?
    ) : Itinerary

    data class Destination(
        val latitude: Double,
        val longitude: Double,
    ) : Itinerary

    /**
     * Transport mode and route type are plain strings, and the route type may be null.
     */
    data class Step(
        val latitude: Double,
        val longitude: Double,
        val transportMode: String,
        val routeType: String?
    ) : Itinerary
}
