/*
 * Describes the three states the direct-debit subscription step can show: an error with retry, a
 * list of mandates to choose from, or a no-mandate screen with a single button. Labels are string
 * resource ids with defaults, and clicks are lambdas supplied by the caller.
 */
package fr.galrotec.feature.tickets.nlplus.model

import androidx.annotation.StringRes
import fr.galrotec.feature.tickets.R

sealed interface NlpSubscriptionStepDirectDebitUiState {

    /**
     * Only retryButtonAction is required; the description and retry label fall back to their
     * default resources.
     */
    data class GenericError(
        @StringRes val description: Int = R.string.tickets_nlp_subscription_step_user_information_instructions_error,
        @StringRes val retryButtonLabel: Int = R.string.common_retry,
        val retryButtonAction: () -> Unit,
    ) : NlpSubscriptionStepDirectDebitUiState

    /**
     * primaryButtonError reuses GenericError, so a failure can be shown inside this state without
     * switching away from the mandate list.
     */
    data class Mandates(
        val configuredMandates: List<Mandate>,
        @StringRes val primaryButtonLabel: Int = R.string.common_confirm,
        val primaryButtonAction: () -> Unit,
        @StringRes val secondaryButtonLabel: Int = R.string.tickets_nlp_subscription_step_direct_debit_mandates_button,
        val secondaryButtonAction: () -> Unit,
        val primaryButtonError: GenericError? = null,
    ) : NlpSubscriptionStepDirectDebitUiState {

        /**
         * Each entry holds its own isSelected flag and action; nothing here enforces a single
         * selection.
         */
        data class Mandate(
            val isSelected: Boolean,
            val label: String,
            val iban: String,
            val action: () -> Unit,
        )
    }

    data class NoMandate(
        @StringRes val description: Int = R.string.tickets_nlp_subscription_step_direct_debit_no_mandate_description,
        @StringRes val primaryButtonLabel: Int = R.string.tickets_nlp_subscription_step_direct_debit_no_mandate_button,
        val primaryButtonAction: () -> Unit,
    ) : NlpSubscriptionStepDirectDebitUiState
}
