/*
 * Serializable hotel rooms payload; reservationUrl has no default, so decoding fails without it.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class HotelRoomsJson(
    val hotelExternalId: String? = null,
    val providerId: String? = null,
    val reservationUrl: String,
    val rooms: List<HotelRoomJson> = listOf()
)
