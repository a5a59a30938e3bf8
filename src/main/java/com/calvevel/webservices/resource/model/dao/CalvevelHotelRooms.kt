/*
 * Serializable hotel rooms model built from its JSON form: each room is converted, and the
 * reservation URL passes through TemplatizedUrlFiller with the app id.
 */
package com.calvevel.webservices.resource.model.dao

import com.calvevel.webservices.resource.json.location.HotelRoomsJson
import com.calvevel.webservices.resource.model.block.TemplatizedUrlFiller
import kotlinx.serialization.Serializable

@Serializable
data class CalvevelHotelRooms(
    val reservationUrl: String?,
    val rooms: List<CalvevelHotelRoom>
) {
    /**
     * getUrl also receives whether any rooms exist; room order follows the JSON list.
     */
    constructor(hotelRoomsJson: HotelRoomsJson, appId: String) : this(
        reservationUrl = TemplatizedUrlFiller.getUrl(
            appId,
            hotelRoomsJson.reservationUrl,
            hotelRoomsJson.rooms.isNotEmpty()
        ),
        rooms = hotelRoomsJson.rooms.map { CalvevelHotelRoom(it) }
    )
}
