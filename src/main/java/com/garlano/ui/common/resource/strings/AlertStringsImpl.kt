/*
 * Supplies the navigation alert texts that StringResources.AlertStrings requires: carpool, Zfe,
 * control, traffic changes, errors, arrival, new itinerary and transport modes. Each override is
 * one lookup of a fixed string resource through ResourcesProvider.getString, with no caching, so
 * every call reads the resource again. Methods that take a value pass it as the only format
 * argument, so their resource needs exactly one matching placeholder. The others pass none.
 */
package com.garlano.ui.common.resource.strings

import com.garlano.present.common.resource.StringResources
import com.garlano.ui.R
import com.garlano.ui.common.resource.ResourcesProvider

class AlertStringsImpl(private val resourcesProvider: ResourcesProvider) : StringResources.AlertStrings {

    override fun alertCarpoolTitle() =
        resourcesProvider.getString(R.string.rss_navigation_alert_carpool_title)

    override fun alertCarpoolDescription() =
        resourcesProvider.getString(R.string.rss_navigation_alert_carpool_description)

    override fun alertZfeTitle() =
        resourcesProvider.getString(R.string.rss_navigation_alert_zfe_title)

    override fun alertZfeDescription() =
        resourcesProvider.getString(R.string.rss_navigation_alert_zfe_description)

    override fun alertControlTitle() =
        resourcesProvider.getString(R.string.rss_navigation_alert_control_title)

    /**
     * Only the traffic-increased title carries the time value, since
     * alertTrafficIncreasedDescription takes none. The Int must meet an integer or %s placeholder:
     * 5 under %d gives "5", while a %f placeholder would throw at runtime.
     */
    override fun alertTrafficIncreasedTitle(timeTaken: Int) =
        resourcesProvider.getString(R.string.rss_navigation_alert_traffic_increased_title, timeTaken)

    override fun alertTrafficReducedTitle() =
        resourcesProvider.getString(R.string.rss_navigation_alert_traffic_reduced_title)

    override fun alertTrafficIncreasedDescription() =
        resourcesProvider.getString(R.string.rss_navigation_alert_traffic_increased_description)

    /**
     * Reverses the increased case: here the description receives the time value and
     * alertTrafficReducedTitle has no argument, so each resource must hold its placeholder in the
     * matching spot.
     */
    override fun alertTrafficReducedDescription(timeTaken: Int) =
        resourcesProvider.getString(R.string.rss_navigation_alert_traffic_reduced_description, timeTaken)

    override fun alertDismiss() =
        resourcesProvider.getString(R.string.rss_navigation_alert_dismiss)

    override fun alertGo() =
        resourcesProvider.getString(R.string.rss_navigation_alert_go)

    override fun alertErrorServiceUnavailableTitle() =
        resourcesProvider.getString(R.string.rss_navigation_alert_error_service_unavailable_title)

    override fun alertErrorServiceUnavailableDescription() =
        resourcesProvider.getString(R.string.rss_navigation_alert_error_service_unavailable_description)

    override fun alertErrorApproximateGPSLocationTitle() =
        resourcesProvider.getString(R.string.rss_navigation_alert_error_approximate_gps_location_title)

    override fun alertErrorApproximateGPSLocationDescription() =
        resourcesProvider.getString(R.string.rss_navigation_alert_error_approximate_gps_location_description)

    override fun alertArrivalTitle() =
        resourcesProvider.getString(R.string.rss_navigation_alert_arrival_title)

    override fun alertNewItineraryFoundTitle() =
        resourcesProvider.getString(R.string.rss_navigation_alert_new_itinerary_found_title)

    /**
     * timeGained is the only format argument; for 7 the description's integer placeholder is
     * filled with 7.
     */
    override fun alertNewItineraryFoundDescription(timeGained: Int) =
        resourcesProvider.getString(R.string.rss_navigation_alert_new_itinerary_found_description, timeGained)

    /**
     * transportMode is inserted into the title unchanged, so the caller must pass text that is
     * already fit for display. Unlike most methods here, the String return type is spelled out.
     */
    override fun alertChangeTransportModeTitle(transportMode: String): String =
        resourcesProvider.getString(R.string.rss_navigation_alert_change_transport_mode_title, transportMode)

    override fun alertNewItinerary() =
        resourcesProvider.getString(R.string.rss_navigation_alert_new_itinerary)

    override fun alertTransportScooter(): String =
        resourcesProvider.getString(R.string.rss_navigation_alert_transport_scooter)

    override fun alertTransportBike() =
        resourcesProvider.getString(R.string.rss_navigation_alert_transport_bike)

    override fun alertTransportWalk() =
        resourcesProvider.getString(R.string.rss_navigation_alert_transport_walk)

    override fun alertTransportCar() =
        resourcesProvider.getString(R.string.rss_navigation_alert_transport_car)

    override fun alertTransportMotorbike() =
        resourcesProvider.getString(R.string.rss_navigation_alert_transport_motorbike)
}
