package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.nlp.DataRetentionDurationConsentDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.NlpGenericStepContentErrorState
import fr.galrotec.library.core.model.TextContent

/**
 * With defaultSelectedDuration = null the step opens with no duration picked.
 */
@Composable
@Preview(name = "UserConsent")
private fun UserConsentContent() {
    NlpSubscriptionStepUserConsentSuccess(
        defaultSelectedDuration = null,
        onDurationSelect = ::onDurationSelected,
        onDurationValueChange = ::onDurationChanged
    )
}

/**
 * The select callback accepts null but the change callback does not. Each reference must match its
 * parameter type exactly.
 */
private fun onDurationSelected(domain: DataRetentionDurationConsentDomain?) = Unit

private fun onDurationChanged(duration: DataRetentionDurationConsentDomain) = Unit

/**
 * LONG is preselected and an error state with a retry button is passed, so the message and the
 * button render together.
 */
@Composable
@Preview(name = "UserConsent error")
private fun UserConsentErrorContent() {
    NlpSubscriptionStepUserConsentSuccess(
        defaultSelectedDuration = DataRetentionDurationConsentDomain.LONG,
        onDurationSelect = ::onErrorDurationSelected,
        onDurationValueChange = ::onErrorDurationChanged,
        error =
            NlpGenericStepContentErrorState(
                message = R.string.tickets_nlp_subscription_step_direct_consent_error,
                modelCta =
                    RssButtonUiModel(
                        content =
                            RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                        onClick = ::onRetryClick
                    )
            )
    )
}

private fun onErrorDurationSelected(domain: DataRetentionDurationConsentDomain?) = Unit

private fun onErrorDurationChanged(duration: DataRetentionDurationConsentDomain) = Unit

/**
 * This is a separate function from the onRetryClick in the contract-signing file. Both are private
 * to their files, so the same name does not clash within the package.
 */
private fun onRetryClick() = Unit

/**
 * Same preselection as the error preview but with no error argument, so the content's default for
 * error applies.
 */
@Composable
@Preview(name = "UserConsent retry")
private fun UserConsentRetryContent() {
    NlpSubscriptionStepUserConsentSuccess(
        defaultSelectedDuration = DataRetentionDurationConsentDomain.LONG,
        onDurationSelect = ::onRetryDurationSelected,
        onDurationValueChange = ::onRetryDurationChanged
    )
}

private fun onRetryDurationSelected(domain: DataRetentionDurationConsentDomain?) = Unit

private fun onRetryDurationChanged(duration: DataRetentionDurationConsentDomain) = Unit
