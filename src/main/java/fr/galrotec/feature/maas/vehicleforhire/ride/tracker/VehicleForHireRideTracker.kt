/*
 * Sends analytics screen views and click events for the vehicle-for-hire ride flow. Each name is
 * built from the vendor passed through toLowerCaseLocalized plus fixed fragments kept in the
 * companion object. Screen views go to analyticsManager.trackScreenView with "vtc" as the second
 * argument, and clicks go to trackEvent with category "vtc_<vendor>". Ride completion goes to
 * batchEventWrapper instead. Names that depend on the ride status come from two mappings, the when
 * in trackRideInProgressScreen and toEventName, and a status with no name sends nothing. The class
 * keeps no state besides its two injected collaborators, so the calls can come in any order.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.tracker

import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import javax.inject.Inject

class VehicleForHireRideTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper,
) {

    // region Ride in progress screen
    /**
     * Track the current screen according to the ride status
     */
    fun trackRideInProgressScreen(vendor: String, rideStatusUiModel: RideOrderUiModel?) {
        // A null model or any model that is not Success sends nothing. The type check also
        // smart-casts the model so that rideStatus can be read below.
        if (rideStatusUiModel !is RideOrderUiModel.Success) {
            return
        }

        // This when has no else, so the compiler forces every RideStatusUiModel value to be listed
        // and a newly added status must be mapped here.
        val screenName = when (rideStatusUiModel.rideStatus) {
            RideStatusUiModel.SEARCHING_DRIVER -> searchingDriver
            RideStatusUiModel.DRIVER_FOUND -> driverFound
            RideStatusUiModel.NO_DRIVERS_FOUND -> driverUnavailable
            RideStatusUiModel.DRIVER_ON_THE_WAY -> driverOnTheWay
            RideStatusUiModel.DRIVER_WAITING -> driverArrived
            RideStatusUiModel.RIDE_IN_PROGRESS -> rideInProgress
            RideStatusUiModel.RIDE_COMPLETED -> rideCompleted
            // All three cancelled statuses give null, so no screen view is sent from this method
            // for them.
            RideStatusUiModel.CANCELLED,
            RideStatusUiModel.CANCELLED_BY_USER,
            RideStatusUiModel.CANCELLED_BY_MSP,
            -> null
        }

        if (screenName != null) {
            // For example, vendor "acme" with DRIVER_FOUND gives the screen
            // "acme_course_acceptee".
            analyticsManager.trackScreenView("${vendor.toLowerCaseLocalized()}_$screenName", "vtc")
        }
    }

    /**
     * Track when user click on the “fermer” CTA of the course_terminee
     */
    fun trackRideCompletedDoneClick(vendor: String) {
        // The category changes with the vendor, while the label is fixed.
        analyticsManager.trackEvent(eventCategory = "vtc_${vendor.toLowerCaseLocalized()}", eventAction = "clic", eventLabel = "course_terminee_fermer")
    }
    // endregion

    // region Passenger cancelled the ride events and screens
    /**
     * Track the click on the cancel order button
     */
    fun trackCancelOrderClick(vendor: String, rideStatus: RideStatusUiModel?) {
        // Only the four statuses that toEventName maps produce a label. DRIVER_ON_THE_WAY gives
        // "course_chauffeur_en_route_annuler", and any other or null status sends nothing.
        val label = rideStatus?.toEventName()?.plus("_annuler")
        if (label != null) {
            analyticsManager.trackEvent(eventCategory = "vtc_${vendor.toLowerCaseLocalized()}", eventAction = "clic", eventLabel = label)
        }
    }

    /**
     * Track the confirmation click in the cancel popin
     */
    fun trackCancelDialogConfirmationClick(vendor: String, rideStatus: RideStatusUiModel?) {
        val rideStatusLabel = rideStatus?.toEventName()
        val label = rideStatusLabel?.plus("_popin_annuler")
        if (label != null) {
            // The action is "clic_popin" rather than "clic", which marks clicks made inside the
            // dialog.
            analyticsManager.trackEvent(eventCategory = "vtc_${vendor.toLowerCaseLocalized()}", eventAction = clicPopin, eventLabel = label)
        }
    }

    /**
     * Track when a user clicks on the CTA "Terminer" after cancelling a ride
     */
    fun trackCancelDialogDoneClick(vendor: String, rideStatus: RideStatusUiModel?, hasFees: Boolean) {
        val rideStatusLabel = rideStatus?.toEventName()
        // For example, DRIVER_WAITING with hasFees true gives
        // "course_chauffeur_arrive_popin_terminer_avec_frais".
        val label = if (rideStatusLabel != null) {
            val feesLabel = if (hasFees) withFees else withoutFees
            "${rideStatusLabel}_popin_terminer_$feesLabel"
        } else {
            null
        }
        if (label != null) {
            analyticsManager.trackEvent(eventCategory = "vtc_${vendor.toLowerCaseLocalized()}", eventAction = clicPopin, eventLabel = label)
        }
    }

    /**
     * Track the rider cancellation screen
     */
    fun trackRiderCancelScreen(vendor: String) {
        analyticsManager.trackScreenView("${vendor.toLowerCaseLocalized()}_course_en_cours_utlisateur_annulation", "vtc")
    }

    /**
     * Track the screen shown once the rider cancelled the ride, with or without fees
     */
    fun trackRiderCancelledScreen(vendor: String, hasFees: Boolean) {
        val feesLabel = if (hasFees) withFees else withoutFees
        // For example, vendor "acme" with hasFees false gives
        // "acme_course_en_cours_utlisateur_annule_sans_frais".
        val screen = "${vendor.toLowerCaseLocalized()}_course_en_cours_utlisateur_annule_$feesLabel"
        analyticsManager.trackScreenView(screen, "vtc")
    }
    // endregion

    // region Driver cancelled the ride events and screens
    /**
     * Track when the driver cancelled the ride
     */
    fun trackDriverCancelScreen(vendor: String) {
        analyticsManager.trackScreenView("${vendor.toLowerCaseLocalized()}_course_chauffeur_annulee", "vtc")
    }
    // endregion

    // region Batch events
    fun trackBatchEventRideCompletion(vendorName: String) {
        // This is the only method that uses batchEventWrapper instead of analyticsManager.
        batchEventWrapper.trackUserEvent(
            eventName = "fin_trajet_${vendorName.toLowerCaseLocalized()}",
        )
    }
    // endregion

    private fun RideStatusUiModel.toEventName() =
        when (this) {
            // Only the four statuses before the ride starts are mapped. Because of the else
            // branch, the other six statuses and any newly added status give null silently.
            RideStatusUiModel.SEARCHING_DRIVER -> searchingDriver
            RideStatusUiModel.DRIVER_FOUND -> driverFound
            RideStatusUiModel.DRIVER_ON_THE_WAY -> driverOnTheWay
            RideStatusUiModel.DRIVER_WAITING -> driverArrived
            else -> null
        }

    /**
     * Several fragments are shared by both status mappings, so editing one renames both the screen
     * views and the event labels.
     */
    companion object {
        private const val clicPopin = "clic_popin"
        private const val searchingDriver = "recherche_chauffeur"
        private const val driverFound = "course_acceptee"
        private const val driverUnavailable = "course_chauffeur_indisponible"
        private const val driverOnTheWay = "course_chauffeur_en_route"
        private const val driverArrived = "course_chauffeur_arrive"
        private const val rideInProgress = "course_trajet_en_cours"
        private const val rideCompleted = "course_terminee"
        private const val withFees = "avec_frais"
        private const val withoutFees = "sans_frais"
    }
}
