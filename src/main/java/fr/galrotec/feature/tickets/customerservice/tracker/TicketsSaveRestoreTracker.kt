/*
 * Sends screen views and click events of the ticket save, transfer and recovery flows to
 * AnalyticsManager, implementing the four nested delegate interfaces in one singleton. Every
 * override passes a fixed screen name or label, a category and a tag id to one of two helpers,
 * which forward them unchanged. The home dialog methods use the "canalmobile" category with
 * CANALMOBILE_ tag ids, and all the others use "sav" with SAV_ tag ids. Only constant strings are
 * held, so the calls need no particular order.
 */
package fr.galrotec.feature.tickets.customerservice.tracker

import fr.galrotec.library.analytics.AnalyticsManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TicketsSaveRestoreTracker @Inject constructor(
    private val analytics: AnalyticsManager,
) : TicketsSaveRestoreTrackerDelegate.FromHome,
    TicketsSaveRestoreTrackerDelegate.FromRecoverStolen,
    TicketsSaveRestoreTrackerDelegate.FromRecoverAnother,
    TicketsSaveRestoreTrackerDelegate.Save {
    /**
     * screenAppName and eventAppName hold the same value, as do savScreenCategory and
     * savEventCategory. Each screen method reads a screen field and each event method an event
     * field, so changing one field does not move the other kind of report.
     */
    private val screenAppName = "canalmobile"
    private val savScreenCategory = "sav"
    private val eventAppName = "canalmobile"
    private val savEventCategory = "sav"
    /**
     * No override passes an action, so every event from this class is sent with action "click" and
     * is told apart only by label and tag id.
     */
    private val defaultAction = "click"

    /**
     * Maps label to eventLabel, action to eventAction, category to eventCategory and eventName to
     * tagId. Example: eventDialogConfirmTransferCurrentCardButtonClick sends category "sav",
     * action "click", label "continue" and tag id
     * "SAV_EVENT_POPIN_TICKETS_TRANSFER_FROM_CURRENT_PHONE_TO_ANOTHER_PHONE".
     */
    private fun trackEvent(label: String, category: String, action: String = defaultAction, eventName: String) {
        analytics.trackEvent(eventCategory = category, eventAction = action, eventLabel = label, tagId = eventName)
    }

    /**
     * The category becomes the content group and eventName the tag id, while the screen name is
     * passed through unchanged.
     */
    private fun trackScreen(screenName: String, category: String, eventName: String) {
        analytics.trackScreenView(screenName = screenName, contentGroup = category, tagId = eventName)
    }

    override fun eventDialogConfirmTransferCurrentCardButtonClick() =
        trackEvent(
            label = "continue",
            category = savEventCategory,
            eventName = "SAV_EVENT_POPIN_TICKETS_TRANSFER_FROM_CURRENT_PHONE_TO_ANOTHER_PHONE",
        )

    /**
     * The two home dialog buttons are the only events filed under "canalmobile" rather than "sav",
     * which matches the content group of the dialog's screen below.
     */
    override fun eventOnDematHomeSaveRestoreDialogNegativeBtn() =
        trackEvent(
            label = "no_ticket_to_retrieve",
            category = eventAppName,
            eventName = "CANALMOBILE_EVENT_NO_TICKET_TO_RETRIEVE",
        )

    override fun eventOnDematHomeSaveRestoreDialogPositiveBtn() =
        trackEvent(
            label = "retrieve_tickets",
            category = eventAppName,
            eventName = "CANALMOBILE_EVENT_RETRIEVE_TICKETS",
        )

    /**
     * This event and the next share the label "confirm", so only their tag ids separate the
     * support choice from the tickets choice.
     */
    override fun eventRecoverAnotherGetCardsSelectButtonClick() =
        trackEvent(
            label = "confirm",
            category = savEventCategory,
            eventName = "SAV_EVENT_RETRIEVING_SUPPORT_CONFIRM_TO_ANOTHER_SUPPORT",
        )

    override fun eventRecoverAnotherQuestionAnswerNoWithRecoverableTicketsConfirmButton() =
        trackEvent(
            label = "confirm",
            category = savEventCategory,
            eventName = "SAV_EVENT_RETRIEVING_TICKETS_CONFIRM_TO_ANOTHER_SUPPORT",
        )

    /**
     * The label "block_phone" is also sent by eventRecoverStolenGetCardsBlockPhoneButtonClick, so
     * the tag id is what tells the recover-another path from the stolen-phone path.
     */
    override fun eventRecoverAnotherQuestionAnswerNoWithoutRecoverableTicketsBlockButton() =
        trackEvent(
            label = "block_phone",
            category = savEventCategory,
            eventName = "SAV_EVENT_BLOCKING_PHONE_FROM_RETRIEVING_TICKET",
        )

    override fun eventRecoverAnotherQuestionHaveOldPhoneContinueButton() =
        trackEvent(
            label = "continue",
            category = savEventCategory,
            eventName = "SAV_EVENT_CHECK_OTHER_PHONE_FROM_RETRIEVING_TICKET",
        )

    override fun eventRecoverAnotherSelectedCardToRecoverSummaryRecoverButtonClick() =
        trackEvent(
            label = "retrieving",
            category = savEventCategory,
            eventName = "SAV_EVENT_RETRIEVING_TICKETS_TO_CURRENT_SUPPORT",
        )

    override fun eventRecoverStolenGetCardsBlockPhoneButtonClick() =
        trackEvent(
            label = "block_phone",
            category = savEventCategory,
            eventName = "SAV_EVENT_BLOCKING_PHONE_FOR_RETRIEVING_TICKETS_FROM_LOST_OR_STOLEN_PHONE",
        )

    override fun eventRecoverStolenSelectedCardToBlockSummaryRecoverButtonClick() =
        trackEvent(
            label = "retrieving_tickets_from_lost_or_stolen_phone_retrieving",
            category = savEventCategory,
            eventName = "SAV_EVENT_RETRIEVING_TICKETS",
        )

    /**
     * Paired with screenSaveCurrentCard. Both tag ids end in
     * LOADED_TICKETS_TRANSFER_FROM_CURRENT_PHONE_TO_ANOTHER_PHONE and differ only in the SAV_EVENT
     * or SAV_SCREEN prefix.
     */
    override fun eventSaveCurrentCardTransferButtonClick() =
        trackEvent(
            label = "transfer",
            category = savEventCategory,
            eventName = "SAV_EVENT_LOADED_TICKETS_TRANSFER_FROM_CURRENT_PHONE_TO_ANOTHER_PHONE",
        )

    /**
     * Shares its tag id suffix with eventDialogConfirmTransferCurrentCardButtonClick, so the
     * dialog's screen view and its continue click can be joined in reports.
     */
    override fun screenDialogConfirmTransferCurrentCard() =
        trackScreen(
            screenName = "popin_tickets_transfer_from_current_phone_to_another_phone",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_POPIN_TICKETS_TRANSFER_FROM_CURRENT_PHONE_TO_ANOTHER_PHONE",
        )

    /**
     * Uses screenAppName, not savScreenCategory, which keeps the home dialog under the
     * "canalmobile" content group.
     */
    override fun screenOnDematHomeSaveRestoreDialog() =
        trackScreen(
            screenName = "retrieve_ticket_popin",
            category = screenAppName,
            eventName = "CANALMOBILE_SCREEN_RETRIEVE_TICKET",
        )

    override fun screenRecoverAnotherGetCards() =
        trackScreen(
            screenName = "support_summary_loaded_to_another_support",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_SUMMARY_LOADED_SUPPORT_TO_ANOTHER_SUPPORT",
        )

    override fun screenRecoverAnotherPhoneSuccessfullyBlocked() =
        trackScreen(
            screenName = "phone_blocked_success_tickets_disabled",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_PHONE_BLOCKED_SUCCESS_TICKETS_DISABLED_FROM_RETRIEVING_TICKET",
        )

    override fun screenRecoverAnotherQuestionAnswerNoWithRecoverableTickets() =
        trackScreen(
            screenName = "retrieving_tickets_confirm_to_another_support",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_RETRIEVING_TICKETS_CONFIRM_TO_ANOTHER_SUPPORT",
        )

    override fun screenRecoverAnotherQuestionAnswerNoWithoutRecoverableTickets() =
        trackScreen(
            screenName = "blocking_phone_from_retrieving_ticket",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_BLOCKING_PHONE_FROM_RETRIEVING_TICKET",
        )

    override fun screenRecoverAnotherQuestionAnswerYes() =
        trackScreen(
            screenName = "transfer_tickets_from_other_phone_guide",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_TRANSFER_TICKETS_GUIDE",
        )

    override fun screenRecoverAnotherQuestionHaveOldPhone() =
        trackScreen(
            screenName = "check_other_phone_availability_for_transfer",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_CHECK_OTHER_PHONE_FROM_RETRIEVING_TICKET",
        )

    override fun screenRecoverAnotherSelectedCardToRecoverSummary() =
        trackScreen(
            screenName = "retrieving_tickets_to_current_support",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_RETRIEVING_TICKETS_TO_CURRENT_SUPPORT",
        )

    override fun screenRecoverAnotherSuccessfullyLoaded() =
        trackScreen(
            screenName = "loaded_tickets_to_current_phone",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_LOADED_TICKETS_TO_CURRENT_PHONE",
        )

    override fun screenRecoverStolenGetCards() =
        trackScreen(
            screenName = "blocking_phone_for_retrieving_tickets_from_lost_or_stolen_phone",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_BLOCKING_PHONE_FOR_RETRIEVING_TICKETS_FROM_LOST_OR_STOLEN_PHONE",
        )

    override fun screenRecoverStolenSelectedCardToBlockSummary() =
        trackScreen(
            screenName = "retrieving_tickets_from_lost_or_stolen_phone",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_RETRIEVING_TICKETS_FROM_LOST_OR_STOLEN_PHONE",
        )

    /**
     * The recover-another and recover-stolen success screens use different screen names and tag
     * ids, so each path's completion is counted separately.
     */
    override fun screenRecoverStolenSuccessfullyLoaded() =
        trackScreen(
            screenName = "loaded_tickets_from_lost_or_stolen_phone",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_LOADED_TICKETS_FROM_LOST_OR_STOLEN_PHONE",
        )

    override fun screenSaveCurrentCard() =
        trackScreen(
            screenName = "loaded_tickets_transfer_from_current_phone_to_another_phone",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_LOADED_TICKETS_TRANSFER_FROM_CURRENT_PHONE_TO_ANOTHER_PHONE",
        )

    /**
     * Ends the save path begun by screenSaveCurrentCard, under the same "sav" content group.
     */
    override fun screenSaveCurrentCardSuccessfully() =
        trackScreen(
            screenName = "tickets_transfer_finalized_for_retrieval",
            category = savScreenCategory,
            eventName = "SAV_SCREEN_TICKETS_TRANSFER_FINALIZED",
        )
}
