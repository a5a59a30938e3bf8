/*
 * User information step. The entry passes two kinds of returning result to the view model, coming
 * back from the user info webview and coming back from login. It also collects the view model's
 * events: open the webview, confirm the step, open login. The screen renders one of four states:
 * filled account, error with retry, instruction, or loading. In the filled view, the edit button
 * runs the state's own modifyAction, while the complete button sends ConfirmClicked; in the
 * instruction view, the button runs the state's btnAction.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepUserInformationViewModel
import fr.galrotec.library.core.model.TextContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.navigation.nlplus.NlpStepperNavigationActions
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepUserInformationViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepUserInformationViewModel.UiEvent
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepUserInformationViewModel.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * The error view built with plain strings through TextString instead of resources.
 */
@Composable
@Preview(name = "UserInformation error")
private fun UserInformationErrorContent() {
    NlpSubscriptionStepContentError(
        errorDescription = "Une erreur est survenue",
        buttonUiModel =
            RssButtonUiModel(
                content =
                    RssButtonContentUiModel.TextOnly(
                        TextContent.TextString("Réessayer")
                    ),
                onClick = ::onRetryInfoClick,
                loading = false
            )
    )
}

private fun onRetryInfoClick() = Unit

/**
 * filledSuccess is an extension on AccountFilled, so the preview builds a state and calls it
 * directly.
 */
@Composable
@Preview(name = "UserInformation")
private fun UserInformationContent() {
    NlpSubscriptionStepUserInformationViewModel.UiState.AccountFilled(
                fullName = "Monsieur Bob Sponge",
                birthdate = "Né le 14/07/1986",
                address1 = "75000 124 Conch Street",
                address2 = "Bikini Bottom",
                email = "bob.sponge@mail.example",
                phone = "0120304050",
                modifyAction = ::onEditClick
            ).filledSuccess(
        onContinue = ::onSaveClick
    )
}

private fun onEditClick() = Unit

private fun onSaveClick() = Unit

/**
 * The two return effects are independent: the webview one sends ComingBackFromWebView, and the
 * login one sends ProcessFeatureAccessResult.
 */
@Composable
fun NlpSubscriptionStepUserInformationContent(
    model: NlpSubscriptionStepUserInformationViewModel = hiltViewModel(),
    onStepValidated: (isValidated: Boolean) -> Unit,
    navigationActions: NlpStepperNavigationActions,
) {
    // When the user came back from the webview
    val userInfoWebviewNavigationActions = navigationActions.userInfoWebviewNavigationActions
    // Read during composition only to key the effect below, so the effect reruns when the webview
    // result changes.
    val backFromUserInfoWebviewResult = userInfoWebviewNavigationActions.getBackFromUserInfoWebviewResult()
    LaunchedEffect(backFromUserInfoWebviewResult) {
        // Compared with true explicitly, so both false and null are ignored. While the value stays
        // true the key does not change and the intent is not sent again.
        if (userInfoWebviewNavigationActions.getBackFromUserInfoWebviewResult() == true) {
            model.sendIntent(UiAction.ComingBackFromWebView)
        }
    }

    // When the user comes back from a login flow
    val resultFromLogin = navigationActions.loginNavigationActions.featureAccessResult()
    // Keyed on the login result; reruns when it changes and forwards any non-null result, true or
    // false.
    LaunchedEffect(resultFromLogin) {
        val featureAccessResult = navigationActions.loginNavigationActions.featureAccessResult()
        featureAccessResult?.let { accessResult ->
            model.sendIntent(UiAction.ProcessFeatureAccessResult(accessResult))
        }
    }

    // ProcessEvent is an extension composable on the event flow, with one collector keyed on Unit.
    model.uiEvent.ProcessEvent(onStepValidated, navigationActions)

    // A new onConfirm lambda is built on each composition; it only sends ConfirmClicked.
    model.uiState.uiScreen(onConfirm = { model.sendIntent(UiAction.ConfirmClicked) })
}

/**
 * NavigateToWebView opens the user info webview with the URL from the event, and its result
 * returns through the webview effect in the entry. ConfirmStep reports validation to the stepper,
 * and NavigateToLogin opens login.
 */
@Composable
private fun SharedFlow<UiEvent>.ProcessEvent(
    onStepValidated: (isValidated: Boolean) -> Unit,
    navigationActions: NlpStepperNavigationActions,
) {
    LaunchedEffect(Unit) {
        collectLatest { event ->
            when (event) {
                is UiEvent.NavigateToWebView ->
                    navigationActions.toUserInfoWebview(event.url)
                is UiEvent.ConfirmStep -> onStepValidated.invoke(event.isValidated)
                UiEvent.NavigateToLogin -> navigationActions.toLogin()
            }
        }
    }
}

/**
 * Loading is matched by equality, the other states by type. ErrorRetry maps its description and
 * label resources, and shows a spinner on the retry button while retryIsLoading is true.
 */
@Composable
private fun StateFlow<UiState>.uiScreen(onConfirm: () -> Unit) {
    when (val state = collectAsStateWithLifecycle().value) {
        is UiState.AccountFilled -> state.filledSuccess(onContinue = onConfirm)
        is UiState.ErrorRetry ->
            NlpSubscriptionStepContentError(
                errorDescription = stringResource(id = state.description),
                buttonUiModel =
                    RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(state.retryLabel)),
                        onClick = state.retryAction,
                        loading = state.retryIsLoading,
                    ),
            )
        is UiState.Instruction -> instruction(state.btnAction)
        UiState.Loading -> loading()
    }
}

/**
 * A centred spinner with u1_5 vertical padding.
 */
@Composable
private fun loading() {
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.padding(vertical = MaterialTheme.spacing.u1_5))
    }
}

/**
 * The state's texts are shown as given, without any formatting here, in three groups separated by
 * dividers: personal details, address, contact details.
 */
@Composable
private fun UiState.AccountFilled.filledSuccess(onContinue: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        /* Personal information */
        Text(text = fullName)
        Text(text = birthdate)

        HorizontalDivider(modifier = Modifier.padding(vertical = MaterialTheme.spacing.u1))

        /* Address */
        Text(text = address1)
        Text(text = address2)

        HorizontalDivider(modifier = Modifier.padding(vertical = MaterialTheme.spacing.u1))

        /* Contact information */
        Text(text = email)
        Text(text = phone)

        /* CTA */
        Row(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u1_5),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The complete button runs onContinue, which the entry wires to ConfirmClicked.
            RssButton(
                RssButtonUiModel(
                    content =
                        RssButtonContentUiModel.TextOnly(
                            TextContent.TextResource(R.string.common_complete),
                        ),
                    onClick = onContinue,
                ),
            )

            // The tertiary edit button runs modifyAction from the state, so the view model decides
            // what editing opens.
            RssButton(
                RssButtonUiModel(
                    content =
                        RssButtonContentUiModel.TextOnly(
                            TextContent.TextResource(R.string.common_actions_edit),
                        ),
                    theme = RssButtonThemeUiModel.TERTIARY,
                    onClick = modifyAction,
                ),
            )
        }
    }
}

/**
 * The instruction text and a complete button whose click runs btnAction from the Instruction
 * state.
 */
@Composable
private fun instruction(btnAction: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.tickets_nlp_subscription_step_user_information_instructions),
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.u1_5),
        )
        RssButton(
            uiModel =
                RssButtonUiModel(
                    content =
                        RssButtonContentUiModel.TextOnly(
                            TextContent.TextResource(R.string.common_complete),
                        ),
                    onClick = btnAction,
                ),
        )
    }
}

/**
 * An empty callback used by the previews below.
 */
private fun noOp() {
}

@Preview(showBackground = true)
@Composable
fun NlpSubscriptionStepUserInformationFilledSuccessPreview() {
    RatpTheme {
        UiState.AccountFilled(
            fullName = "Prénom Nom",
            birthdate = "12/12/1975",
            address1 = "Numéro et voie",
            address2 = "Ville et Code postal",
            email = "prenom.nom@mail.example",
            phone = "01 23 45 67 89",
            modifyAction = { },
        ).filledSuccess(onContinue = ::noOp)
    }
}

/**
 * Wraps the error state in a MutableStateFlow, so the preview draws it through the same uiScreen
 * path as the runtime screen.
 */
@Preview(showBackground = true)
@Composable
fun NlpSubscriptionStepUserInformationFilledErrorPreview() {
    RatpTheme {
        MutableStateFlow(
            UiState.ErrorRetry(
                description = R.string.common_api_error_message,
                retryLabel = R.string.common_action_retry,
                retryAction = { },
            ),
        ).uiScreen(onConfirm = ::noOp)
    }
}

@Preview(showBackground = true)
@Composable
fun NlpSubscriptionStepUserInformationInstructionPreview() {
    instruction(btnAction = ::noOp)
}
