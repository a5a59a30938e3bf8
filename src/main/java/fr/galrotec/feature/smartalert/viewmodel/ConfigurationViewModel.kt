/*
 * Drives the smart-alert configuration screen: the UI passes each UiAction to sendAction, which
 * handles it in a viewModelScope coroutine by sending analytics, emitting a one-shot UiEvent or
 * changing the single UiState held in _uiState. The long operations (deactivate, reactivate,
 * delete account, load rewards) share one pattern: put up a loading or in-progress state, note the
 * start time, call a Result-returning use case, hand that time to loadingTime, then write either
 * the success state or a failure state. That failure state's retry lambda launches the same method
 * again. Dialogs and failure prompts hold lambdas that write back into _uiState, so the state
 * carries callbacks into this ViewModel. Consent is asked of the consent use case on every check
 * instead of being cached.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package fr.galrotec.feature.smartalert.viewmodel

import android.app.Application
import androidx.annotation.StringRes
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType
import fr.galrotec.domain.remoteconfig.models.keys.RemoteConfigRssKey
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus
import fr.galrotec.domain.smartalert.models.PauseResumeActionType
import fr.galrotec.domain.smartalert.usecases.SmartAlertDeleteAccountUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchRewardsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchVidUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetDeniedPermissionsStatusUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertHasAcceptedAllConsentsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertIsActivatedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertPauseUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertResumeUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetFirstRewardConsultedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCase
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.mappers.toUiModel
import fr.galrotec.feature.smartalert.model.DialogUiState
import fr.galrotec.feature.smartalert.model.RewardUiState
import fr.galrotec.feature.smartalert.navigation.SmartAlertNavigate
import fr.galrotec.feature.smartalert.utils.allPermissionsGranted
import fr.galrotec.feature.smartalert.utils.loadingTime
import fr.galrotec.feature.smartalert.utils.parseUrl
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this with its dependencies. The three constructor parameters without val are read
 * only while _uiState is first built and are not kept as fields.
 */
@HiltViewModel
internal class ConfigurationViewModel @Inject constructor(
    checkRemoteConfigStringUseCase: NonSuspendUseCaseWithParams<RemoteConfigStringType, String>,
    smartAlertTermsAndConditionsUrlUseCase: SmartAlertTermsAndConditionsUrlUseCase,
    private val smartAlertConfigurationTracker: SmartAlertConfigurationTracker,
    private val smartAlertFetchRewardsUseCase: SmartAlertFetchRewardsUseCase,
    private val smartAlertDeleteAccountUseCase: SmartAlertDeleteAccountUseCase,
    private val smartAlertIsActivatedUseCase: SmartAlertIsActivatedUseCase,
    private val smartAlertFetchVidUseCase: SmartAlertFetchVidUseCase,
    private val smartAlertPauseUseCase: SmartAlertPauseUseCase,
    private val smartAlertResumeUseCase: SmartAlertResumeUseCase,
    private val smartAlertHasAcceptedAllConsentsUseCase: SmartAlertHasAcceptedAllConsentsUseCase,
    private val smartAlertSetFirstRewardConsultedUseCase: SmartAlertSetFirstRewardConsultedUseCase,
    private val smartAlertGetDeniedPermissionsStatusUseCase: SmartAlertGetDeniedPermissionsStatusUseCase,
    smartAlertGetNecessaryPermissionsUseCase: SmartAlertGetNecessaryPermissionsUseCase,
    private val application: Application,
) : ViewModel() {

    /**
     * Screen inputs to sendAction. The three variants that carry a MultiplePermissionsState pass
     * it on to reactivationProgram, which uses it to choose the activation state.
     */
    sealed interface UiAction {
        data object OnDisplay : UiAction
        /**
         * Sent when the consent (CMP) screen returns. Its handler may reactivate and then
         * refreshes isCMPAccepted in the state.
         */
        data class OnCmpResult @OptIn(ExperimentalPermissionsApi::class) constructor(
            val multiplePermissionsState: MultiplePermissionsState
        ) : UiAction
        data object OnEditPrivacyClick : UiAction
        data object OnTermClick : UiAction
        data object OnMyJourneysClick : UiAction
        data object OnAccessSettingsClick : UiAction
        data object OnHelpContactClick : UiAction
        data object OnAdvantagesClick : UiAction
        data class OnDisplayRewardClick(val rewardId: String) : UiAction
        data object OnDeactivate : UiAction
        data object OnDeleteData : UiAction
        data class OnActivateClick @OptIn(ExperimentalPermissionsApi::class) constructor(
            val multiplePermissionsState: MultiplePermissionsState
        ) : UiAction
        data class OnPermissionStatusChanged @OptIn(ExperimentalPermissionsApi::class) constructor(
            val multiplePermissionsState: MultiplePermissionsState
        ) : UiAction
    }

    /**
     * One-shot outputs that go through the SharedFlow. They are kept out of UiState so that a
     * navigation is not replayed on recomposition or resubscription.
     */
    sealed interface UiEvent {
        data class OnNavigation(val route: String) : UiEvent
        data object OpenCMPScreen : UiEvent
    }

    /**
     * activationState stays null until a deactivation or reactivation in this ViewModel finishes,
     * because nothing else in this class sets it. The fields without defaults are filled by the
     * _uiState initializer.
     */
    data class UiState(
        val activationState: ActivationState? = null,
        val termsAndConditionUrl: String,
        val faqUrl: String?,
        val rewardsState: RewardUiState = RewardUiState.InProgress,
        val showAllRewards: Boolean = false,
        val loadingAction: LoadingAction? = null,
        val failureAction: FailureAction? = null,
        val dialogUiState: DialogUiState? = null,
        val isCMPAccepted: Boolean,
        val vid: String? = null,
        val necessaryPermissions: List<String> = emptyList(),
    )
    /**
     * closeAction only clears loadingAction. The use-case coroutine that raised the loading state
     * keeps running and will still write its result.
     */
    internal data class LoadingAction(
        @StringRes val title: Int,
        val closeAction: () -> Unit
    )

    /**
     * Error prompt state. tryAgainAction relaunches the failed operation, while cancelAction and
     * closeAction both clear failureAction and differ only in the tracking each one sends.
     */
    internal data class FailureAction(
        @StringRes val title: Int,
        val tryAgainAction: () -> Unit,
        val cancelAction: () -> Unit,
        val closeAction: () -> Unit
    )
    /**
     * Suspended is chosen only when the program is activated and consent is given but the
     * permission check fails. It carries the denied-permission status read at that moment.
     */
    sealed interface ActivationState {
        data object Activated : ActivationState
        data object Deactivated : ActivationState
        data class Suspended(
            val deniedPermissionsStatus: DeniedPermissionsStatus
        ) : ActivationState
    }

    /**
     * Built once, synchronously, when the ViewModel is created. A failed URL use case falls back
     * to "" before parseUrl, so the state never holds a Result. isCMPAccepted can run here because
     * the consent use case is a constructor property and so is already set.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            termsAndConditionUrl = smartAlertTermsAndConditionsUrlUseCase().getOrElse { "" }
                .parseUrl(),
            faqUrl = checkRemoteConfigStringUseCase.invoke(RemoteConfigRssKey.SmartAlertFaqUrl.INSTANCE)
                .getOrElse { "" }
                .parseUrl(),
            isCMPAccepted = isCMPAccepted(),
            necessaryPermissions = smartAlertGetNecessaryPermissionsUseCase()
        )
    )

    internal val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no buffer. emit suspends until every current collector has
     * received the event, and an event emitted while nothing collects is lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Every call launches its own coroutine, so actions are not serialised. For example, two quick
     * OnActivateClick taps start two reactivationProgram runs that both write loadingAction and
     * activationState.
     */
    fun sendAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                is UiAction.OnEditPrivacyClick -> {
                    smartAlertConfigurationTracker.trackEditPrivacy()
                    _uiEvent.emit(UiEvent.OpenCMPScreen)
                }
                is UiAction.OnDisplay -> {
                    smartAlertConfigurationTracker.trackConfigurationScreenView()
                    // getRewards suspends until the rewards call completes, so this coroutine ends
                    // only after the rewards section has settled.
                    getRewards()
                }
                is UiAction.OnDeleteData -> {
                    smartAlertConfigurationTracker.trackDeleteData()
                    showDeleteDataDialogUiState()
                }
                is UiAction.OnActivateClick -> {
                    // Consent is read live here rather than from uiState.isCMPAccepted. Without
                    // consent the user is sent to the CMP screen instead of reactivating.
                    if (isCMPAccepted()) {
                        smartAlertConfigurationTracker.trackReactivate()
                        reactivationProgram(permissionsState = action.multiplePermissionsState, type = PauseResumeActionType.User)
                    } else {
                        smartAlertConfigurationTracker.trackEditPrivacy()
                        _uiEvent.emit(UiEvent.OpenCMPScreen)
                    }
                }

                is UiAction.OnAccessSettingsClick -> {
                    smartAlertConfigurationTracker.trackAccessSettings()
                    _uiEvent.emit(UiEvent.OnNavigation(SmartAlertNavigate.Screen.NotificationParameterSmartAlert.destination.route))
                }
                is UiAction.OnDisplayRewardClick -> showRewardDetails(action.rewardId)
                is UiAction.OnAdvantagesClick -> {
                    smartAlertConfigurationTracker.trackDiscoverAdvantages()
                    _uiEvent.emit(UiEvent.OnNavigation(SmartAlertNavigate.Screen.AdvantagesSmartAlert.destination.route))
                }
                is UiAction.OnHelpContactClick -> {
                    smartAlertConfigurationTracker.trackHelpAndContact()
                    _uiEvent.emit(UiEvent.OnNavigation(SmartAlertNavigate.Screen.HowToUseSmartAlert.destination.route))
                }

                is UiAction.OnMyJourneysClick -> _uiEvent.emit(UiEvent.OnNavigation(SmartAlertNavigate.Screen.JourneysSmartAlert.destination.route))
                is UiAction.OnTermClick -> _uiEvent.emit(UiEvent.OnNavigation(SmartAlertNavigate.Screen.TermsSmartAlert.destination.route))
                is UiAction.OnDeactivate -> {
                    smartAlertConfigurationTracker.trackDeactivateProgram()
                    showDeactivateProgramDialog()
                }
                is UiAction.OnCmpResult -> {
                    // reactivationProgram suspends until the resume call finishes, so
                    // uiState.isCMPAccepted is refreshed only after the reactivation result has
                    // been written. Consent is read twice, once before and once after.
                    if (isCMPAccepted()) {
                        reactivationProgram(permissionsState = action.multiplePermissionsState, type = PauseResumeActionType.User)
                    }
                    _uiState.update { uiState ->
                        uiState.copy(
                            isCMPAccepted = isCMPAccepted()
                        )
                    }
                }
                is UiAction.OnPermissionStatusChanged -> {
                    // Re-evaluates when permissions change, but only if consent is given. It goes
                    // through the full resume call rather than only recomputing activationState.
                    if (isCMPAccepted()) {
                        reactivationProgram(permissionsState = action.multiplePermissionsState, type = PauseResumeActionType.User)
                    }
                }
            }
        }
    }

    /**
     * Puts up the delete-data confirmation. The positive button does not clear the dialog itself:
     * deleteAccount clears dialogUiState in its first state update.
     */
    private fun showDeleteDataDialogUiState() {
        _uiState.update {
            it.copy(dialogUiState = DialogUiState(
                R.drawable.design_ic_clear,
                R.drawable.ic_stop_data,
                R.string.smartalert_confirmation_delete_datas_title,
                AnnotatedString(application.getString(R.string.smartalert_confirmation_delete_datas_description)),
                R.string.common_delete,
                R.string.common_cancel,
                onPositiveButtonClick = { smartAlertConfigurationTracker.trackConfirmDeleteData()
                    viewModelScope.launch {
                    // Launched in viewModelScope because the button callback is not a suspend
                    // context.
                    deleteAccount()
                }
                },
                onCancelButtonClick = {
                    smartAlertConfigurationTracker.trackCancelDeleteData()
                    _uiState.update { uiState -> uiState.copy(dialogUiState = null) }},
                onCloseClick = { _uiState.update { uiState -> uiState.copy(dialogUiState = null) }}
            ))
        }
    }

    /**
     * Same shape as the delete dialog. Confirming hands over to deactivateProgram, which replaces
     * the dialog with the loading state.
     */
    private fun showDeactivateProgramDialog() {
        _uiState.update {
            it.copy(dialogUiState = DialogUiState(
                R.drawable.design_ic_clear,
                R.drawable.ic_stop_alert,
                R.string.smartalert_popup_deactivation_program_title,
                AnnotatedString(application.getString(R.string.smartalert_popup_deactivation_program_description)),
                R.string.smartalert_btn_deactivate,
                R.string.common_cancel,
                onPositiveButtonClick = {
                    smartAlertConfigurationTracker.trackConfirmDeactivateProgram()
                    viewModelScope.launch {
                        deactivateProgram()
                    }
                },
                onCancelButtonClick = {
                    smartAlertConfigurationTracker.trackCancelDeactivateProgram()
                    _uiState.update { uiState -> uiState.copy(dialogUiState = null) }},
                onCloseClick = { _uiState.update { uiState -> uiState.copy(dialogUiState = null) }}
            ))
        }
    }

    /**
     * The navigation event is launched separately, so loadingAction and dialogUiState are cleared
     * right away without waiting for a collector. The route is the base route plus "/" plus the
     * id, e.g. base "r" with id "42" gives "r/42".
     */
    private fun showRewardDetails(rewardId: String) {
        viewModelScope.launch {
            _uiEvent.emit(
                UiEvent.OnNavigation(
                    SmartAlertNavigate.Screen.RewardDetailsSmartAlert.destination.route + "/" + rewardId
                )
            )
        }

        _uiState.update {
            it.copy(loadingAction = null, dialogUiState = null)
        }
    }

    /**
     * Pauses the program with the User action type. On success it sets Deactivated and clears
     * loading and dialog; on failure it clears loading and shows a retryable FailureAction. Each
     * attempt first resets failureAction, so a retry from the error prompt starts from a clean
     * loading state.
     */
    internal suspend fun deactivateProgram() {
        _uiState.update {
            it.copy(
                loadingAction = LoadingAction(title = R.string.smartalert_loading_deactivated_programme_title_text,
                    closeAction = {
                        _uiState.update { uiState -> uiState.copy(loadingAction = null) }
                    }),
                failureAction = null,
                dialogUiState = null
            )
        }
        // Taken before the call and handed to loadingTime on both outcomes, so success and failure
        // handle the elapsed loading time the same way.
        val startLoadingDate = System.currentTimeMillis()
        smartAlertPauseUseCase.invoke(PauseResumeActionType.User)
            .onSuccess {
                loadingTime(startLoadingDate)
                _uiState.update {
                    it.copy(
                        activationState = ActivationState.Deactivated,
                        loadingAction = null,
                        dialogUiState = null
                    )
                }
            }
            .onFailure {
                loadingTime(startLoadingDate)
                // The error-dialog display is tracked on every failure, including each failed
                // retry.
                smartAlertConfigurationTracker.trackDisplayErrorDeactivateProgramDialog()
                _uiState.update {
                    it.copy(
                        loadingAction = null,
                        failureAction = FailureAction(
                            title = R.string.smartalert_error_deactivated_programme_msg_text,
                            tryAgainAction = {
                                smartAlertConfigurationTracker.trackTryAgainErrorDeactivateProgram()
                                viewModelScope.launch {
                                    // A new coroutine for each retry, so each attempt reruns the
                                    // whole method, including the loading state and tracking.
                                    deactivateProgram()
                                }
                            },
                            cancelAction = {
                                smartAlertConfigurationTracker.trackCancelErrorDeactivateProgram()
                                _uiState.update {
                                    uiState -> uiState.copy(failureAction = null)
                                }},
                            closeAction = { _uiState.update { uiState ->
                                uiState.copy(failureAction = null)
                            }}
                        ),
                        dialogUiState = null
                    )
                }
            }
    }

    /**
     * Resumes with the given type, then derives activationState from the fresh activation flag,
     * consent and permissionsState. A successful resume therefore does not always give Activated;
     * it can give Suspended or Deactivated. The failure branch clears loadingAction and sets
     * failureAction.
     */
    internal suspend fun reactivationProgram(permissionsState: MultiplePermissionsState, type: PauseResumeActionType) {
        _uiState.update {
            it.copy(
                loadingAction = LoadingAction(title = R.string.smartalert_loading_reactivation_programme_title_text,
                    closeAction = {
                        _uiState.update { uiState -> uiState.copy(loadingAction = null) }
                    }),
                failureAction = null,
                dialogUiState = null
            )
        }

        val startLoadingDate = System.currentTimeMillis()

        smartAlertResumeUseCase(type)
            .onSuccess {
                loadingTime(startLoadingDate)
                // Computed after the resume so that the activation flag read by getActivationState
                // reflects the resume just done.
                val activationState = getActivationState(permissionsState)
                _uiState.update {
                    it.copy(
                        activationState = activationState,
                        loadingAction = null,
                    )
                }
            }
            .onFailure {
                loadingTime(startLoadingDate)
                smartAlertConfigurationTracker.trackDisplayErrorReactivationProgramDialog()
                _uiState.update {
                    it.copy(
                        loadingAction = null,
                        failureAction = FailureAction(
                            title = R.string.smartalert_error_reactivation_programme_msg_text,
                            tryAgainAction = {
                                smartAlertConfigurationTracker.trackTryAgainErrorReactivationProgram()
                                viewModelScope.launch {
                                    // The retry reuses the permissionsState and type captured when
                                    // this call failed, not values read at retry time.
                                    reactivationProgram(permissionsState, type)
                                }
                            },
                            cancelAction = {
                                smartAlertConfigurationTracker.trackCancelErrorReactivationProgram()
                                _uiState.update {
                                    uiState -> uiState.copy(failureAction = null)
                                }},
                            closeAction = {
                                _uiState.update {
                                    uiState -> uiState.copy(failureAction = null)
                            }}
                        )
                    )
                }
            }
    }

    /**
     * Fetches rewards, marks the first available reward as consulted, and keeps at most three for
     * display. A failure installs a retry callback inside RewardUiState.Failure instead of a
     * FailureAction.
     */
    internal suspend fun getRewards() {

        _uiState.update { it.copy(rewardsState = RewardUiState.InProgress) }

        val startLoadingDate = System.currentTimeMillis()

        smartAlertFetchRewardsUseCase()
            .onSuccess {
                loadingTime(startLoadingDate)
                val availableRewards = it.availableRewards
                // Only the first reward is marked. An empty or null list marks nothing.
                val firstRewardId = availableRewards?.firstOrNull()?.id
                if (firstRewardId != null) {
                    smartAlertSetFirstRewardConsultedUseCase(firstRewardId)
                }
                // Only the first three rewards become UI models, each with isSelected and
                // withExpiration set to true. A null list stays null and is passed as-is to
                // RewardUiState.Rewards.
                val availableRewardsUiModels = availableRewards?.take(3)?.map { reward ->
                    reward.toUiModel(
                        isSelected = true,
                        withExpiration = true
                    )
                }
                // showAllRewards is true only for more than three rewards. For example, 5 rewards
                // shows 3 with showAllRewards true, 3 rewards shows 3 with false, and null counts
                // as 0, giving false.
                _uiState.update { uiState ->
                    uiState.copy(
                        rewardsState = RewardUiState.Rewards(availableRewardsUiModels),
                        showAllRewards = (availableRewards?.size ?: 0) > 3
                    )
                }
            }
            .onFailure {
                loadingTime(startLoadingDate)
                smartAlertConfigurationTracker.trackDisplayErrorRewardsSectionView()
                _uiState.update {
                    it.copy(
                        rewardsState = RewardUiState.Failure({
                            smartAlertConfigurationTracker.trackTryAgainErrorRewards()
                            viewModelScope.launch {
                                getRewards()
                          }
                        }),
                    )
                }
            }
    }

    /**
     * Deletes the account behind a loading state. On success it navigates to the account-deletion
     * screen; on failure it shows a retryable FailureAction.
     */
    internal suspend fun deleteAccount() {
        _uiState.update {
            it.copy(
                loadingAction = LoadingAction(title = R.string.smartalert_loading_delete_data_title_text,
                    closeAction = {
                        _uiState.update { uiState -> uiState.copy(loadingAction = null) }
                    }),
                failureAction = null,
                dialogUiState = null
            )
        }

        val startLoadingDate = System.currentTimeMillis()

        smartAlertDeleteAccountUseCase
            .invoke()
            .onSuccess {
                loadingTime(startLoadingDate)
                // emit suspends until collectors take the event, so the loading overlay is cleared
                // only after the navigation has been handed over.
                _uiEvent.emit(UiEvent.OnNavigation(SmartAlertNavigate.Screen.AccountDeletionSmartAlert.destination.route))
                _uiState.update {
                    it.copy(
                        loadingAction = null,
                        dialogUiState = null
                    )
                }
            }
            .onFailure {
                loadingTime(startLoadingDate)
                smartAlertConfigurationTracker.trackDisplayErrorDeleteDataDialog()
                _uiState.update {
                    it.copy(loadingAction = null,
                        failureAction = FailureAction(
                            title = R.string.smartalert_error_delete_account_msg_text,
                            tryAgainAction = {
                                smartAlertConfigurationTracker.trackTryAgainErrorDeleteData()
                                viewModelScope.launch {
                                    deleteAccount()
                                }
                            },
                            cancelAction = {
                                smartAlertConfigurationTracker.trackCancelErrorDeleteData()
                                _uiState.update {
                                    uiState -> uiState.copy(failureAction = null)
                                }
                            },
                            closeAction = {
                                smartAlertConfigurationTracker.trackCloseErrorDeleteData()
                                _uiState.update { uiState ->
                                uiState.copy(failureAction = null)
                                }
                            }
                        ),
                        dialogUiState = null
                    )
                }
            }
    }

    /**
     * Branch order matters. Missing consent wins over everything and gives Deactivated. Activated
     * with all permissions granted gives Activated. Not activated gives Deactivated. Activated
     * with a permission missing gives Suspended. For example, consent given, activated true and
     * one permission denied ends in the else branch.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    private suspend fun getActivationState(permissionsState: MultiplePermissionsState): ActivationState {
        // A failed activation lookup counts as not activated, which leads to Deactivated when
        // consent is given.
        val isActivated = smartAlertIsActivatedUseCase().getOrElse { false }

        return when {
            !isCMPAccepted() -> ActivationState.Deactivated
            isActivated && permissionsState.permissions.allPermissionsGranted() -> ActivationState.Activated
            !isActivated -> ActivationState.Deactivated
            else -> ActivationState.Suspended(
                smartAlertGetDeniedPermissionsStatusUseCase().first()
            )
        }
    }

    /**
     * Queries the use case on each call, so every caller sees the current consent rather than the
     * value stored in uiState.
     */
    private fun isCMPAccepted(): Boolean {
        return smartAlertHasAcceptedAllConsentsUseCase()
    }
}
