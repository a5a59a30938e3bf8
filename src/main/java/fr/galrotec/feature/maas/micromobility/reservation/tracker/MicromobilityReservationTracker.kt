/*
 * Builds analytics names for the micromobility reservation confirmation step by lowercasing the
 * vendor and vehicle type with toLowerCaseLocalized and joining them with fixed keys. Screen views
 * and click or scroll events go to AnalyticsManager, while cart and purchase milestones go to
 * BatchEventWrapper. The class keeps no state, so its methods can be called in any order.
 */
package fr.galrotec.feature.maas.micromobility.reservation.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import javax.inject.Inject

class MicromobilityReservationTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper,
) {
    /**
     * The screen name pairs the vendor with the geolocation flag; vendor "Dott" and
     * hasGeolocalisation false give "dott_confirmation_cgu_geoloc_off", and the vehicle type
     * becomes the content group.
     */
    fun trackScreen(vendor: String, vehicleType: String, hasGeolocalisation: Boolean) {
        val geolocalisationValue = if (hasGeolocalisation)
            "geoloc_on"
        else
            "geoloc_off"

        analyticsManager.trackScreenView(
            screenName = "${vendor.toLowerCaseLocalized()}_confirmation_cgu_$geolocalisationValue",
            contentGroup = vehicleType.toLowerCaseLocalized(),
        )
    }

    fun trackConfirmClick(vehicleType: String, vendor: String) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${vendor.toLowerCaseLocalized()}",
            eventLabel = "clic",
            eventAction = if (vehicleType == "KICKSCOOTER") {
                "cgu_confirmer_${UNAVAILABLE_CARD_KEY}_$MAJORITY_CONFIRMED_KEY"
            } else "cgu_confirmer_$UNAVAILABLE_CARD_KEY",
        )
    }

    fun trackBottomSheetState(vehicleType: String, vendor: String, isExpanded: Boolean) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${vendor.toLowerCaseLocalized()}",
            eventLabel = if (isExpanded)
                "scroll_down"
            else "scroll_up",
            eventAction = "cgu_confirmer_${UNAVAILABLE_CARD_KEY}_${if (isExpanded)
                "afficher_carte"
            else "masquer_carte"}",
        )
    }

    /**
     * Vendor "Dott" gives the batch event "panier_dott_msp", labelled with the lowercased vehicle
     * type.
     */
    fun trackBatchEventInitOrder(vendor: String, vehicleType: String) {
        batchEventWrapper.trackUserEvent(
            eventName = "panier_${vendor.toLowerCaseLocalized()}_msp",
            label = vehicleType.toLowerCaseLocalized(),
        )
    }

    /**
     * Same shape as the cart event, but with the "achat_" prefix.
     */
    fun trackBatchEventPaymentSuccess(vendor: String, vehicleType: String) {
        batchEventWrapper.trackUserEvent(
            eventName = "achat_${vendor.toLowerCaseLocalized()}_msp",
            label = vehicleType.toLowerCaseLocalized(),
        )
    }

    private companion object {
        const val UNAVAILABLE_CARD_KEY = "carte_indisponible"
        const val MAJORITY_CONFIRMED_KEY = "majorite_confirmee"
    }
}
