package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.NlpSubscriptionStepDirectDebitAddMandateUiState
import fr.galrotec.feature.tickets.nlplus.model.mainBtn

/**
 * Preview of the add-mandate step with the account label field. The placeholder is looked up for
 * the same field type as `type`, so change both arguments together.
 */
@Composable
@Preview(name = "UserInformation")
private fun AddIbanContent() {
    // Copying mainBtn with loading = true shows the main button's busy state without changing the
    // shared mainBtn.
    NlpSubscriptionStepDirectDebitAddMandateContent(
        NlpSubscriptionStepDirectDebitAddMandateUiState(
            title = R.string.tickets_nlp_subscription_step_direct_debit_actionbar_title,
            body = R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_description,
            field = NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredField(
                type = NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredFieldType.ACCOUNT_LABEL,
                title =
                    R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_field_account_label_title,
                placeholder =
                    NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredField.getPlaceholderValue(
                        NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredFieldType.ACCOUNT_LABEL
                    ),
                onValueChange = ::onAccountLabelChange
            ),
            errorCard = NlpSubscriptionStepDirectDebitAddMandateUiState.ErrorCard(),
            model = mainBtn.copy(loading = true)
        )
    )
}

/**
 * Every value is discarded because the preview has no state to update.
 */
private fun onAccountLabelChange(value: String) = Unit
