/*
 * Holds a hotel room's label, price label and optional currency, filled from a HotelRoomJson and
 * serializable with kotlinx.serialization.
 */
package com.calvevel.webservices.resource.model.dao

import com.calvevel.webservices.resource.json.location.HotelRoomJson
import kotlinx.serialization.Serializable

@Serializable
data class CalvevelHotelRoom(
    val label:String, // hotelRoomJson.label
    val priceLabel:String, // hotelRoomJson.priceLabel
    val currency:String?, // hotelRoomJson.currency
){
    /**
     * The label and priceLabel properties are non-null, so they compile only against non-null
     * fields of HotelRoomJson, while currency may stay null.
     */
    constructor(hotelRoomJson: HotelRoomJson) : this(
        label = hotelRoomJson.label,
        priceLabel = hotelRoomJson.priceLabel,
        currency = hotelRoomJson.currency
    )
}
