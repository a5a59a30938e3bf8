/*
 * Serializable JSON shape of one hotel room; decoding requires only label and priceLabel, since
 * every other field has a default.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

/**
 * Absent capacity, currency and price decode to null, and absent subLabels to an empty list.
 */
@Serializable
data class HotelRoomJson(
    val capacity: Int? = null,
    val currency: String? = null,
    val label: String,
    val price: Int? = null,
    val priceLabel: String,
    val subLabels: List<String> = listOf()
)
