/*
 * Sends ticket-purchase analytics to three sinks: screen views, click events and user properties
 * through AnalyticsManager, page-display tags through PianoAnalyticsManager, and user attributes
 * and events through the two Batch wrappers. Each method only forwards fixed strings, or strings
 * assembled from its enum or source-type argument, to one or two of these sinks. The class keeps
 * no mutable state of its own, so the methods can be called in any order and any number of times.
 * It also serves as the TicketsHomeTrackerDelegate through its trackHomePurchaseScreen override.
 */
package fr.galrotec.feature.tickets.purchase.tracker

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.common.tracker.toTrackingName
import fr.galrotec.feature.tickets.common.tracker.toTrackingValue
import fr.galrotec.feature.tickets.common.tracker.toSupportTracking
import fr.galrotec.feature.tickets.common.utils.TrackSupportPurchases
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.utils.toBatchPriceFormat

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected as one shared instance; the only fields are the four injected sinks, so sharing it
 * across screens carries no per-screen data.
 */
@Singleton
class TicketsPurchaseTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val batchUserWrapper: BatchUserWrapper,
    private val batchEventWrapper: BatchEventWrapper
) : TicketsHomeTrackerDelegate {

    /**
     * Navigo pass has no contracts.
     */
    fun trackNoContractNoValidationScreen(sourceTypeDomain: SourceTypeDomain) {
        // The screen name is built around the support's tracking fragment, giving "tickets_" +
        // fragment + "_no_ticket_available"; the two methods below follow the same pattern with a
        // different suffix.
        analyticsManager.trackScreenView(
            screenName = "tickets_" + sourceTypeDomain.toSupportTracking() + "_no_ticket_available",
            contentGroup = "canalmobile",
            tagId = "CANALMOBILE_SCREEN_HOME_NO_TICKET_AVAILABLE"
        )
    }

    /**
     * Navigo pass has only used contracts.
     */
    fun trackNoContractWithValidationsScreen(sourceTypeDomain: SourceTypeDomain) {
        analyticsManager.trackScreenView(
            screenName = "tickets_" + sourceTypeDomain.toSupportTracking() + "_tickets_used",
            contentGroup = "canalmobile",
            tagId = "CANALMOBILE_SCREEN_HOME_TICKETS_USED"
        )
    }

    /**
     * Card has available contracts. Sends the number of available contracts.
     */
    fun trackContractsScreen(sourceTypeDomain: SourceTypeDomain, numberOfContracts: Int) {
        analyticsManager.trackScreenView(
            screenName = "tickets_" + sourceTypeDomain.toSupportTracking() + "_tickets_available",
            contentGroup = "canalmobile",
            tagId = "CANALMOBILE_SCREEN_HOME_TICKETS_AVAILABLE"
        )
        // Only EXTERNAL_CARD selects the pass key; every other source type is counted under the
        // phone key. The count is sent as its decimal string, so 3 contracts gives "3".
        batchUserWrapper.setUserAttribute(
            key = if (sourceTypeDomain == SourceTypeDomain.EXTERNAL_CARD) "cm_tickets_available_pass" else "cm_tickets_available_phone",
            value = numberOfContracts.toString()
        )
    }

    /**
     * Read my pass screen.
     */
    fun trackOnMyNavigoPassScreenView() {
        // Piano page views are identified by a generated PageDisplayTag alone, with no screen name
        // or content group.
        pianoAnalyticsManager.trackPageDisplay(
            tag = PageDisplayTag.BjrAppTicketsPageLoadOnMyNavigoPassReadMyPass
        )
    }

    /**
     * Ticket screen on pass.
     */
    fun trackOnMyNavigoPassWithTicketsScreenView() {
        pianoAnalyticsManager.trackPageDisplay(
            tag = PageDisplayTag.BjrAppTicketsPageLoadViewCardsNavigoCardDetails
        )
    }

    /**
     * Ticket screen on pass without tickets.
     */
    fun trackOnMyNavigoPassWithoutTicketsScreenView() {
        pianoAnalyticsManager.trackPageDisplay(
            tag = PageDisplayTag.BjrAppTicketsPageLoadOnMyNavigoPassBuyATicket
        )
    }

    /**
     * Navigo pass home screen.
     */
    fun trackOnPassOpeningScreen() {
        // Unlike the screens above, this screen name is fixed and does not depend on the support
        // type.
        analyticsManager.trackScreenView(
            screenName = "home_ticket_pass_navigo",
            contentGroup = "canalmobile",
            tagId = "CANALMOBILE_SCREEN_HOME_PASS_NAVIGO"
        )
    }

    /**
     * Read pass button.
     */
    fun trackReadPass() {
        // Click events here all use category "canalmobile" and action "clic"; only the label tells
        // them apart.
        analyticsManager.trackEvent(
            eventCategory = "canalmobile",
            eventAction = "clic",
            eventLabel = "lire_mon_passe"
        )
    }

    /**
     * Buy card popup
     */
    fun trackBuyOnPass() {
        analyticsManager.trackEvent(
            eventCategory = "canalmobile",
            eventAction = "clic",
            eventLabel = "acheter_sur_mon_passe"
        )
    }

    /**
     * Launch demat install process.
     */
    enum class BuyFlow { NO_CONTRACT, WITH_CONTRACTS }
    /**
     * The label is a flow-specific prefix plus a shared suffix.
     */
    fun trackBuyOnPhone(buyFlow: BuyFlow) {
        // For example, NO_CONTRACT produces
        // "titres_telephone_aucun_titre_acheter_sur_mon_telephone", and WITH_CONTRACTS produces
        // "titres_telephone_titres_dispo_acheter_sur_mon_telephone".
        val event = when (buyFlow) {
            BuyFlow.NO_CONTRACT -> "titres_telephone_aucun_titre"
            BuyFlow.WITH_CONTRACTS -> "titres_telephone_titres_dispo"
        }.plus("_acheter_sur_mon_telephone")
        analyticsManager.trackEvent(eventCategory = "canalmobile", eventAction = "clic", eventLabel = event)
    }

    /**
     * Visit of the purchase section.
     */
    override fun trackHomePurchaseScreen() {
        // This is the delegate override, and it reports a Batch user event rather than a screen
        // view.
        batchEventWrapper.trackUserEvent(
            eventName = "app_visited_section",
            label = "titres"
        )
    }

    /**
     * Buy a ticket on phone.
     */
    fun trackByTicketScreenView() {
        pianoAnalyticsManager.trackPageDisplay(
            tag = PageDisplayTag.BjrAppTicketsPageLoadOnMyPhoneBuyATicket
        )
    }

    /**
     * Install the service.
     */
    fun trackInstallServiceScreenView() {
        pianoAnalyticsManager.trackPageDisplay(
            tag = PageDisplayTag.BjrAppTicketsPageLoadOnMyPhoneInstallTheService
        )
    }

    /**
     * Button on [trackInstallServiceScreenView]
     */
    fun trackInstallServiceClick() {
        analyticsManager.trackEvent(
            eventCategory = "canalmobile",
            eventAction = "clic",
            eventLabel = "installer_le_service"
        )
    }

    /**
     * The user has never installed the demat service on that device.
     */
    fun trackDematInstallServiceScreen() {
        // Only the screen name and content group are passed here; the demat screens below omit the
        // tagId given to the home screens above.
        analyticsManager.trackScreenView("titres_telephone_service_jamais_installe", "canalmobile")
    }

    /**
     * A complementary app is missing and must be installed.
     */
    enum class AppToInstall { ESE, HCE }
    /**
     * Its screen name is the same string that the ESE branch of trackInstallComplementaryAppClick
     * uses as its label prefix.
     */
    fun trackDematInstallComplementaryAppEseScreen() {
        analyticsManager.trackScreenView("titres_telephone_app_necessaire_sans_contact", "canalmobile")
    }

    fun trackInstallComplementaryAppClick(appToInstall: AppToInstall) {
        // Each prefix matches the screen name of the matching install screen, so a click label
        // reads as that screen name plus "_installer". For example, HCE gives
        // "titres_telephone_app_necessaire_navigo_installer".
        val event = when (appToInstall) {
            AppToInstall.ESE -> "titres_telephone_app_necessaire_sans_contact"
            AppToInstall.HCE -> "titres_telephone_app_necessaire_navigo"
        } + "_installer"

        analyticsManager.trackEvent(eventCategory = "canalmobile", eventAction = "clic", eventLabel = event)
    }

    /**
     * A complementary app is missing and must be installed.
     */
    fun trackDematInstallComplementaryAppHceScreen() {
        analyticsManager.trackScreenView("titres_telephone_app_necessaire_navigo", "canalmobile")
    }

    /**
     * Generic error.
     */
    enum class RetryInstallFLow { INCOMPATIBLE, GENERIC }
    /**
     * Its screen name is the prefix that the GENERIC branch of trackIncompatibleRetryClick uses.
     */
    fun trackDematGenericErrorScreen() {
        analyticsManager.trackScreenView("titres_telephone_erreur_generique", "canalmobile")
    }

    fun trackIncompatibleRetryClick(retryInstallFLow: RetryInstallFLow) {
        // INCOMPATIBLE reuses the name of trackDematIncompatibleScreen and GENERIC reuses that of
        // trackDematGenericErrorScreen, each followed by "_reessayer_installation".
        val event = when (retryInstallFLow) {
            RetryInstallFLow.INCOMPATIBLE -> "titres_telephone_telephone_incompatible"
            RetryInstallFLow.GENERIC -> "titres_telephone_erreur_generique"
        } + "_reessayer_installation"

        analyticsManager.trackEvent(eventCategory = "canalmobile", eventAction = "clic", eventLabel = event)
    }

    /**
     * The phone is incompatible with the demat service.
     */
    fun trackDematIncompatibleScreen() {
        analyticsManager.trackScreenView("titres_telephone_telephone_incompatible", "canalmobile")
    }

    /**
     * Learn more button.
     */
    fun trackIncompatibleFaqClick() {
        analyticsManager.trackEvent(
            eventCategory = "canalmobile",
            eventAction = "clic",
            eventLabel = "en_savoir_plus"
        )
    }

    /**
     * These screens are to be used when a technical operation (post purchase or check) is pending.
     */
    fun trackPendingOpScreen() {
        // A single screen name covers every pending operation; the kind of operation is not
        // reported.
        analyticsManager.trackScreenView("titres_telephone_home_attente_chargement", "canalmobile")
    }

    /**
     * the service is out of date
     */
    fun trackDematUpdateFormerUserScreen() {
        analyticsManager.trackScreenView("titres_telephone_maj_service", "canalmobile")
    }

    enum class UpdateFlow { ESE, HCE, FORMER_USER }
    fun trackUpdateClick(updateFlow: UpdateFlow) {
        // Each branch reuses the name of one update screen: ESE and HCE match the two
        // complementary-app update screens below, and FORMER_USER matches
        // trackDematUpdateFormerUserScreen. The suffix "_mettre_a_jour" is then added.
        val event = when (updateFlow) {
            UpdateFlow.ESE -> "titres_telephone_maj_necessaire_sans_contact"
            UpdateFlow.HCE -> "titres_telephone_maj_necessaire_navigo"
            UpdateFlow.FORMER_USER -> "titres_telephone_maj_service"
        } + "_mettre_a_jour"

        analyticsManager.trackEvent(eventCategory = "canalmobile", eventAction = "clic", eventLabel = event)
    }

    fun trackDematUpdateComplementaryAppEseScreen() {
        analyticsManager.trackScreenView("titres_telephone_maj_necessaire_sans_contact", "canalmobile")
    }

    fun trackDematUpdateComplementaryAppHceScreen() {
        analyticsManager.trackScreenView("titres_telephone_maj_necessaire_navigo", "canalmobile")
    }

    fun trackReportProblemClick() {
        analyticsManager.trackEvent(
            eventCategory = "canalmobile",
            eventAction = "clic",
            eventLabel = "signaler_un_probleme"
        )
    }

    // region User properties
    fun trackUserPropertyEligibility(eligibleSupports: Set<SourceTypeDomain>) {
        // The same set is reported under the same key to both sinks, but in two forms: the
        // toString of toTrackingValue goes to AnalyticsManager, and toTrackingName goes to Batch.
        analyticsManager.trackUserProperty(
            name = "cm_eligibility",
            value = eligibleSupports.toTrackingValue().toString()
        )
        batchUserWrapper.setUserAttribute(
            key = "cm_eligibility",
            value = eligibleSupports.toTrackingName()
        )
    }

    fun trackUserPropertyNfcType(sourceTypeDomain: SourceTypeDomain) {
        // Only SIM, ESE and HCE are reported, each sent with the same string to both sinks; note
        // the spelling "eSE". Any other source type sends nothing.
        when (sourceTypeDomain) {
            SourceTypeDomain.SIM -> {
                analyticsManager.trackUserProperty("cm_android_technology", "SIM")
                batchUserWrapper.setUserAttribute("cm_android_technology", "SIM")
            }
            SourceTypeDomain.ESE -> {
                analyticsManager.trackUserProperty("cm_android_technology", "eSE")
                batchUserWrapper.setUserAttribute("cm_android_technology", "eSE")
            }
            SourceTypeDomain.HCE -> {
                analyticsManager.trackUserProperty("cm_android_technology", "HCE")
                batchUserWrapper.setUserAttribute("cm_android_technology", "HCE")
            }
            else -> Unit
        }
    }

    // endregion

    /**
     *  the user has used the purchase homePage and a dig purchase has been considered done.
     *  (it may be not successful if isSuccess is false)
     */
    fun trackFinalStatusOfCompletedPurchase(isDemat: Boolean, isSuccess: Boolean) {
        // The key depends on isDemat and the value on isSuccess. For example, isDemat true and
        // isSuccess false gives "cm_loading_phone_ok" to "no", and isDemat false and isSuccess
        // true gives "cm_loading_pass_ok" to "yes".
        val setUserAttributes = if (isDemat) {
            val key = "cm_loading_phone_ok"
            if (isSuccess) {
                key to "yes"
            } else {
                key to "no"
            }
        } else {
            val key = "cm_loading_pass_ok"
            if (isSuccess) {
                key to "yes"
            } else {
                key to "no"
            }
        }
        // Both attributes go in one call: the support ("phone" or "pass") and the loading-result
        // pair built above.
        batchUserWrapper.setUserAttributes(
            "cm_buyers_support" to if (isDemat) {
                "phone"
            } else {
                "pass"
            },
            setUserAttributes
        )
    }

    fun trackSupportPurchasedContent(products: List<TrackSupportPurchases>) {
        // Each product gets its own "cm_products_available" event, so an empty list sends nothing.
        // A missing id, name, zones or price is sent as "N/A", and a missing quantity is sent as
        // 1. The expiration date goes into the last map only when validityEnd is present;
        // otherwise that map is empty.
        products.forEach { product ->
            this.batchEventWrapper.trackUserEvent(
                "cm_products_available",
                mapOf(
                    "product_id" to (product.id ?: "N/A"),
                    "product_name" to (product.name ?: "N/A"),
                    "product_zones" to (product.zones ?: "N/A"),
                    "product_support" to if (product.isDemat) "phone" else "pass",
                    "product_quantity" to (product.qty?.toInt()?.takeIf { "null".contentEquals(it.toString()).not() } ?: 1),
                    "product_price" to (product.price?.toBatchPriceFormat() ?: "N/A")
                ),
                listOfNotNull(
                    product.validityEnd?.let { "product_expiration_date" to it }
                ).toMap()
            )
        }
    }
}
