/*
 * Drives the navigation sub-header and decides which one banner the view shows: arrival info, an
 * itinerary-updated notice, the danger zone alert, an ETA change, an emission zone message or a
 * faster route offer. Each show method takes the slot only if its Type is at least the current
 * one. It then hides whatever is on screen, checks the type again once the hide callback runs, and
 * displays its banner. Most banners also schedule their own dismissal through one shared
 * disposable timer. Dismissal goes through onEventDismissed, which falls back to the danger zone
 * while inDangerZone is set and to arrival info otherwise, while error notifications follow a
 * separate TypeError track.
 */
package com.calvevel.mappygps.ui.view.subHeader

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.calvevel.mappygps.R
import com.calvevel.mappygps.controller.event.calvevelGpsEventManager
import com.calvevel.mappygps.model.event.CalvevelGpsEvent
import com.calvevel.mappygps.ui.view.subHeader.utils.WaitAndDoInterface
import com.calvevel.mappygps.viewmodel.navigation.model.TripProgress
import io.reactivex.disposables.Disposable

class SubHeaderViewPresenter(private val view: ISubHeaderView) {
    companion object {
        /**
         * Length of each half of the danger zone cycle: the alert for 5 s, then arrival info for 5
         * s, driven by toggleDangerZone.
         */
        const val DANGER_ZONE_SWITCH_TIMEOUT = 5000L
        const val MESSAGE_DISPLAY_TIMEOUT = 10000L
        const val ITINERARY_UPDATED_DISPLAY_TIMEOUT = 5000L

        /**
         * Lives in the companion, so this timer source and inDangerZone are shared by every
         * presenter instance; replacing waitAndDoImpl changes how all delayed actions are
         * scheduled until restoreWaitAndDo puts Base back.
         */
        internal var waitAndDoImpl: WaitAndDoInterface = WaitAndDoInterface.Base
        /**
         * Outlives presenter instances, which lets onInit and onStart restore a danger zone alert
         * on a new presenter; onClear and hideAndDisable reset it.
         */
        internal var inDangerZone: Boolean = false

        internal fun restoreWaitAndDo() {
            waitAndDoImpl = WaitAndDoInterface.Base
        }

        fun onClear() {
            inDangerZone = false
        }
    }

    // region Identification
    enum class Type {
        /**
         * Declaration order is the priority: an event takes the slot only when the current type is
         * not above its own, so a FASTER_ROUTE offer (ordinal 5) blocks ETA updates (ordinal 3),
         * and DISABLE blocks every guarded show method.
         */
        ARRIVAL_INFO,
        UPDATING_ITINERARY,
        DANGER_ZONE,
        ETA_UPDATED,
        EMISSION_ZONE,
        FASTER_ROUTE,
        DISABLE
    }
    //endregion

    // region Private fields
    internal var disposable: Disposable? = null
    // endregion

    // region Public fields
    internal var dangerZoneAlertText: String? = null
    /**
     * True from the start of a danger zone hide animation until its completion callback runs.
     */
    internal var dangerZoneIsHiding = false
    /**
     * -1 means no progress is stored; dismissDangerZoneAlert resets it to that value.
     */
    internal var dangerZoneAlertProgress: Int = -1

    /**
     * Record whether each error condition still holds, so onDismissAlertError can show one again
     * after the current notification is dismissed.
     */
    internal var noServiceMessageNeeded = false
    internal var noLocationMessageNeeded = false

    /**
     * The error notification shown, independent of type; the order NONE < NO_LOCATION < NO_SERVICE
     * lets a service error replace a location error but not the reverse.
     */
    internal var typeError = TypeError.NONE
    internal var type = Type.ARRIVAL_INFO
    //endregion

    //region External events received
    enum class TypeError {
        NONE,
        NO_LOCATION,
        NO_SERVICE
    }

    fun onTripSessionStarted() {

    }

    fun onTripSessionStopped() {

    }

    /**
     * Dropped while a higher banner (emission zone, faster route, disabled) is active; otherwise
     * shown for 10 s unless another alert is displayed in the meantime.
     */
    fun onEtaReduced(reductionSeconds: Int) {
        if (type <= Type.ETA_UPDATED)
            type = Type.ETA_UPDATED
        else return

        hidePreviousView {
            // Checked again because another event may have taken the slot while the previous view
            // was hiding.
            if (type == Type.ETA_UPDATED)
                view.displayEtaReduced(reductionSeconds) {
                    runIfAlertUnchanged(MESSAGE_DISPLAY_TIMEOUT) {
                        view.hideAlertInfo{onEventDismissed()}
                    }
                }
        }
    }

    fun onEtaIncreased(increaseSeconds: Int) {
        if (type <= Type.ETA_UPDATED)
            type = Type.ETA_UPDATED
        else return

        hidePreviousView {
            if (type == Type.ETA_UPDATED)
                view.displayEtaIncreased(increaseSeconds) {
                    if (type == Type.ETA_UPDATED)
                        runIfAlertUnchanged(MESSAGE_DISPLAY_TIMEOUT) {
                            view.hideAlertInfo {onEventDismissed()}
                        }
                }
        }
    }

    /**
     * The timeout calls onEventDismissed directly, without hiding first; its last branch hides the
     * alert, because UPDATING_ITINERARY ranks below DANGER_ZONE.
     */
    fun onItineraryUpdated() {
        if (type <= Type.UPDATING_ITINERARY)
            type = Type.UPDATING_ITINERARY
        else return

        hidePreviousView {
            if (type == Type.UPDATING_ITINERARY)
                view.displayItineraryUpdated {
                    if (type == Type.UPDATING_ITINERARY)
                        runIfAlertUnchanged(ITINERARY_UPDATED_DISPLAY_TIMEOUT) {
                            onEventDismissed()
                        }
                }
        }
    }

    /**
     * Hands the route to the caller first, then closes the offer; a null callback skips only that
     * notification.
     */
    internal fun onFasterRouteAccepted(bestRoute: DirectionsRoute, routeChooserCallback: RouteChooserCallback?) {
        routeChooserCallback?.onBestRouteChosen(bestRoute)
        onEventDismissed()
    }

    /**
     * The refusal notice stays for 10 s before the danger zone display is stopped and the event
     * dismissed; the timer does nothing if another alert appears meanwhile.
     */
    internal fun onFasterRouteRefused(routeChooserCallback: RouteChooserCallback?) {
        routeChooserCallback?.onSameRouteChosen()
        view.displayBetterRouteRefused {
            runIfAlertUnchanged(MESSAGE_DISPLAY_TIMEOUT) {
                view.stopDangerZone()
                onEventDismissed()
            }
        }
    }

    /**
     * The offer has no timeout and stays until the user accepts or refuses; among the guarded show
     * methods, only another faster route can replace it.
     */
    fun onFasterRouteFound(bestRoute: DirectionsRoute, changeInSeconds: Int, routeChooserCallback: RouteChooserCallback?) {
        if (type <= Type.FASTER_ROUTE)
            type = Type.FASTER_ROUTE
        else return

        val gpsEventManager by calvevelGpsEventManager()
        // Published each time an offer takes the slot, before the previous view has finished
        // hiding.
        gpsEventManager.trigger(CalvevelGpsEvent.Publisher.AlternativeRoute())
        hidePreviousView {
            if (type == Type.FASTER_ROUTE) {
                view.displayBetterRouteFound(changeInSeconds,
                        { onFasterRouteAccepted(bestRoute, routeChooserCallback) },
                        {
                            gpsEventManager.trigger(CalvevelGpsEvent.Click.AlternativeRouteRefusal())
                            onFasterRouteRefused(routeChooserCallback)
                        }
                )
            }
        }
    }

    fun onLowEmissionZoneDetected() {
        if (type <= Type.EMISSION_ZONE)
            type = Type.EMISSION_ZONE
        else return

        hidePreviousView {
            if (type == Type.EMISSION_ZONE) {
                view.displayEmissionZoneMessage {
                    runIfAlertUnchanged(MESSAGE_DISPLAY_TIMEOUT) {
                        view.hideAlertInfo { onEventDismissed() }
                    }
                }
            }
        }
    }

    /**
     * Restores state on a new presenter: the arrival marker shows only outside a danger zone, and
     * a stored danger zone is redrawn with force so the full alert appears, not just a progress
     * update.
     */
    fun onInit() {
        view.resetTimeline()
        view.displayArrivalInfo(!inDangerZone) {}
        view.onUpdateTrafficEnabled(false)
        if (inDangerZone)
            showDangerZoneAlert(dangerZoneAlertText, dangerZoneAlertProgress, true)
        else hideDangerZoneAlert()
    }

    /**
     * With inDangerZone set, the call below is not forced and gets back the stored progress, so it
     * changes nothing visible; it only claims DANGER_ZONE if no higher type holds the slot.
     */
    fun onStart() {
        closeAndRefreshAlertError()
        if (inDangerZone)
            showDangerZoneAlert(dangerZoneAlertText, dangerZoneAlertProgress, false)
        else hideDangerZoneAlert()
        view.resetTimeline()
    }

    /**
     * Cancels the pending dismissal or toggle so no delayed action reaches the view after stop.
     */
    fun onStop() {
        disposable?.dispose()
    }

    /**
     * The flag is set even when a service error is already shown, so a later onDismissAlertError
     * can bring it back.
     */
    fun onShowServiceErrorDetected() {
        noServiceMessageNeeded = true

        if (typeError < TypeError.NO_SERVICE) {
            typeError = TypeError.NO_SERVICE
            val gpsEventManager by calvevelGpsEventManager()
            gpsEventManager.trigger(CalvevelGpsEvent.Publisher.UnavailableRoute())
            view.displayNotificationError(R.string.gps_alert_service_error)
        }
    }

    /**
     * A lost connection is shown only when no error or nothing higher is displayed; once the
     * connection returns, the notification closes only if it is the location one, so a service
     * error stays.
     */
    fun onShowConnectionErrorDetected(noConnection: Boolean) {
        noLocationMessageNeeded = noConnection
        if (noConnection) {
            if (typeError < TypeError.NO_LOCATION) {
                typeError = TypeError.NO_LOCATION
                view.displayNotificationError(R.string.gps_alert_connection_error)
            }
        }
        else if (typeError == TypeError.NO_LOCATION) {
            closeAndRefreshAlertError()
        }
    }

    /**
     * Location comes first: with both flags set, only the connection error is shown again, and
     * typeError goes from NONE to NO_LOCATION.
     */
    fun onDismissAlertError() {
        typeError = TypeError.NONE
        when {
            noLocationMessageNeeded -> onShowConnectionErrorDetected(true)
            noServiceMessageNeeded -> {
                onShowServiceErrorDetected()
            }
        }
    }

    fun onDismissServiceErrorDetected() {
        noServiceMessageNeeded = false
        if (typeError == TypeError.NO_SERVICE) {
            view.closeCurrentAndRefreshAlert()
        }
    }

    /**
     * Redraws the danger zone only when it is the current banner, forcing a full redisplay for the
     * new layout.
     */
    fun onOrientationChanged() {
        if (inDangerZone && type == Type.DANGER_ZONE)
            showDangerZoneAlert(dangerZoneAlertText, dangerZoneAlertProgress, true)
        view.redrawETAAfterOrientationChanged()
    }

    fun forceShowEta() {
        view.stopDangerZone()
        view.hideAlertInfo { onEventDismissed() }
        view.resetTimeline()
    }

    /**
     * DISABLE ranks above every other type, so afterwards the type-guarded show methods return
     * early, and disposing the timer stops a pending toggle or dismissal.
     */
    fun hideAndDisable() {
        type = Type.DISABLE
        view.clearAlert()
        view.hideDangerZoneProgress()
        view.hideArrivalInfo {}
        inDangerZone = false
        disposable?.dispose()
    }
    //endregion

    //region External events listened
    fun updateETAInfo(timeToDestinationInSeconds: Int, distanceToDestinationInMeters: Int) =
            view.onETAUpdated(timeToDestinationInSeconds, distanceToDestinationInMeters)

    fun updateTripProgress(tripProgressRoute: TripProgress.Route) =
            view.onJourneyUpdated(tripProgressRoute)

    /**
     * Example: with inDangerZone set and stored progress 40, a call with progress 45 only calls
     * updateDangerZone(45), and a second call with 45 does nothing. A forced call or a first entry
     * stores the text and progress and starts the 5 s alternation.
     */
    fun showDangerZoneAlert(alertText: String?, progress: Int, force: Boolean = false) {
        if (type <= Type.DANGER_ZONE)
            type = Type.DANGER_ZONE
        else return

        // already shown: only the progress is updated
        if (!force && inDangerZone) {
            if (progress != dangerZoneAlertProgress) {
                dangerZoneAlertProgress = progress
                view.updateDangerZone(progress)
            }
        }
        else {
            dangerZoneAlertProgress = progress
            dangerZoneAlertText = alertText
            inDangerZone = true
            hidePreviousView {
                if (type == Type.DANGER_ZONE) {
                    view.displayDangerZone(dangerZoneAlertText, dangerZoneAlertProgress)
                    runIfAlertUnchanged(DANGER_ZONE_SWITCH_TIMEOUT) {
                        toggleDangerZone()
                    }
                }
            }
        }
    }

    /**
     * Clears the stored state even when another banner holds the slot, so onEventDismissed will
     * not fall back to the danger zone later; the view is touched only when the danger zone is
     * current.
     */
    fun dismissDangerZoneAlert() {
        inDangerZone = false
        dangerZoneAlertText = null
        dangerZoneAlertProgress = -1
        if (type == Type.DANGER_ZONE) {
            disposable?.dispose()
            hideDangerZoneAlert()
        }
    }

    fun showNextLegInfo(nextLegInfo: String) = view.displayNextLegInfo(nextLegInfo)

    fun hideNextLegInfo() {
        view.hideNextLegInfo()
    }
    // endregion

    //region internal actions
    internal fun onEventDismissed() {
        if (type > Type.DANGER_ZONE) {
            if (inDangerZone) {
                type = Type.DANGER_ZONE
                showDangerZoneAlert(dangerZoneAlertText, dangerZoneAlertProgress, true)
                return
            }
        }
        if (type == Type.DANGER_ZONE) hideDangerZoneAlert()
        else view.hideAlertInfo {
            type = Type.ARRIVAL_INFO
            view.displayArrivalInfo(!inDangerZone) {
                if (inDangerZone) view.clearAlert()
            }
        }
    }

    internal fun closeAndRefreshAlertError() {
        view.closeCurrentAndRefreshAlert()
        typeError = TypeError.NONE
    }

    /**
     * hideMarker is passed on as the arrival info flag and also hides the progress bar, which is
     * hidden even when the danger zone is not the current type.
     */
    internal fun hideDangerZoneAlert(hideMarker: Boolean = true) {
        if (type == Type.DANGER_ZONE) {
            type = Type.ARRIVAL_INFO
            dangerZoneIsHiding = true
            view.hideAlertInfo {
                dangerZoneIsHiding = false
                // Skipped if another event took the slot during the hide animation.
                if (type == Type.ARRIVAL_INFO)
                    view.displayArrivalInfo(hideMarker) {
                        if (inDangerZone) view.clearAlert()
                    }
            }
        }
        if (hideMarker)
            view.hideDangerZoneProgress()
    }

    /**
     * Disposes the pending timer first so an old dismissal or toggle cannot fire on the next
     * banner; exactly one of the two views is hidden, then onHidden runs.
     */
    internal fun hidePreviousView(onHidden:() -> Unit) {
        disposable?.dispose()
        if (view.isDisplayingAlertInfo())
            view.hideAlertInfo(onHidden)
        else {
            view.hideArrivalInfo(onHidden)
        }
    }
    // endregion

    // region Wait & Do system
    internal fun isWaitingForDelayedFunction(): Boolean = disposable?.isDisposed == false

    /**
     * Reads the view's alert display timestamp now and runs the action only if it is unchanged at
     * timeout, so the action is skipped if a newer alert was displayed in between.
     */
    private fun runIfAlertUnchanged(timeout: Long, action: () -> Unit) {
        val timestamp = view.alertInfoDisplayTimeStamp
        scheduleAction(timeout) {
            if (timestamp == view.alertInfoDisplayTimeStamp) action()
        }
    }

    /**
     * Only one delayed action exists at a time, because scheduling a new one disposes the previous
     * one.
     */
    private fun scheduleAction(timeout: Long, action: () -> Unit) {
        disposable?.dispose()
        disposable = waitAndDoImpl.waitAndDo(timeout, action)
    }
    // endregion

    internal fun toggleDangerZone() {
        // alternates between the danger zone alert and the arrival info
        if (inDangerZone) {
            // Each half schedules the other after 5 s and checks, once its animation ends, that
            // the type is still DANGER_ZONE; the cycle ends when another banner takes over or the
            // zone is dismissed.
            if (view.isDisplayingAlertInfo()) {
                dangerZoneIsHiding = true
                view.hideAlertInfo {
                    dangerZoneIsHiding = false
                    if (type == Type.DANGER_ZONE) {
                        view.displayArrivalInfo(false) {}
                        runIfAlertUnchanged(DANGER_ZONE_SWITCH_TIMEOUT) {
                            toggleDangerZone()
                        }
                    }
                }
            }
            else {
                view.hideArrivalInfo {
                    if (type == Type.DANGER_ZONE) {
                        view.displayDangerZone(dangerZoneAlertText, dangerZoneAlertProgress)
                        runIfAlertUnchanged(DANGER_ZONE_SWITCH_TIMEOUT) {
                            toggleDangerZone()
                        }
                    }
                }
            }
        }
    }
}
