/*
 * Contract signing step inside the stepper. The entry passes login results to the view model and
 * reacts to its events: confirming the step, opening login, opening the downloaded contract PDF in
 * an external viewer, and opening the terms page. The state holds two partial states, one for
 * downloading and one for signing, each with a loading flag, an optional error resource and an
 * action. UiScreen shows a loader while either one is loading, a full error view only for signing
 * errors, and otherwise the instruction view. The instruction view shows a download error inline
 * and keeps the sign button disabled until a locally held checkbox is ticked.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepContractSigningViewModel.PartialUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepContractSigningViewModel.UiState
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.SpanifyLinkText
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.navigation.nlplus.NlpStepperNavigationActions
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepContractSigningViewModel
import fr.galrotec.library.core.android.utils.getFileUri
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * isLoading = true selects the instruction text above the spinner.
 */
@Composable
@Preview(
    name = "ContractSign - Loading"
)
private fun ContractSigningLoadingPreview() {
    ContractLoading(isLoading = true, isSigning = false)
}

/**
 * The signing error view with a retry action. SignError draws only when errorMessage is non-null,
 * so this preview has to set it.
 */
@Composable
@Preview(
    name = "ContractSign - InError with Retry"
)
private fun ContractSigningErrorContent() {
    SignError(PartialUiState(errorMessage = R.string.common_error_happened_retry, action = ::onRetryClick))
}

@Composable
@Preview(
    name = "ContractSign - Contract"
)
private fun ContractSigningContent() {
    Instruction(
        UiState(
            downloadContractState = PartialUiState(action = ::onCloseClick),
            signContractState = PartialUiState(action = ::onSignClick),
            cguUrlAction = ::onCancelClick
        )
    )
}

/**
 * The instruction view with a download error set. The error is shown inline above the download
 * button, not as a full error view.
 */
@Composable
@Preview(
    name = "ContractSign - Contract Retry pdf"
)
private fun ContractSigningRetryPreview() {
    Instruction(
        UiState(
            downloadContractState = PartialUiState(
                errorMessage = R.string.common_error_happened_retry,
                action = ::onRetryUpdateClick
            ),
            signContractState = PartialUiState(action = ::onRetryStateClick),
            cguUrlAction = ::onRetryLastClick
        )
    )
}

/**
 * No-op callbacks that only supply () -> Unit references for the previews above.
 */
private fun onRetryClick() = Unit

private fun onCloseClick() = Unit

private fun onSignClick() = Unit

private fun onCancelClick() = Unit

private fun onRetryUpdateClick() = Unit

private fun onRetryStateClick() = Unit

private fun onRetryLastClick() = Unit

/**
 * The login effect, the event collector and the screen all use the same view model, obtained by
 * default from hiltViewModel. onStepValidated is called only from the event collector, so the
 * stepper learns about the step only through a ConfirmStep event.
 */
@Composable
fun NlpSubscriptionStepContractSigningContent(
    viewModel: NlpSubscriptionStepContractSigningViewModel = hiltViewModel(),
    navigationActions: NlpStepperNavigationActions,
    onStepValidated: (isValidated: Boolean) -> Unit,
) {
    val featureAccessState = navigationActions.loginNavigationActions.featureAccessResult()
    // Keyed on the access result read during composition; it reruns when that result changes, and
    // forwards any non-null result, true or false, to the view model.
    LaunchedEffect(featureAccessState) {
        navigationActions.loginNavigationActions.featureAccessResult()
            ?.let { result ->
                viewModel.sendIntent(
                    NlpSubscriptionStepContractSigningViewModel.UiAction.ProcessFeatureAccessResult(result)
                )
            }
    }
    ProcessEvent(
        uiEvent = viewModel.uiEvent,
        navigationActions = navigationActions,
        onStepValidated = onStepValidated,
    )
    UiScreen(viewModel.uiState)
}

/**
 * One collector keyed on Unit. It uses the context captured from composition to build file URIs,
 * check for a viewer and start activities.
 */
@Composable
private fun ProcessEvent(
    uiEvent: SharedFlow<NlpSubscriptionStepContractSigningViewModel.UiEvent>,
    navigationActions: NlpStepperNavigationActions,
    onStepValidated: (isValidated: Boolean) -> Unit,
) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        uiEvent.collectLatest { event ->
            when (event) {
                is NlpSubscriptionStepContractSigningViewModel.UiEvent.ConfirmStep -> onStepValidated(event.isValidated)
                NlpSubscriptionStepContractSigningViewModel.UiEvent.NavigateToLogin -> navigationActions.toLogin()
                is NlpSubscriptionStepContractSigningViewModel.UiEvent.ShowContractPdf -> {
                    // getFileUri turns the downloaded contract file into a URI for the external
                    // viewer. The intent declares the PDF MIME type, so only apps that handle PDFs
                    // match.
                    val contractFileUri = event.contractFile.getFileUri(context)
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(contractFileUri, "application/pdf")
                        // NO_HISTORY keeps the viewer out of the back stack once the user leaves
                        // it. GRANT_READ_URI_PERMISSION lets the viewer read the URI it receives.
                        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    // resolveActivity returns null when no app can show the PDF. Calling
                    // startActivity in that case would throw ActivityNotFoundException, so a short
                    // toast is shown instead.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    } else {
                        Toast.makeText(context, R.string.common_no_pdf_app, Toast.LENGTH_SHORT).show()
                    }
                }

                is NlpSubscriptionStepContractSigningViewModel.UiEvent.NavigateToCgu -> {
                    // The terms page opens through navigationActions.openWebView with the
                    // composition's context and the URL from the event.
                    navigationActions.openWebView(context, event.url)
                }
            }
        }
    }
}

/**
 * Priority order: download loading, then signing loading, then signing error, then the instruction
 * view. Example: download loading together with a signing error shows the download loader. A
 * download error on its own still shows the instruction view, because only signing errors replace
 * the screen.
 */
@Composable
private fun UiScreen(
    uiState: StateFlow<NlpSubscriptionStepContractSigningViewModel.UiState>,
) {
    uiState.collectAsStateWithLifecycle().value.let { state ->
        when {
            state.downloadContractState.isLoading -> ContractLoading(
                isLoading = true,
                isSigning = false,
            )

            state.signContractState.isLoading -> ContractLoading(
                isLoading = false,
                isSigning = true,
            )

            // Only the signing error replaces the screen. Its retry button runs
            // signContractState.action again.
            state.signContractState.errorMessage != null -> SignError(
                signContractState = state.signContractState,
            )

            else -> Instruction(
                state = state,
            )
        }
    }
}

/**
 * The text depends only on isLoading: true shows the signing instructions, false shows the
 * signing-in-progress text. The spinner is centred under it.
 */
@Composable
private fun ContractLoading(
    isLoading: Boolean,
    isSigning: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(
                if (isLoading) {
                    R.string.tickets_nlp_subscription_step_signing_instructions
                } else {
                    R.string.tickets_nlp_subscription_step_signing_signing_loading
                },
            ),
            modifier = Modifier
                .padding(
                    bottom = MaterialTheme.spacing.u1_5,
                ),
        )
        CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
    }
}

/**
 * Draws nothing when errorMessage is null. Otherwise it shows the shared error view, with a retry
 * button that runs the signing action again and never shows a spinner.
 */
@Composable
private fun SignError(
    signContractState: NlpSubscriptionStepContractSigningViewModel.PartialUiState,
) {
    // errorMessage is converted with toInt before lookup, so it must hold a valid string resource
    // id.
    signContractState.errorMessage?.let { errorRes ->
        NlpSubscriptionStepContentError(
            errorDescription = stringResource(errorRes.toInt()),
            buttonUiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_retry),
                ),
                onClick = signContractState.action,
                loading = false,
            ),
        )
    }
}

/**
 * The terms checkbox is held in remember, not in the view model, so it resets to unticked whenever
 * this view leaves composition. Example: while signing loads, UiScreen shows the loader instead.
 * If signing then fails and the view comes back, the user has to tick the box again before
 * signing.
 */
@Composable
private fun Instruction(
    state: NlpSubscriptionStepContractSigningViewModel.UiState,
) {
    // Starts unticked on every entry into composition, which keeps the sign button disabled until
    // the user ticks it.
    var isCheckboxChecked by remember { mutableStateOf(false) }
    val cguCheckboxText = stringResource(R.string.tickets_nlp_subscription_step_signing_cgvu_checkbox)
    val cguLinkText = stringResource(R.string.tickets_nlp_subscription_step_signing_cgvu_checkbox_highlight)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.tickets_nlp_subscription_step_signing_instructions),
            modifier = Modifier
                .padding(
                    bottom = MaterialTheme.spacing.u1_5,
                ),
        )
        // A download error is shown in the error colour above the download button. The button
        // stays available, and retrying runs the same download action.
        state.downloadContractState.errorMessage?.let { errorResId ->
            Text(
                text = stringResource(errorResId.toInt()),
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier
                    .padding(
                        bottom = MaterialTheme.spacing.u1_5,
                    ),
            )
        }
        // A secondary-themed download button whose click and spinner come from the download
        // partial state.
        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_nlp_subscription_step_signing_download_btn),
                ),
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = state.downloadContractState.action,
                loading = state.downloadContractState.isLoading,
            ),
        )
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(
                    vertical = MaterialTheme.spacing.u1_5,
                ),
        ) {
            Checkbox(
                checked = isCheckboxChecked,
                onCheckedChange = { isChecked ->
                    isCheckboxChecked = isChecked
                },
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Top),
            )
            SpanifyLinkText(
                text = cguCheckboxText,
                start = cguCheckboxText.indexOf(cguLinkText),
                end = cguCheckboxText.indexOf(cguLinkText) + cguLinkText.length,
                modifier = Modifier.padding(start = MaterialTheme.spacing.u1),
                onClickLink = state.cguUrlAction,
            )
        }
        // Enabled only while the local checkbox is ticked. A click runs the signing action from
        // the state.
        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_nlp_subscription_step_signing_sign_btn),
                ),
                enabled = isCheckboxChecked,
                onClick = state.signContractState.action,
                loading = state.signContractState.isLoading,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun InstructionPreview() {
    RatpTheme {
        Instruction(
            state = NlpSubscriptionStepContractSigningViewModel.UiState(
                downloadContractState = NlpSubscriptionStepContractSigningViewModel.PartialUiState(action = {}),
                signContractState = NlpSubscriptionStepContractSigningViewModel.PartialUiState(action = {}),
                cguUrlAction = {},
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LoadingPreview() {
    RatpTheme {
        ContractLoading(
            isLoading = false,
            isSigning = true,
        )
    }
}

/**
 * The instruction view with an inline download error message.
 */
@Preview(showBackground = true)
@Composable
private fun DownloadErrorPreview() {
    RatpTheme {
        Instruction(
            state = NlpSubscriptionStepContractSigningViewModel.UiState(
                downloadContractState = NlpSubscriptionStepContractSigningViewModel.PartialUiState(
                    errorMessage = R.string.common_no_pdf_app,
                    action = {},
                ),
                signContractState = NlpSubscriptionStepContractSigningViewModel.PartialUiState(action = {}),
                cguUrlAction = {},
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DownloadingPreview() {
    RatpTheme {
        ContractLoading(
            isLoading = true,
            isSigning = false,
        )
    }
}

/**
 * The full signing error view, with a string resource set as its error message.
 */
@Preview(showBackground = true)
@Composable
private fun ErrorPreview() {
    RatpTheme {
        SignError(
            signContractState = NlpSubscriptionStepContractSigningViewModel.PartialUiState(
                errorMessage = R.string.common_retry,
                action = {},
            ),
        )
    }
}
