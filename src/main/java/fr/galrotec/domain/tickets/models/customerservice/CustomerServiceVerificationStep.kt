/*
 * Lists the states of the customer-service verification process as a sealed set, so an exhaustive
 * when must handle every state; all but one are singletons without data.
 */
package fr.galrotec.domain.tickets.models.customerservice

/**
 * The steps of the customer service verification process.
 */
sealed interface CustomerServiceVerificationStep {
    data object SelectSourceTypeState : CustomerServiceVerificationStep

    data object UpToDateState : CustomerServiceVerificationStep

    data object ContractNotValidAnymoreState : CustomerServiceVerificationStep

    data object PendingContractOnAnotherSourceTypeState : CustomerServiceVerificationStep

    data object ContractRefundedState : CustomerServiceVerificationStep

    data object PendingRefundedState : CustomerServiceVerificationStep

    data object RedirectFillFormState : CustomerServiceVerificationStep

    data object RedirectPassState : CustomerServiceVerificationStep

    data object AskUserSamePhoneState : CustomerServiceVerificationStep

    /**
     * The only state carrying data: the id of the pending operation to load.
     */
    data class LoadPendingOperationState(val pendingOperationId : String) : CustomerServiceVerificationStep
}
