/*
 * Holds the hotel, app, stay dates and guest count for a room request, serialized with both dates
 * through DateAsLongSerializer.
 */
package com.calvevel.legacy.requestparams

import com.calvevel.services.utils.DateAsLongSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class HotelRoomsRequestParams(
    val poiId: String,
    val appId: String,
    @Serializable(DateAsLongSerializer::class)
    var arrival: Date,
    @Serializable(DateAsLongSerializer::class)
    var departure: Date,
    var capacity: Int
) {
    /**
     * Rebuilt on each read because the dates and capacity are mutable; appId is not part of the
     * key.
     */
    val cacheKey: String get() = "$poiId ${arrival.time} ${departure.time} $capacity"
}
