/*
 * Declares the callbacks a tracker exposes for the ticket save and restore flows, grouped into
 * four nested interfaces that a class may implement separately. Every callback takes no argument
 * and returns nothing, so whatever an implementation records for a screen or a click must come
 * from its own fields or fixed values.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

public interface TicketsSaveRestoreTrackerDelegate {

    /**
     * Members of an interface are implicitly public and abstract, and a nested interface is
     * implicitly static, so the public modifiers here add nothing and a class can implement Save
     * without the outer interface.
     */
    interface Save {

        public void screenSaveCurrentCard();

        public void eventSaveCurrentCardTransferButtonClick();

        public void screenDialogConfirmTransferCurrentCard();

        public void eventDialogConfirmTransferCurrentCardButtonClick();

        public void screenSaveCurrentCardSuccessfully();

    }

    interface FromHome {

        public void screenOnDematHomeSaveRestoreDialog();

        public void eventOnDematHomeSaveRestoreDialogPositiveBtn();

        public void eventOnDematHomeSaveRestoreDialogNegativeBtn();

    }

    /**
     * The two AnswerNo branches are told apart by whether recoverable tickets exist, each with its
     * own screen callback and one button callback: confirm when tickets exist, block when none do.
     */
    interface FromRecoverAnother {

        // Get cards
        public void screenRecoverAnotherGetCards();

        public void eventRecoverAnotherGetCardsSelectButtonClick();

        public void screenRecoverAnotherQuestionHaveOldPhone();

        public void eventRecoverAnotherQuestionHaveOldPhoneContinueButton();

        public void screenRecoverAnotherQuestionAnswerYes();

        public void eventRecoverAnotherQuestionAnswerNoWithRecoverableTicketsConfirmButton();

        public void screenRecoverAnotherQuestionAnswerNoWithRecoverableTickets();

        public void eventRecoverAnotherQuestionAnswerNoWithoutRecoverableTicketsBlockButton();

        public void screenRecoverAnotherQuestionAnswerNoWithoutRecoverableTickets();

        public void screenRecoverAnotherSelectedCardToRecoverSummary();

        public void eventRecoverAnotherSelectedCardToRecoverSummaryRecoverButtonClick();

        public void screenRecoverAnotherPhoneSuccessfullyBlocked();

        // Success
        public void screenRecoverAnotherSuccessfullyLoaded();

    }

    /**
     * Shorter than FromRecoverAnother: it declares no question or answer callbacks, only listing,
     * summary and success.
     */
    interface FromRecoverStolen {

        // Get cards
        public void screenRecoverStolenGetCards();

        public void eventRecoverStolenGetCardsBlockPhoneButtonClick();

        public void screenRecoverStolenSelectedCardToBlockSummary();

        public void eventRecoverStolenSelectedCardToBlockSummaryRecoverButtonClick();

        // Success
        public void screenRecoverStolenSuccessfullyLoaded();

    }

}
