/*
 * Turns user actions and screens of the micromobility ride flow into analytics calls, holding no
 * state beyond the two injected senders. Click, scroll and popin events share one category:
 * lowercased vehicle type, then underscore, then lowercased vendor. Screen views name the screen
 * from the vendor and pass the vehicle type as content group. The ride-end transaction sends a
 * named parameter set instead, and the completion event goes only to the batch event wrapper. Some
 * methods take vendor first and others vehicle type first, so callers must match each signature.
 */
package fr.galrotec.feature.maas.micromobility.ride.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.util.EventParameters
import fr.galrotec.library.core.extension.toLowerCaseLocalized

import javax.inject.Inject

class MicromobilityRideTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper,
) {

    /**
     * Example: vehicle type "Bike" and vendor "Velo" give category "bike_velo"; every trackEvent
     * category in this class uses this format.
     */
    fun trackTimerReminderDisplayed(vehicleType: String, vendor: String) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${vendor.toLowerCaseLocalized()}",
            eventAction = "popin",
            eventLabel = "feuille_de_route_alerte_temps"
        )
    }

    fun trackBottomSheetState(vehicleType: String, vendor: String, isExpanded: Boolean) {
        // Both action and label come from the same flag, so expanded always pairs scroll_down with
        // afficher_carte and collapsed always pairs scroll_up with masquer_carte.
        val action = if (isExpanded){"scroll_down"} else {"scroll_up"}
        val event = if (isExpanded){"feuille_de_route_afficher_carte"} else {"feuille_de_route_masquer_carte"}
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${vendor.toLowerCaseLocalized()}",
            eventAction = action,
            eventLabel = event
        )
    }

    fun trackFinishRideClick(vehicleType: String, vendor: String) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${vendor.toLowerCaseLocalized()}",
            eventAction = "clic",
            eventLabel = "feuille_de_route_terminee"
        )
    }

    /**
     * Takes vendor first; only the vendor prefixes the screen name, and the vehicle type is passed
     * as the second argument.
     */
    fun trackLockRideScreen(vendor: String, vehicleType: String) {
        analyticsManager.trackScreenView(
            "${vendor.toLowerCaseLocalized()}_terminer_trajet_popin",
            vehicleType.toLowerCaseLocalized()
        )
    }

    fun trackLockRideButtonClick(vehicleType: String, vendor: String) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${vendor.toLowerCaseLocalized()}",
            eventAction = "clic",
            eventLabel = "terminer"
        )
    }

    fun trackContinueRideButtonClick(vehicleType: String, vendor: String) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${vendor.toLowerCaseLocalized()}",
            eventAction = "clic",
            eventLabel = "continuer_trajet"
        )
    }

    fun trackCompletedScreen(vendor: String, vehicleType: String) {
        analyticsManager.trackScreenView(
            "${vendor.toLowerCaseLocalized()}_trajet_termine",
            vehicleType.toLowerCaseLocalized()
        )
    }

    fun trackCloseCompletedClick(vendor: String, vehicleType: String) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${vendor.toLowerCaseLocalized()}",
            eventAction = "clic",
            eventLabel = "trajet_termine_fermer"
        )
    }

    /**
     * Sends one named event with parameters rather than category, action and label; the vehicle
     * type is not passed here.
     */
    fun trackRideEndedCustomEvent(
        vendor: String,
        origin: String?,
        destination: String?,
        duration: Int?,
        distance: Double?,
        amount: String?,
        promotion: Boolean,
        orderReference: String
    ) {
        analyticsManager.trackEvent(
            eventName = "transaction_maas",
            eventParameters = EventParameters { params ->
                params.setParam("statut", "ok")
                params.setParam("vendor", vendor.toLowerCaseLocalized())
                params.setParam("mode", "trottinette")
                // Each nullable field is added only when present, so absent values are left out of
                // the event rather than sent empty.
                if (origin != null) {
                    params.setParam("origine", origin)
                }
                if (destination != null) {
                    params.setParam("destination", destination)
                }
                if (duration != null) {
                    params.setParam("duree", duration)
                }
                if (distance != null) {
                    params.setParam("distance", distance)
                }
                if (amount != null) {
                    params.setParam("montant_achat", amount)
                }
                // Promotion and transaction id are always set, the flag even when false.
                params.setParam("promotion", promotion)
                params.setParam("transaction_id", orderReference)
            }
        )
    }

    fun trackRideInProgressScreen(vendor: String, vehicleType: String) {
            analyticsManager.trackScreenView(
                screenName = "${vendor.toLowerCaseLocalized()}_trajet_en_cours",
                contentGroup = vehicleType.toLowerCaseLocalized()
            )
    }

    /**
     * Goes only through the batch event wrapper; the vendor is part of the event name, so each
     * vendor yields a distinct event.
     */
    fun trackBatchEventRideCompletion(vendor: String, vehicleType: String) {
        batchEventWrapper.trackUserEvent(
            eventName = "fin_trajet_${vendor.toLowerCaseLocalized()}",
            label = vehicleType.toLowerCaseLocalized()
        )
    }
}
