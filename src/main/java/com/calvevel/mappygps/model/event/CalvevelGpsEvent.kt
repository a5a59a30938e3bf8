/*
 * Defines a closed hierarchy of GPS-screen events, grouped as publisher notices, page displays and
 * clicks, so a `when` over any group can be checked exhaustively.
 */
package com.calvevel.mappygps.model.event

sealed class CalvevelGpsEvent(private val timestamp: Long = System.currentTimeMillis()) {

    sealed class Publisher : CalvevelGpsEvent() {

        class AlternativeRoute : Publisher()

        class UnavailableRoute : Publisher()

        class ArrivalToDestination : Publisher()
    }

    sealed class Page : CalvevelGpsEvent() {

        class Display : Page()
    }

    sealed class Click : CalvevelGpsEvent() {

        class GPSClose : Click()

        class GPSPoiOnRoute : Click()

        class GPSSettings(val show: Boolean) : Click()

        class AlternativeRouteRefusal : Click()

        sealed class GPSSettingsClick : Click() {

            /**
             * Equality compares only the flag, not the inherited timestamp, so two NightMode(true)
             * events created at different times are equal.
             */
            data class NightMode(val enable: Boolean) : GPSSettingsClick()
            data class TrafficInfo(val enable: Boolean) : GPSSettingsClick()
            data class Speed(val show: Boolean) : GPSSettingsClick()
            data class Voice(val enable: Boolean) : GPSSettingsClick()
        }
    }
}
