/*
 * Sends analytics for the contract-writing flow to two back ends. Most methods call
 * AnalyticsManager with a fixed screen or event name, the "canalmobile" group and a tag id, while
 * three screen views go through PianoAnalyticsManager page-display tags instead. Four methods
 * implement TicketsWriteContractDelegate and the rest are called directly. Several methods derive
 * part of a name, label or tag from the SourceTypeDomain they receive. The class keeps no state
 * beyond the two injected managers, so each call sends one independent event and calls may come in
 * any order.
 */
package fr.galrotec.feature.tickets.writecontract.tracker

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.common.tracker.toCategoryTracking
import fr.galrotec.feature.tickets.common.tracker.toSupportTracking
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance per injection graph; because it holds no mutable state, concurrent or
 * repeated calls do not interfere.
 */
@Singleton
class WriteContractTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
) : TicketsWriteContractDelegate {

    /**
     * Fills the parameters of the ecommerce "level_end" event: a fixed level name, the success
     * flag, and a category and support value both derived from the source type through the shared
     * tracking mappers.
     */
    private fun EventParameters.fillEcommerceCardParams(
        success: Boolean,
        sourceTypeDomain: SourceTypeDomain,
    ) {
        setParam("level_name", "chargement")
        setParam("success", success)
        setParam("item_category", sourceTypeDomain.toCategoryTracking())
        setParam("loading_support", sourceTypeDomain.toSupportTracking())
    }

    /**
     * Builds the parameters inside the EventParameters lambda, so all four values are set before
     * the event is sent.
     */
    fun trackEcommerceWriteCard(success: Boolean, sourceTypeDomain: SourceTypeDomain) =
        analyticsManager.trackEvent(
            "level_end",
            EventParameters {
                it.fillEcommerceCardParams(success, sourceTypeDomain)
            },
        )

    override fun trackEventGoToFinalizeWritingPassLoadButton() = analyticsManager.trackEvent(
        eventCategory = "canalmobile",
        eventAction = "click",
        eventLabel = "loading_ticket",
        tagId = "CANALMOBILE_EVENT_LOADING_TICKET_PASS_NAVIGO",
    )

    /**
     * The label is "ticket_return_" plus a suffix per source type, e.g. HCE gives
     * "ticket_return_phone_hce"; the when is an expression over the enum, so a new
     * SourceTypeDomain value will not compile until a branch is added here.
     */
    override fun trackEventWritingDoneBackHomeButton(sourceType: SourceTypeDomain) =
        analyticsManager.trackEvent(
            eventCategory = "canalmobile",
            eventAction = "click",
            eventLabel = "ticket_return_" + when (sourceType) {
                SourceTypeDomain.SIM -> "phone_sim"
                SourceTypeDomain.ESE -> "phone_ese"
                SourceTypeDomain.HCE -> "phone_hce"
                SourceTypeDomain.EXTERNAL_CARD -> "pass_navigo_android"
            },
            tagId = "CANALMOBILE_EVENT_TICKET_RETURN",
        )

    /**
     * The three pass screen views below go to Piano through generated PageDisplayTag constants
     * rather than through free-text screen names.
     */
    fun trackPassLoadedSuccessfullyScreenView() =
        pianoAnalyticsManager.trackPageDisplay(
            tag = PageDisplayTag.BjrAppTicketsPageLoadBuyATicketPassLoadedSuccessfully,
        )

    fun trackPassLoadingFailedScreenView() =
        pianoAnalyticsManager.trackPageDisplay(
            tag = PageDisplayTag.BjrAppTicketsPageLoadBuyATicketPassLoadingFailed,
        )

    fun trackPassLoadingScreenView() =
        pianoAnalyticsManager.trackPageDisplay(
            tag = PageDisplayTag.BjrAppTicketsPageLoadBuyATicketPassLoading,
        )

    override fun trackScreenGoToFinalizeWritingPass() = analyticsManager.trackScreenView(
        screenName = "ticket_loading_finalization_pass_navigo",
        contentGroup = "canalmobile",
        tagId = "CANALMOBILE_SCREEN_TICKET_LOADING_FINALIZATION_PASS_NAVIGO",
    )

    override fun trackScreenWriteOnPassWriteInProgress() = analyticsManager.trackScreenView(
        screenName = "purchase_loading_pass_navigo",
        contentGroup = "canalmobile",
        tagId = "CANALMOBILE_SCREEN_PURCHASE_LOADING_PASS_NAVIGO",
    )

    /**
     * Unlike the hand-written labels above, the screen-name suffix here comes from
     * toSupportTracking, so it follows that shared mapping.
     */
    fun trackWriteContractFailure(sourceTypeDomain: SourceTypeDomain) = analyticsManager.trackScreenView(
        screenName = "ticket_load_failure_" + sourceTypeDomain.toSupportTracking(),
        contentGroup = "canalmobile",
        tagId = "CANALMOBILE_SCREEN_TICKET_LOAD_FAILURE",
    )

    /**
     * Only a screen name and group are passed here, with no tag id, unlike the other screen views.
     */
    fun trackWriteContractLoading() {
        analyticsManager.trackScreenView(
            screenName = "parcours_achat_chargement_titre_telephone",
            contentGroup = "canalmobile",
        )
    }

    fun trackWriteContractLoadingPassScreen() = analyticsManager.trackScreenView(
        screenName = "pass_navigo_reading_finalizing",
        contentGroup = "canalmobile",
        tagId = "CANAMOBILE_SCREEN_PASS_NAVIGO_READING",
    )

    /**
     * The screen name again uses toSupportTracking, but the tag is chosen separately:
     * EXTERNAL_CARD gets the pass tag, while SIM, ESE and HCE all share the phone tag.
     */
    fun trackWriteContractSuccess(sourceTypeDomain: SourceTypeDomain) {
        analyticsManager.trackScreenView(
            screenName = "loaded_tickets_on_" + sourceTypeDomain.toSupportTracking(),
            contentGroup = "canalmobile",
            tagId = if(sourceTypeDomain == SourceTypeDomain.EXTERNAL_CARD)
                "CANALMOBILE_SCREEN_LOADED_TICKETS_PASS_NAVIGO" else
                    "CANALMOBILE_SCREEN_LOADED_TICKETS_ON_PHONE",
        )
    }

}
