/*
 * Maps a single hex digit string to the vehicle kind of a journey event.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

enum class VehiclesType(val value: String) {
    BUS("1"),
    METRO("3"),
    TRAM("4"),
    RER("5");

    companion object {
        /**
         * Any unmatched string falls back to BUS.
         */
        fun fromValue(value: String): VehiclesType = values().find { it.value == value } ?: BUS
    }
}
