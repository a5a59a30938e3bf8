/*
 * Named events that can ask for a rating prompt. checkTrigger matches each name case-insensitively
 * against the config's trigger list, and AnyTrigger accepts any other name.
 */
package fr.galrotec.feature.rating.manager

sealed class Trigger(open val name: String) {
    override fun toString(): String = name

    object RouteSearchCompleted : Trigger("route_search_completed")
    object TicketsPhoneLoaded: Trigger("ticketing_phone_loaded")
    object TicketsPassLoaded: Trigger("ticketing_pass_loaded")
    object SaveStationBookmark: Trigger("save_station_bookmark")
    object SavePlaceBookmark: Trigger("save_place_bookmark")
    data class AnyTrigger(override val name: String): Trigger(name) {
        override fun toString(): String = name
    }
}
