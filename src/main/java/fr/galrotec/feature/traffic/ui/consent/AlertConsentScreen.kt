/*
 * Shows a screen asking the user to turn on alerts, with a privacy policy link, an enable button
 * and a decline button. AlertConsentScreen reads UiState from AlertConsentViewModel, hands it to
 * the stateless AlertConsentContent, and turns the taps into view-model actions. Results come back
 * as one-off UiEvents: success closes the screen through onBack, and failure shows a warning
 * snackbar. The decline button never reaches the view model and calls onBack directly.
 */
package fr.galrotec.feature.traffic.ui.consent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.SnackbarVisualsWithIcon
import fr.galrotec.designcompose.components.showSnackbar
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.ui.LocalSnackbarHelper
import fr.galrotec.feature.traffic.viewmodel.AlertConsentViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.collectLatest

/**
 * Stateless layout: it only renders the given state and forwards taps to the callbacks, so it can
 * be previewed without a view model.
 */
@Composable
fun AlertConsentContent(
    state: AlertConsentViewModel.UiState,
    onPrivacyPolicyClicked: () -> Unit,
    onEnableAlertsClicked: () -> Unit,
    onLaterClicked: () -> Unit,
) {
    // The handler is read here because CompositionLocals can only be read during composition, not
    // inside the non-composable onClick lambda below.
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = Modifier.fillMaxSize().padding(MaterialTheme.spacing.u3),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(fr.galrotec.feature.user.alerts.R.drawable.ic_alert_desactived),
            contentDescription = null,
            modifier = Modifier.padding(top = MaterialTheme.spacing.u6, bottom = MaterialTheme.spacing.u3),
        )

        Text(
            text = stringResource(fr.galrotec.feature.user.alerts.R.string.myalerts_popin_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge,
        )
        Text(
            text = stringResource(fr.galrotec.feature.user.alerts.R.string.myalerts_popin_description),
            modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.spacing.u1),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(fr.galrotec.feature.user.alerts.R.string.settings_notifications_explanation_agreement_2)),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = {
                    onPrivacyPolicyClicked()
                    if (state.privacyPolicyUrl.isNotBlank()) {
                        uriHandler.openUri(state.privacyPolicyUrl)
                    }
                },
            ),
            modifier = Modifier.padding(top = MaterialTheme.spacing.u2),
        )

        // The weighted spacer takes all the leftover height in the Column, pushing the two action
        // buttons to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // While isLoading is true this button is disabled and shows a spinner, so a second tap
        // cannot send another enable request during the first.
        RssButton(RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.myalerts_btn_enable_alerts)),
            onClick = onEnableAlertsClicked,
            enabled = !state.isLoading,
            loading = state.isLoading,
        ))

        // The decline button is also disabled during loading, so the user cannot leave while the
        // consent update is still pending.
        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(fr.galrotec.feature.user.alerts.R.string.common_decline)),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = onLaterClicked,
                enabled = !state.isLoading,
            ),
            modifier = Modifier.padding(top = MaterialTheme.spacing.u2),
        )
    }
}

/**
 * Renders the idle state with a sample URL and no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
fun AlertConsentContentPreview() {
    RatpTheme {
        AlertConsentContent(
            state = AlertConsentViewModel.UiState(
                isLoading = false,
                privacyPolicyUrl = "https://privacy.example/policy",
            ),
            onPrivacyPolicyClicked = {},
            onEnableAlertsClicked = {},
            onLaterClicked = {},
        )
    }
}

@Composable
fun AlertConsentScreen(
    model: AlertConsentViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    // The lifecycle-aware collection stops reading uiState while the screen is below the started
    // state.
    val state by model.uiState.collectAsStateWithLifecycle()
    // The text is resolved here because stringResource is composable and cannot be called from the
    // coroutine in LaunchedEffect.
    val message = stringResource(fr.galrotec.feature.user.alerts.R.string.account_management_error_loading_failed)
    val snackbarHelper = LocalSnackbarHelper.current

    // The Unit key starts this collector once, when the screen enters composition, and keeps the
    // onBack, message and snackbarHelper values it captured then.
    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of an earlier event if a newer one arrives before
        // that handling finishes.
        model.uiEvent.collectLatest { event ->
            when (event) {
                // A successful update leaves the screen, which has the same effect as the user
                // going back.
                AlertConsentViewModel.UiEvent.UpdateConsentSuccess -> onBack()
                // On failure the screen stays open, so the user can try the enable button again.
                AlertConsentViewModel.UiEvent.UpdateConsentFailure -> {
                    snackbarHelper.showSnackbar(
                        SnackbarVisualsWithIcon(
                            message = message,
                            icon = R.drawable.ic_warning,
                        ),
                    )
                }
            }
        }
    }

    AlertConsentContent(
        state = state,
        onPrivacyPolicyClicked = { model.sendAction(AlertConsentViewModel.UiAction.OnPrivacyPolicyClicked) },
        onEnableAlertsClicked = { model.sendAction(AlertConsentViewModel.UiAction.OnEnableAlertsClicked) },
        onLaterClicked = onBack,
    )
}
