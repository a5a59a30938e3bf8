package fr.galrotec.feature.tickets.nlplus.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.navigation.RouteWithArgs
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.tickets.usecases.contract.HasContractUseCase
import fr.galrotec.domain.tickets.usecases.nlp.IsOnGoingNlpSubscriptionUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpCheckEligibilityUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserSubscriptionsUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyResumeSubscriptionUseCase
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsArgs
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsSteps
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsSteps.CHECK_ALLOW_RESUME_SUBSCRIPTION
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsSteps.CHECK_CONTRACT_ELIGIBILITY
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsSteps.CHECK_LOGIN
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsSteps.CHECK_TICKETS_ON_CARD
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsSteps.CHECK_USER_CONTRACTS
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsUiState.Error
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsUiState.Loading
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsUiState.PurchasesOnCard
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiAction.AllStepsSuccessfullyDone
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiAction.AskForLoginStep
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiAction.CheckAllowResumeSubscriptionStep
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiAction.CheckContractEligibilityStep
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiAction.CheckLoginStep
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiAction.CheckPurchasesOnCardStep
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiAction.CheckUserContractsStep
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiAction.ProcessFeatureAccessResult
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiAction.UserHasVoluntarilyCancelTheProcess
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiAction.UserWantsToUseHisContracts
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiEvent.NavigateToHome
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiEvent.ProcessIsComplete
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel.UiEvent.ShowLoginAndAssociateProcess
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import javax.inject.Inject
import kotlin.reflect.typeOf
import timber.log.Timber

/**
 * ViewModel for the NLP Access Requirements flow.
 *
 * This ViewModel performs a sequence of checks required before allowing a user to access NLP Plus features.
 * It manages the flow of steps (login, contract selection, eligibility, resume, check card purchases) and updates UI state accordingly.
 *
 * @property savedStateHandle Handle for navigation arguments.
 * @property isLoggedUseCase Use case to check if user is logged in.
 * @property nlpGetUserSubscriptionsUseCase Use case to get user subscriptions.
 * @property isOnGoingNlpSubscriptionUseCase Use case to check ongoing NLP subscription.
 * @property nlpCheckEligibilityUseCase Use case to check eligibility for NLP Plus.
 * @property verifyResumeSubscriptionUseCase Use case to check if user can resume a subscription.
 * @property hasContractUseCase Use case to check if user has contracts loaded on card.
 */
@HiltViewModel
@Suppress("TooManyFunctions")
class TicketsNlpAccessRequirementsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @IdfmConnectModule.IdfmAppAuth private val isLoggedUseCase: IsLoggedUseCase,
    private val nlpGetUserSubscriptionsUseCase: NlpGetUserSubscriptionsUseCase,
    private val isOnGoingNlpSubscriptionUseCase: IsOnGoingNlpSubscriptionUseCase,
    private val nlpCheckEligibilityUseCase: NlpCheckEligibilityUseCase,
    private val verifyResumeSubscriptionUseCase: NlpVerifyResumeSubscriptionUseCase,
    private val hasContractUseCase: HasContractUseCase,
) : ViewModel() {

    /**
     * Navigation arguments containing steps and theme.
     * They are either stored directly, stored as a JSON string, or carried by the route itself.
     */
    private val args: NlpAccessRequirementsArgs = when (val savedArgs = savedStateHandle.get<Any>("args")) {
        is NlpAccessRequirementsArgs -> savedArgs
        is String -> Json.decodeFromString(serializer<NlpAccessRequirementsArgs>(), savedArgs)
        else -> {
            // No saved "args" entry as an object or a JSON string, so they are decoded from the
            // typed route. The NavType stores the args as one JSON string in the Bundle. The route
            // must be a RouteWithArgs carrying NlpAccessRequirementsArgs, otherwise construction
            // fails with IllegalStateException.
            val route = savedStateHandle.toRoute<NlpSubscriptionDestinations.NlpAccessRequirements>(
                typeMap = mapOf(
                    typeOf<NlpAccessRequirementsArgs>() to object : NavType<NlpAccessRequirementsArgs>(isNullableAllowed = false) {
                        // Returns null when the key is absent, even though the type is declared
                        // non-nullable.
                        override fun get(bundle: Bundle, key: String): NlpAccessRequirementsArgs? =
                            bundle.getString(key)?.let {
                                Json.decodeFromString(NlpAccessRequirementsArgs.serializer(), it)
                            }

                        override fun parseValue(value: String): NlpAccessRequirementsArgs =
                            Json.decodeFromString(NlpAccessRequirementsArgs.serializer(), value)

                        override fun put(bundle: Bundle, key: String, value: NlpAccessRequirementsArgs) {
                            bundle.putString(key, Json.encodeToString(NlpAccessRequirementsArgs.serializer(), value))
                        }

                        override fun serializeAsValue(value: NlpAccessRequirementsArgs): String =
                            Json.encodeToString(NlpAccessRequirementsArgs.serializer(), value)
                    }
                )
            )
            ((route as? RouteWithArgs<*>)?.args as? NlpAccessRequirementsArgs)
                ?: error(
                    "${NlpSubscriptionDestinations.NlpAccessRequirements::class.simpleName} does not contain arguments of expected type " +
                        "${NlpAccessRequirementsArgs::class.simpleName}."
                )
        }
    }
    /**
     * One Loading instance is reused by every step.
     */
    private val loadingState = Loading()

    private val initialState = UiState()
    /**
     * uiState below runs checkSteps once, on its first collection. SharingStarted.Lazily keeps the
     * upstream alive for the ViewModel's lifetime, so later collectors don't restart the sequence.
     */
    private val _uiState = MutableStateFlow(initialState)

    /**
     * Exposed UI state as a StateFlow, triggers step checks on start.
     */
    val uiState = _uiState
        .onStart { checkSteps() }
        .stateIn(viewModelScope, SharingStarted.Lazily, initialState)

    /**
     * No replay or buffer: an event emitted while nothing collects uiEvent is dropped, and emit
     * waits until current collectors take it.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * Exposed UI events as a SharedFlow.
     */
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Checks if the user is allowed to resume a subscription and updates UI state accordingly.
     */
    private suspend fun checkAllowResumeSubscription() {
        checkStep(
            step = CHECK_ALLOW_RESUME_SUBSCRIPTION,
            onSkipped = { sendIntent(CheckPurchasesOnCardStep) }
        ) {
            // NothingToResume continues to the card check just like success. NotAllowedToResume
            // ends in an error whose two actions both cancel.
            verifyResumeSubscriptionUseCase.invoke()
                .onRight { sendIntent(CheckPurchasesOnCardStep) }
                .onLeft {
                    Timber.d("NLP : %s", it.toString())
                    // TokenInvalid stops the chain and asks for login.
                    when (it) {
                        is NlpVerifyResumeSubscriptionUseCase.Cause.TokenInvalid -> sendIntent(AskForLoginStep)
                        is NlpVerifyResumeSubscriptionUseCase.Cause.NotAllowedToResume -> _uiState.update { currentState ->
                            currentState.copy(
                                loading = null,
                                error = Error.Resume(
                                    primaryButtonAction = { sendIntent(UserHasVoluntarilyCancelTheProcess) },
                                    secondaryButtonAction = { sendIntent(UserHasVoluntarilyCancelTheProcess) }
                                )
                            )
                        }
                        is NlpVerifyResumeSubscriptionUseCase.Cause.NothingToResume -> sendIntent(CheckPurchasesOnCardStep)
                        is NlpVerifyResumeSubscriptionUseCase.Cause.Error -> showGenericError(
                            onRetry = { sendIntent(CheckAllowResumeSubscriptionStep) },
                            onCancel = { sendIntent(UserHasVoluntarilyCancelTheProcess) }
                        )
                    }
                }
        }
    }

    /**
     * Checks if the user's contract is eligible for NLP Plus and updates UI state accordingly.
     */
    private suspend fun checkContractEligibility() {
        checkStep(
            step = CHECK_CONTRACT_ELIGIBILITY,
            onSkipped = { sendIntent(CheckAllowResumeSubscriptionStep) }
        ) {
            // A failed ongoing-subscription lookup doesn't stop the step. Eligibility is then
            // checked with a null contractId.
            val ongoingSubscription = isOnGoingNlpSubscriptionUseCase().getOrNull()
            nlpCheckEligibilityUseCase.invoke(ongoingSubscription?.contractId).onRight {
                sendIntent(CheckAllowResumeSubscriptionStep)
            }.onLeft {
                Timber.d("NLP : %s", it.toString())
                when (it) {
                    is NlpCheckEligibilityUseCase.Cause.Error -> showGenericError(
                        onRetry = { sendIntent(CheckContractEligibilityStep) },
                        onCancel = { sendIntent(UserHasVoluntarilyCancelTheProcess) }
                    )
                    is NlpCheckEligibilityUseCase.Cause.InvalidToken -> sendIntent(AskForLoginStep)
                    is NlpCheckEligibilityUseCase.Cause.NotEligible -> {
                        // The tag applies only to the next log call.
                        Timber.tag("[Tickets]")
                            .d("Check-eligibility failure ${it.reason}, ${it.code}")
                        // This error has only the cancel action, with no retry.
                        _uiState.update { currentState ->
                            currentState.copy(
                                loading = null,
                                error = Error.Eligibility(
                                    primaryButtonAction = { sendIntent(UserHasVoluntarilyCancelTheProcess) }
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks if the user is logged in and triggers the next step.
     */
    private suspend fun checkLogin() {
        // The login check itself happens in requireLogged inside checkStep, so this action only
        // moves on. When CHECK_LOGIN is absent, no login check is made here.
        checkStep(
            step = CHECK_LOGIN,
            onSkipped = { sendIntent(CheckUserContractsStep) }
        ) { sendIntent(CheckUserContractsStep) }
    }

    /**
     * Checks if the user has tickets on card and updates UI state accordingly.
     */
    private suspend fun checkPurchasesOnCard() {
        // Last step of the chain: skipping it completes the process successfully.
        checkStep (
            step = CHECK_TICKETS_ON_CARD,
            onSkipped = { sendIntent(AllStepsSuccessfullyDone) }
        ) {
            hasContractUseCase.invoke()
                .onSuccess {
                    // When contracts are on the card, the chain pauses until the user picks one of
                    // the two actions. Otherwise the process completes successfully.
                    if (it) {
                        _uiState.update { currentState ->
                            currentState.copy(
                                loading = null,
                                purchases = PurchasesOnCard(
                                    primaryButtonAction = { sendIntent(AllStepsSuccessfullyDone) },
                                    secondaryButtonAction = { sendIntent(UserWantsToUseHisContracts) }
                                )
                            )
                        }
                    } else {
                        sendIntent(AllStepsSuccessfullyDone)
                    }
                }
                .onFailure {
                    Timber.d("NLP : %s", it.toString())
                    // Retry reruns only this step.
                    showGenericError(
                        onRetry = { sendIntent(CheckPurchasesOnCardStep) },
                        onCancel = { sendIntent(UserHasVoluntarilyCancelTheProcess) }
                    )
                }
        }
    }

    /**
     * Helper to check a step, skipping or executing action based on presence in steps list.
     *
     * @param step The step to check.
     * @param onSkipped Action to run if step is skipped.
     * @param action Action to run if step is present.
     */
    private suspend fun checkStep(step: NlpAccessRequirementsSteps, onSkipped: suspend () -> Unit, action: suspend () -> Unit) {
        // Sets the one shared Loading instance only when no loading is shown. Error and purchases
        // are left as they are.
        if (uiState.value.loading == null) _uiState.update { it.copy(loading = loadingState) }
        // A step missing from args.steps is passed over without the login check. A present step
        // runs only behind requireLogged, so every active step re-checks the login first.
        if (step !in args.steps) {
            onSkipped.invoke()
        } else {
            requireLogged {
                action.invoke()
            }
        }
    }

    /**
     * Initializes the sequence of steps based on navigation arguments.
     */
    private fun checkSteps() {
        // The theme is applied before the first step runs.
        _uiState.update { it.copy(theme = args.theme) }
        val steps = args.steps
        // Maps each step to its declaration index, e.g. the first entry to 0.
        val order = NlpAccessRequirementsSteps.entries.withIndex().associate {
            it.value to it.index
        }

        // Starts at the present step declared earliest in NlpAccessRequirementsSteps, whatever the
        // order of args.steps. Each step then hands off to the next through its onSkipped or
        // success branch, in this fixed chain: login, user contracts, eligibility, resume,
        // purchases on card, done. An empty steps list makes minBy throw NoSuchElementException.
        // Every entry is in the order map, so the Int.MAX_VALUE fallback is never picked.
        when ( steps.minBy { order[it] ?: Int.MAX_VALUE } ) {
            CHECK_LOGIN -> sendIntent(CheckLoginStep)
            CHECK_USER_CONTRACTS -> sendIntent(CheckUserContractsStep)
            CHECK_CONTRACT_ELIGIBILITY -> sendIntent(CheckContractEligibilityStep)
            CHECK_ALLOW_RESUME_SUBSCRIPTION -> sendIntent(CheckAllowResumeSubscriptionStep)
            CHECK_TICKETS_ON_CARD -> sendIntent(CheckPurchasesOnCardStep)
        }
    }

    /**
     * Fetches the list of NLP user's subscriptions.
     */
    private suspend fun checkUserContracts() {
        checkStep (
            step = CHECK_USER_CONTRACTS,
            onSkipped = { sendIntent(CheckContractEligibilityStep) }
        ) {
            // Success moves on to eligibility; the returned subscriptions aren't kept in state.
            nlpGetUserSubscriptionsUseCase.invoke().onRight {
                sendIntent(CheckContractEligibilityStep)
            }.onLeft {
                Timber.d("NLP : %s", it.toString())
                // An invalid token stops the chain and asks for login.
                when (it) {
                    is NlpGetUserSubscriptionsUseCase.Cause.InvalidToken -> sendIntent(AskForLoginStep)
                    is NlpGetUserSubscriptionsUseCase.Cause.Error -> showGenericError(
                        onRetry = { sendIntent(CheckUserContractsStep) },
                        onCancel = { sendIntent(UserHasVoluntarilyCancelTheProcess) }
                    )
                }
            }
        }
    }

    /**
     * Calls the block if the user is logged in, otherwise triggers the login step.
     *
     * @param block Action to run if user is logged in.
     */
    private suspend fun requireLogged(block: suspend () -> Unit) {
        // Every step's login failure retries from CheckLoginStep, not from the step that failed.
        // Steps missing from args.steps are skipped on the way back down the chain.
        isLoggedUseCase().onSuccess {
            if (!it) {
                sendIntent(AskForLoginStep)
            } else block()
        }.onFailure {
            Timber.d("NLP : %s", it.toString())
            showGenericError(
                onRetry = { sendIntent(CheckLoginStep) },
                onCancel = { sendIntent(UserHasVoluntarilyCancelTheProcess) }
            )
        }
    }

    /**
     * Updates UI state to show a generic error.
     *
     * @param onRetry Action to retry the step.
     * @param onCancel Action to cancel the process.
     */
    private fun showGenericError(onRetry: () -> Unit, onCancel: () -> Unit) {
        // Clears loading but keeps any purchases state. Both actions send new intents, which
        // launch their own coroutines.
        _uiState.update { currentState ->
            currentState.copy(
                loading = null,
                error = Error.Generic(
                    primaryButtonAction = onRetry,
                    secondaryButtonAction = onCancel
                )
            )
        }
    }

    /**
     * Sends a UI action and triggers the corresponding logic.
     *
     * @param intent The UI action to process.
     */
    fun sendIntent(intent: UiAction) {
        // Each intent runs in its own coroutine, and steps chain by sending the next intent. A
        // step never waits for the one it triggers, and earlier coroutines are not cancelled.
        viewModelScope.launch {
            when (intent) {
                is CheckAllowResumeSubscriptionStep -> checkAllowResumeSubscription()
                CheckUserContractsStep -> checkUserContracts()
                CheckContractEligibilityStep -> checkContractEligibility()
                CheckPurchasesOnCardStep -> checkPurchasesOnCard()
                CheckLoginStep -> checkLogin()
                is ProcessFeatureAccessResult -> if (intent.accessIsGranted) checkSteps()
                    else _uiEvent.emit(ProcessIsComplete(withSuccess = false))
                // Nothing in this class resumes the chain after this event except a later
                // ProcessFeatureAccessResult or a step intent.
                AskForLoginStep -> _uiEvent.emit(ShowLoginAndAssociateProcess)
                AllStepsSuccessfullyDone -> _uiEvent.emit(ProcessIsComplete(withSuccess = true))
                UserHasVoluntarilyCancelTheProcess -> _uiEvent.emit(ProcessIsComplete(withSuccess = false))
                // Leaves without a ProcessIsComplete event.
                UserWantsToUseHisContracts -> _uiEvent.emit(NavigateToHome)
            }
        }
    }

    /**
     * Data class representing the UI state.
     *
     * @property theme The theme to apply.
     * @property loading Loading state, if any.
     * @property purchases State for user purchases, if any.
     * @property error Error state, if any.
     */
    data class UiState(
        val theme: Theme = Theme.RSS,
        val loading: Loading? = null,
        val purchases: PurchasesOnCard? = null,
        val error: Error? = null,
    )

    /**
     * Sealed interface for UI actions.
     */
    sealed interface UiAction {
        data object CheckLoginStep : UiAction
        data object AskForLoginStep : UiAction
        data object CheckUserContractsStep : UiAction
        data object CheckContractEligibilityStep : UiAction
        data object CheckAllowResumeSubscriptionStep : UiAction
        data object CheckPurchasesOnCardStep : UiAction
        data object UserHasVoluntarilyCancelTheProcess : UiAction
        data class ProcessFeatureAccessResult(val accessIsGranted: Boolean) : UiAction
        data object UserWantsToUseHisContracts : UiAction
        data object AllStepsSuccessfullyDone : UiAction
    }

    /**
     * Sealed interface for UI events.
     */
    sealed interface UiEvent {
        /** Event to show the login and association process. */
        data object ShowLoginAndAssociateProcess : UiEvent
        /** Event to indicate the process is complete. */
        data class ProcessIsComplete(val withSuccess: Boolean) : UiEvent
        /** Event to navigate to the home screen. */
        data object NavigateToHome : UiEvent
    }
}
