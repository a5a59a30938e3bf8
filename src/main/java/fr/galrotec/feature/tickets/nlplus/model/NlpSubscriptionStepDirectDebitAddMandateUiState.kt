/*
 * Holds the screen state for the step that adds a direct debit mandate. Its texts are string
 * resource ids with defaults. It also has one required account label field, an optional error card
 * and a main button. Each RequiredField holds its current text, an optional error and a validation
 * callback that takes the typed text.
 */
package fr.galrotec.feature.tickets.nlplus.model

import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

data class NlpSubscriptionStepDirectDebitAddMandateUiState(
    @StringRes val title: Int = R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_title,
    @StringRes val description: Int = R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_description,
    @StringRes val nextStepTitle: Int = R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_next_steps_title,
    @StringRes val nextStepDescription: Int = R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_next_steps_description,
    val accountLabelField: RequiredField,
    val errorCard: ErrorCard? = null,
    val btn: RssButtonUiModel = NlpSubscriptionStepDirectDebitUiStateKt.getMainBtn(),
) {
    /**
     * A new field starts with empty text and no error. Because inputValidation is a lambda,
     * data-class equality also compares its reference.
     */
    data class RequiredField(
        val type: RequiredFieldType,
        @StringRes val title: Int,
        @StringRes val placeHolder: Int? = null,
        val inputValidation: (String) -> Unit,
        val inputValue: String = "",
        @StringRes val inputError: Int? = null,
    ) {
        companion object {
            @StringRes
            fun getPlaceholderValue(type: RequiredFieldType): Int? {
                // The when has no else branch, so adding a RequiredFieldType value will not
                // compile until it is mapped here.
                return when (type) {
                    RequiredFieldType.ACCOUNT_LABEL -> R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_field_account_label_placeholder
                }
            }

            @StringRes
            fun getErrorValue(type: RequiredFieldType): Int {
                // This maps each type to its empty-value error, the same way getPlaceholderValue
                // maps placeholders.
                return when (type) {
                    RequiredFieldType.ACCOUNT_LABEL -> R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_field_account_label_empty
                }
            }
        }
    }

    data class ErrorCard(
        val title: Int = R.string.common_error_happened,
        val description: Int = R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_error,
        val backgroundColor: Int = R.color.ticket_error_background,
        val icon: Int = R.drawable.ic_perturbation_critical,
    )

    /**
     * ACCOUNT_LABEL is the only value, and both companion mappings cover it.
     */
    enum class RequiredFieldType {
        ACCOUNT_LABEL,
    }
}
