/*
 * Subscription stepper. The route turns back presses into a request to show the quit dialog, sets
 * the top bar once with a back icon that does the same, and collects a single navigation event.
 * The screen shows a loader or the list of steps built from the subscription state. Each step type
 * becomes a collapsible item whose content is that step's own composable, chosen by
 * GetStepContent. A step's validation result flows from its composable through onStepValidated
 * into state.onStepToValidate. The quit confirmation is drawn over everything when the state asks
 * for it.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpStepperNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpUserInfoWebviewNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpValidateIbanWebviewNavigationActions
import fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractNavigationActions
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.tickets.models.nlp.StepStatus
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.ui.localTopBarUpdateState
import fr.galrotec.feature.tickets.catalog.ui.TopBarUpdateConfig
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.SubscriptionContentStepUiState
import fr.galrotec.feature.tickets.component.TicketsSubscriptionStep
import fr.galrotec.feature.tickets.component.getSubscriptionHeader
import fr.galrotec.feature.tickets.nlplus.model.SubscriptionUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepsViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
@Preview(name = "Stepper Loading")
private fun LoadingStepperContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * A two-step preview: DATE is current and not validated, and INFORMATION is validated but not
 * current. The anonymous navigation actions exist only to satisfy the parameter type.
 */
@Composable
@Preview(name = "Stepper")
private fun StepperContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        TicketsSubscriptionStepper(
            stepsUiState =
                listOf(
                    SubscriptionStep(
                        stepType = NlpSubscriptionStepType.DATE,
                        isValidated = false,
                        isCurrent = true,
                        onValidation = ::onDateStepChanged
                    ),
                    SubscriptionStep(
                        stepType = NlpSubscriptionStepType.INFORMATION,
                        isValidated = true,
                        isCurrent = false,
                        onValidation = ::onInformationStepChanged
                    )
                ),
            navigationActions =
                object : NlpStepperNavigationActions {
                    override val navigateBack: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val openWebView: (Context, String) -> Unit
                        get() = TODO("Not yet implemented")
                    override val quitToCatalog: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toHome: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toLogin: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toWriteContract: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toFillIBAN: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toShowContract: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toUserInfoWebview: (String) -> Unit
                        get() = TODO("Not yet implemented")
                    override val toIbanWebview: (String) -> Unit
                        get() = TODO("Not yet implemented")
                    override val writeContractNavigationActions: TicketsWriteContractNavigationActions
                        get() = TODO("Not yet implemented")
                    override val validateIbanActions: NlpValidateIbanWebviewNavigationActions
                        get() = TODO("Not yet implemented")
                    override val userInfoWebviewNavigationActions: NlpUserInfoWebviewNavigationActions
                        get() = TODO("Not yet implemented")
                    override val loginNavigationActions: FeatureAccessNavigationActions
                        get() = TODO("Not yet implemented")
                }
        )
    }
}

/**
 * No-op step callbacks matching the (type, validated) signature of onValidation.
 */
private fun onDateStepChanged(type: NlpSubscriptionStepType, status: Boolean) = Unit

private fun onInformationStepChanged(type: NlpSubscriptionStepType, status: Boolean) = Unit

/**
 * Both the system back press and the top bar's back icon send ShowQuitConfirmationDialog(true);
 * dismissing the dialog sends false. The route never pops the screen itself.
 */
@Composable
fun NlpSubscriptionStepperRoute(
    navigationActions: NlpStepperNavigationActions,
    model: NlpSubscriptionStepsViewModel = hiltViewModel(),
) {
    // Shared by the back handler and the top bar icon, so both paths send the same intent.
    val onClickBackHandler: () -> Unit = {
        model.sendIntent(NlpSubscriptionStepsViewModel.UiAction.ShowQuitConfirmationDialog(true))
    }

    BackHandler {
        onClickBackHandler()
    }

    model.uiEvent.NlpSubscriptionStepperProcessEvent(navigationActions)

    NlpSubscriptionStepperScreenContent(
        uiState = model.uiState,
        navigationActions = navigationActions,
        onBackClick = onClickBackHandler,
        onQuitDialogDismiss = {
            model.sendIntent(NlpSubscriptionStepsViewModel.UiAction.ShowQuitConfirmationDialog(false))
        },
    )
}

/**
 * Renders the stepper state and applies the top bar configuration.
 */
@Composable
private fun NlpSubscriptionStepperScreenContent(
    uiState: StateFlow<NlpSubscriptionStepsViewModel.UiState>,
    navigationActions: NlpStepperNavigationActions,
    onBackClick: () -> Unit,
    onQuitDialogDismiss: () -> Unit,
) {
    val state by uiState.collectAsStateWithLifecycle()
    // The top bar updater comes from a composition local, so it belongs to whichever screen
    // provides it.
    val updateState = localTopBarUpdateState.current

    // Keyed on Unit, so the top bar is overridden once. The onBackClick captured at that moment
    // stays in the config.
    LaunchedEffect(Unit) {
        val config =
            TopBarUpdateConfig(
                title = R.string.tickets_nl_plus_subscription_actionbar_title,
                icon =
                    TopBarIconUiState.Back(
                        onClick = onBackClick,
                    ),
            )
        updateState.override(config)
    }

    when {
        // Loading takes priority. When not loading and subscriptionUiState is null, nothing is
        // drawn below the dialog.
        state.isLoading -> NlpSubscriptionStepperLoading()
        state.subscriptionUiState != null -> {
            // !! is needed because state is a delegated property, which Kotlin cannot smart-cast;
            // the check in the branch above makes it non-null at this point.
            NlpSubscriptionStepperSuccess(
                state = state.subscriptionUiState!!,
                actions = navigationActions,
            )
        }
    }

    // The flag is nullable, so null counts as hidden. The dialog is shown whatever the state holds,
    // while loading too, and is drawn over the stepper.
    if (state.shouldShowQuitConfirmationDialog == true) {
        // Hiding the dialog goes through onQuitDialogDismiss, which sends
        // ShowQuitConfirmationDialog(false) to the view model.
        NlpSubscriptionQuitConfirmationRoute(
            navigationActions = navigationActions,
            hideQuitConfirmationAction = onQuitDialogDismiss,
        )
    }
}

/**
 * Builds one SubscriptionStep per entry of allStepsStatus, in order. A step is current when its
 * type equals currentStep, and validated only for StepStatus.COMPLETE. Example: currentStep
 * CONSENT, with DATE COMPLETE and CONSENT in another status, makes DATE validated and CONSENT
 * current.
 */
@Composable
private fun NlpSubscriptionStepperSuccess(
    state: SubscriptionUiState,
    actions: NlpStepperNavigationActions,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Each step's validation callback passes the step's type and result on to
        // state.onStepToValidate, so the state learns which step reported.
        val steps =
            state.allStepsStatus.map { (stepType, status) ->
                SubscriptionStep(
                    stepType = stepType,
                    isCurrent = stepType == state.currentStep,
                    isValidated = status == StepStatus.COMPLETE,
                    onValidation = { type, validated ->
                        state.onStepToValidate(type, validated)
                    },
                )
            }
        TicketsSubscriptionStepper(
            stepsUiState = steps.toList(),
            navigationActions = actions,
        )
    }
}

/**
 * Fills the screen with a Surface that has no content while the stepper loads.
 */
@Composable
private fun NlpSubscriptionStepperLoading() {
    Surface(modifier = Modifier.fillMaxSize()) {
    }
}

/**
 * apply only scopes the call. One collector is keyed on Unit, and NavigateToWriteContract is the
 * only event, which opens the write-contract flow.
 */
@Composable
private fun SharedFlow<NlpSubscriptionStepsViewModel.UiEvent>.NlpSubscriptionStepperProcessEvent(
    actions: NlpStepperNavigationActions,
) {
    this.apply {
        LaunchedEffect(Unit) {
            collectLatest { uiEvent ->
                when (uiEvent) {
                    NlpSubscriptionStepsViewModel.UiEvent.NavigateToWriteContract ->
                        actions.toWriteContract()
                }
            }
        }
    }
}

/**
 * Each step becomes one lazy item. Every item except the first gets top padding, and the last item
 * passes hideLineWhenCollapsed.
 */
@Composable
fun TicketsSubscriptionStepper(
    stepsUiState: List<SubscriptionStep>,
    navigationActions: NlpStepperNavigationActions,
) {
    LazyColumn(
        modifier =
            Modifier
                .padding(horizontal = MaterialTheme.spacing.u2),
    ) {
        // The content lambda sends the step's own type along with the result, so one generic
        // callback can serve every step.
        stepsUiState.forEachIndexed { index, step ->
            item {
                val header = step.stepType.getSubscriptionHeader()
                // The current step shows its form; a validated one can be expanded again by its arrow.
                TicketsSubscriptionStep(
                    uiState =
                        SubscriptionContentStepUiState(
                            title = stringResource(header.title),
                            icon = header.number,
                            isArrowVisible = step.isValidated,
                            isValidated = step.isValidated,
                            isContentVisible = step.isCurrent,
                            content = {
                                step.stepType.GetStepContent(navigationActions = navigationActions) { isValid ->
                                    step.onValidation(step.stepType, isValid)
                                }
                            },
                        ),
                    modifier =
                        Modifier
                            .animateContentSize()
                            .fillMaxWidth(),
                    paddingTop = index != 0,
                    hideLineWhenCollapsed = stepsUiState.lastIndex == index,
                )
            }
        }
    }
}

/**
 * Maps each step type to its content composable and hands the same validation callback to each.
 */
@Composable
fun NlpSubscriptionStepType.GetStepContent(
    navigationActions: NlpStepperNavigationActions,
    onStepValidated: (Boolean) -> Unit,
) {
    when (this) {
        NlpSubscriptionStepType.DATE ->
            NlpSubscriptionStepStartDateValidityContent(
                navigationActions = navigationActions,
                onStepValidated = onStepValidated,
            )

        NlpSubscriptionStepType.INFORMATION ->
            NlpSubscriptionStepUserInformationContent(
                onStepValidated = onStepValidated,
                navigationActions = navigationActions,
            )

        // PICTURE is the only step that is not given navigation actions.
        NlpSubscriptionStepType.PICTURE -> NlpSubscriptionStepUserPictureContent(onStepValidated = onStepValidated)
        NlpSubscriptionStepType.SIGNING ->
            NlpSubscriptionStepContractSigningContent(
                navigationActions = navigationActions,
                onStepValidated = onStepValidated,
            )

        NlpSubscriptionStepType.CONSENT ->
            NlpSubscriptionStepUserConsentContent(
                navigationActions = navigationActions,
                onStepValidated = onStepValidated,
            )

        NlpSubscriptionStepType.DEBIT ->
            NlpSubscriptionStepDirectDebitContent(
                navigationActions = navigationActions,
                onStepValidated = onStepValidated,
            )

        // FINISH has no content and draws nothing.
        NlpSubscriptionStepType.FINISH -> Unit
    }
}

@Preview(showBackground = true)
@Composable
private fun TicketsSubscriptionStepperPreview() {
    RatpTheme {
    }
}
