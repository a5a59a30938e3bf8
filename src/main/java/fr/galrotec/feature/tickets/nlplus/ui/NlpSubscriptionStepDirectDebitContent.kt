/*
 * Draws the subscription's direct-debit step from its view model. On opening, the step asks for
 * the mandates and starts listening for one-off events. The drawn state picks one of four views: a
 * spinner, an error with a retry, the mandate list with two buttons, or a no-mandate notice with
 * one button. Events become calls to the stepper's callback or to navigation actions. Every
 * button's label and action comes from the state, so the composable itself only chooses which view
 * to draw.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.component.NlpDirectDebitMandateUiModel
import fr.galrotec.feature.tickets.component.NlpDirectDebitMandatesSelectorList
import fr.galrotec.feature.tickets.navigation.nlplus.NlpStepperNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.NlpSubscriptionStepDirectDebitUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepDirectDebitViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.collectLatest

/**
 * Direct-debit step of the subscription stepper: picks one of the account's mandates or leads to
 * adding one. Written from its caller in NlpSubscriptionStepperRoute, in the shape of the other
 * steps (login result in, events out, state drawn).
 */
@Composable
fun NlpSubscriptionStepDirectDebitContent(
    navigationActions: NlpStepperNavigationActions,
    onStepValidated: (isValidated: Boolean) -> Unit,
    model: NlpSubscriptionStepDirectDebitViewModel = hiltViewModel(),
) {
    // A login asked by this step reports back here; a granted access reloads the mandates.
    LaunchedEffect(navigationActions.loginNavigationActions.featureAccessResult()) {
        // The effect restarts whenever the reported result changes, and a null result sends
        // nothing.
        navigationActions.loginNavigationActions.featureAccessResult()?.let {
            model.sendIntent(NlpSubscriptionStepDirectDebitViewModel.UiAction.ProcessFeatureAccessResult(it))
        }
    }
    // Keyed on Unit, this runs once each time the step enters composition and is cancelled when
    // the step leaves, which also ends the event collection.
    LaunchedEffect(Unit) {
        // The mandates flow emits once asked: the step asks for them when it opens.
        model.uiState.value.refreshAction()
        // collectLatest cancels an event's handling if a newer event arrives before it returns;
        // each handler here returns at once.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is NlpSubscriptionStepDirectDebitViewModel.UiEvent.ConfirmStep -> onStepValidated(event.isValidated)
                NlpSubscriptionStepDirectDebitViewModel.UiEvent.NavigateToAddMandate -> navigationActions.toFillIBAN()
                // ConfirmStep passes its flag straight to the stepper, while the other two events
                // carry no data and only navigate.
                NlpSubscriptionStepDirectDebitViewModel.UiEvent.ShowLoginAccess -> navigationActions.toLogin()
            }
        }
    }
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Copied into local vals so the null and type checks in the when below can smart cast them.
    val error = state.isError
    val content = state.content
    // The order sets precedence: loading hides an error and content, and an error hides content.
    // For example, isLoading true with isError set still shows the spinner. Content of another
    // kind, or none, draws nothing.
    when {
        state.isLoading -> CircularProgressIndicator(modifier = Modifier.padding(vertical = MaterialTheme.spacing.u1_5))
        error != null -> DirectDebitError(error)
        content is NlpSubscriptionStepDirectDebitUiState.Mandates -> DirectDebitMandates(content)
        content is NlpSubscriptionStepDirectDebitUiState.NoMandate -> DirectDebitNoMandate(content)
        else -> Unit
    }
}

/**
 * Shows an error's description with a single retry button whose label and action come from the
 * error. It is used both for the whole step and under the mandate list.
 */
@Composable
private fun DirectDebitError(error: NlpSubscriptionStepDirectDebitUiState.GenericError) {
    NlpSubscriptionStepContentError(
        errorDescription = stringResource(error.description),
        buttonUiModel = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(error.retryButtonLabel)),
            onClick = error.retryButtonAction,
        ),
    )
}

@Composable
private fun DirectDebitMandates(mandates: NlpSubscriptionStepDirectDebitUiState.Mandates) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.Start,
    ) {
        // Selection is carried by each mapped mandate's isSelected flag and action; the list's own
        // onSelectedMandate and onItemSelected are given nothing to do.
        NlpDirectDebitMandatesSelectorList(
            mandates = mandates.configuredMandates.map {
                NlpDirectDebitMandateUiModel(
                    isSelected = it.isSelected,
                    accountLabel = it.label,
                    iban = it.iban,
                    action = it.action,
                )
            },
            onSelectedMandate = null,
            onItemSelected = {},
        )
        // An error tied to the primary button is drawn just above it with its own retry, and the
        // mandate list stays on screen.
        mandates.primaryButtonError?.let { DirectDebitError(it) }
        // The primary button keeps the button's default theme, and the secondary button below it
        // is tertiary.
        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(mandates.primaryButtonLabel)),
                onClick = mandates.primaryButtonAction,
            ),
        )
        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(mandates.secondaryButtonLabel)),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = mandates.secondaryButtonAction,
            ),
        )
    }
}

/**
 * When the account has no mandate, only a description and the primary button are shown.
 */
@Composable
private fun DirectDebitNoMandate(noMandate: NlpSubscriptionStepDirectDebitUiState.NoMandate) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = stringResource(noMandate.description), style = MaterialTheme.typography.bodyMedium)
        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(noMandate.primaryButtonLabel)),
                onClick = noMandate.primaryButtonAction,
            ),
        )
    }
}
