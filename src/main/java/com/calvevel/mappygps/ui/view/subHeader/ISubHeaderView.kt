/*
 * Declares what a navigation sub-header view must do: show and hide alert, arrival, leg, ETA,
 * route and danger-zone messages, and take trip progress, ETA and formatting settings. Most
 * display and hide methods take a callback parameter named for the moment the message is shown or
 * hidden. Callers can read whether an alert is showing and the alert's timestamp.
 */
package com.calvevel.mappygps.ui.view.subHeader

import androidx.annotation.StringRes
import com.mapbox.navigation.base.formatter.DistanceFormatter
import com.calvevel.mappygps.viewmodel.navigation.model.TripProgress

interface ISubHeaderView {

    val alertInfoDisplayTimeStamp: Long

    fun redrawETAAfterOrientationChanged()

    fun clearAlert()

    fun hideAlertInfo(onAlertInfoHidden: () -> Unit)

    fun hideArrivalInfo(onETAHidden: () -> Unit)

    fun displayNextLegInfo(nextLegInfo: String)

    fun hideNextLegInfo()

    fun displayEtaReduced(
        seconds: Int,
        onETAReducedDisplayed: () -> Unit
    )

    fun displayEtaIncreased(
        seconds: Int,
        onETAReducedIncreased: () -> Unit
    )

    /**
     * Unlike the other display methods, this one takes two callbacks, one for accepting the better
     * route and one for refusing it.
     */
    fun displayBetterRouteFound(
        seconds: Int,
        onAccepted: () -> Unit,
        onRefused: () -> Unit
    )

    fun displayBetterRouteRefused(
        onBetterRouteRefusedDisplayed: () -> Unit
    )

    fun displayRoutingAlert(
        seconds: Int,
        onRoutingAlertDisplayed: () -> Unit
    )

    fun displayArrivalInfo(displayJourneySummary: Boolean, onArrivalInfoDisplayed: () -> Unit)

    /**
     * A danger zone is shown with optional text and an integer progress. The updateDangerZone and
     * stopDangerZone methods below then act on it.
     */
    fun displayDangerZone(alertText: String?, progress: Int)
    fun updateDangerZone(progress: Int)
    fun stopDangerZone()
    fun displayEmissionZoneMessage(
        onEmissionZoneMessageDisplayed: () -> Unit
    )

    fun closeCurrentAndRefreshAlert()

    fun isDisplayingAlertInfo(): Boolean

    fun resetTimeline()

    fun hideDangerZoneProgress()

    fun displayItineraryUpdated(
        onItineraryUpdatedDisplayed: () -> Unit
    )

    /**
     * The remaining trip arrives as whole seconds and whole meters.
     */
    fun onETAUpdated(
        timeToDestinationInSeconds: Int,
        distanceToDestinationInMeters: Int
    )

    fun onJourneyUpdated(tripProgressRoute: TripProgress.Route)

    fun displayNotificationError(@StringRes gpsAlertConnectionError: Int)

    fun setTimeFormatter(timeFormatType: Int)

    fun onUpdateTrafficEnabled(enabled: Boolean)

    fun setDistanceFormatter(distanceFormatter: DistanceFormatter)
}
