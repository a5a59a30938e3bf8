/*
 * Builds analytics names for the vehicle-for-hire offer flow and sends them through two channels:
 * cart and purchase events go to batchEventWrapper, while clicks and screen views go to
 * analyticsManager. Each vendor and vehicle type string is passed through toLowerCaseLocalized and
 * then concatenated with fixed prefixes and the companion label constants. The class keeps no
 * state between calls, so its methods can be called in any order.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.tracker

import fr.galrotec.feature.maas.userstatus.model.UserStatusUiModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.model.TrackedScreenView
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import javax.inject.Inject

class VehicleForHireOfferTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper,
) {

    /**
     * Sends the cart event; for example, vendor "Taxi" and vehicle type "Berline" give the event
     * name "panier_taxi_msp" with the label "berline".
     */
    fun trackBatchEventInitOrder(vendorName: String, vehicleType: String) {
        val vendorNameLowerCase = vendorName.toLowerCaseLocalized()
        val vehicleTypeLowerCase = vehicleType.toLowerCaseLocalized()
        batchEventWrapper.trackUserEvent(
            eventName = "panier_" + vendorNameLowerCase + "_msp",
            label = vehicleTypeLowerCase
        )
    }

    /**
     * Has the same shape as trackBatchEventInitOrder but uses the "achat_" prefix, so the two
     * events for one vendor differ only in that prefix.
     */
    fun trackBatchEventPaymentSuccess(vendorName: String, vehicleType: String) {
        val vendorNameLowerCase = vendorName.toLowerCaseLocalized()
        val vehicleTypeLowerCase = vehicleType.toLowerCaseLocalized()
        batchEventWrapper.trackUserEvent(
            eventName = "achat_" + vendorNameLowerCase + "_msp",
            label = vehicleTypeLowerCase
        )
    }

    fun trackOfferClick(vendor: String, isPromoAvailable: Boolean) {
        // Maps the flag to one of the two promotion constants, giving the label
        // "reservation_selectionner_gamme_promotion" or
        // "reservation_selectionner_gamme_sans_promotion".
        val promoLabel = if (isPromoAvailable) PROMOTION_LABEL else SANS_PROMOTION_LABEL
        analyticsManager.trackEvent(
            eventCategory = "vtc_" + vendor.toLowerCaseLocalized(),
            eventAction = "clic",
            eventLabel = "reservation_selectionner_gamme_" + promoLabel
        )
    }

    fun trackOffersScreen(vendor: String, userStatusUiModel: UserStatusUiModel) {
        val vendorLowerCase = vendor.toLowerCaseLocalized()
        // For example, vendor "Taxi" with a NotAuthenticated user gives the screen name
        // "taxi_reservation_non_authentifie" in the content group "vtc".
        val userStatusLabel = getUserStatusLabel(userStatusUiModel)
        analyticsManager.trackScreenView(
            screenView = TrackedScreenView(
                screenName = vendorLowerCase + "_reservation_" + userStatusLabel,
                contentGroup = "vtc"
            )
        )
    }

    fun trackOrderConfirmClick(vendor: String, vehicleType: String) {
        analyticsManager.trackEvent(
            eventCategory = "vtc_" + vendor.toLowerCaseLocalized(),
            eventAction = "clic",
            eventLabel = "cgu_confimation_" + vehicleType.toLowerCaseLocalized()
        )
    }

    fun trackOrderSummaryScreen(vendor: String) {
        analyticsManager.trackScreenView(
            screenView = TrackedScreenView(
                screenName = vendor.toLowerCaseLocalized() + "_cgu_sans_carte",
                contentGroup = "vtc"
            )
        )
    }

    fun trackReservationButtonClick(
        vendor: String,
        vehicleType: String,
        isPromoAvailable: Boolean,
        userStatusUiModel: UserStatusUiModel
    ) {
        val userStatusLabel = getUserStatusLabel(userStatusUiModel)
        val promoLabel = if (isPromoAvailable) PROMOTION_LABEL else SANS_PROMOTION_LABEL
        // Joins four parts with underscores; for example, vehicle type "Van", an Authenticated
        // user and no promotion give "reservation_van_authentifie_sans_carte_sans_promotion".
        val eventLabel = "reservation_" + vehicleType.toLowerCaseLocalized() + "_" +
            userStatusLabel + "_" + promoLabel
        analyticsManager.trackEvent(
            eventCategory = "vtc_" + vendor.toLowerCaseLocalized(),
            eventAction = "clic",
            eventLabel = eventLabel
        )
    }

    /**
     * Covers both UserStatusUiModel cases. Every Authenticated status yields the same label,
     * because nothing else in the model is inspected.
     */
    private fun getUserStatusLabel(userStatusUiModel: UserStatusUiModel) = when (userStatusUiModel) {
        is UserStatusUiModel.NotAuthenticated -> NOT_AUTHENTICATED_LABEL
        is UserStatusUiModel.Authenticated -> AUTHENTICATED_NO_CARD_LABEL
    }

    companion object {
        private const val PROMOTION_LABEL = "promotion"
        private const val SANS_PROMOTION_LABEL = "sans_promotion"
        private const val AUTHENTICATED_NO_CARD_LABEL = "authentifie_sans_carte"
        private const val NOT_AUTHENTICATED_LABEL = "non_authentifie"
    }
}
