/*
 * Loads the user's push or mail consents, turns them into list items for the screen and sends
 * toggle changes back to the consent repository. loadPage records the current step in
 * consentStepFlow, publishes Loading and then a result built off the main thread. On the push step
 * with system notifications off, it shows a fixed denied list instead of loading.
 * onConsentStatusChanged tracks the toggle and queues an update. The collector started in init
 * pairs each queued update with the current step, reloads the consents, changes that one entry,
 * sends the whole set and republishes the list.
 */
package fr.galrotec.feature.consent.viewmodel

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.feature.consent.tracker.ConsentTracker
import fr.galrotec.feature.consent.ui.model.ConsentItemUiModel
import fr.galrotec.feature.consent.ui.model.ConsentStep
import fr.galrotec.feature.consent.ui.model.ConsentUiResult
import fr.galrotec.library.consent.data.model.UserConsent
import fr.galrotec.library.consent.data.model.UserConsentUpdate
import fr.galrotec.library.consent.data.model.UserConsentsResult
import fr.galrotec.library.consent.data.repository.ConsentRemoteConfigRepository
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class ConsentViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val settingsRemoteConfigRepository: ConsentRemoteConfigRepository,
    private val consentRepositoryProvider: ConsentRepositoryProvider,
    private val userConsentsToUiModelsConverter: UserConsentsToUiModelsConverter,
    private val notificationManager: NotificationManagerCompat,
    private val consentTracker: ConsentTracker,
    @IsPrivacyTrackingAnalytics private val isPrivacyTrackingAnalyticsPreference: BooleanPreference,
    @BonjourAppAuth private val isLoggedUseCase: IsLoggedUseCase,
) : ViewModel() {

    val consentItemUiModels: LiveData<ConsentUiResult>
        get() = _consentItemUiModels

    /**
     * Fires once for each failed load or failed send during an update, through a SingleLiveEvent.
     */
    val updateError: LiveData<Unit>
        get() = _updateError

    /**
     * True only while the collector in init runs updateConsent for a queued toggle, and false
     * between updates.
     */
    var isConsentUpdateInProgress = false
        private set

    private val _consentItemUiModels = MutableLiveData<ConsentUiResult>()
    private val _updateError = SingleLiveEvent<Unit>()
    /**
     * Unlimited extra buffer lets tryEmit return at once while the collector is busy with an
     * earlier update.
     */
    private val pendingUpdatesFlow =
        MutableSharedFlow<UserConsentUpdate>(extraBufferCapacity = Channel.UNLIMITED)
    /**
     * Stays null until loadPage is first called, and the update collector waits on it.
     */
    private val consentStepFlow = MutableStateFlow<ConsentStep?>(null)

    init {
        // Pending toggle changes are applied one by one
        viewModelScope.launch {
            // The map step suspends until a step is set, so toggles made before any loadPage wait.
            // buffer(1) lets map pair the next update with the step while the current one still
            // runs, so the step used is the one current at pairing time. collectIndexed handles
            // one pair at a time, so updates never overlap.
            pendingUpdatesFlow
                .map { consentUpdate ->
                    consentUpdate to consentStepFlow.filterNotNull().first()
                }
                .buffer(1)
                .collectIndexed { index, (update, step) ->
                    Timber.d("[Consent] Processing consent update #%s: %s", index, update)
                    withContext(coroutineContextProvider.io) {
                        isConsentUpdateInProgress = true
                        updateConsent(step, update)
                        isConsentUpdateInProgress = false
                    }
                    Timber.d("[Consent] Consent update #%s complete: %s", index, update)
                }
        }
    }

    /**
     * Builds the list shown when push notifications are off. Denied comes first, MailConnected is
     * added only when the login check succeeds and returns true, and Footer comes last. A failed
     * check gives [Denied, Footer].
     */
    private suspend fun buildPermissionDeniedUiModels(): List<ConsentItemUiModel> =
        buildList {
            add(ConsentItemUiModel.Denied)
            val isLoggedResult = isLoggedUseCase.invoke()
            if (isLoggedResult.isSuccess && isLoggedResult.getOrThrow()) {
                add(ConsentItemUiModel.MailConnected)
            }
            add(ConsentItemUiModel.Footer(settingsRemoteConfigRepository.privacyPolicyUrl))
        }

    private suspend fun loadConsent(): UserConsentsResult =
        withContext(coroutineContextProvider.io) {
            consentRepositoryProvider.get().getConsent()
        }

    /**
     * Runs on the default dispatcher. On the push step, a false tracking preference prepends
     * TrackingDisabled. Mobile consents follow, then one mail item, where a failed login check
     * counts as not connected, then Footer. For example, with tracking on, two mobile consents and
     * a logged-in user, the list is [c1, c2, MailConnected, Footer]. The mail step gives email
     * consents plus Footer.
     */
    private suspend fun toUiModels(
        result: UserConsentsResult,
        step: ConsentStep,
    ): ConsentUiResult =
        withContext(coroutineContextProvider.default) {
            when (result) {
                is UserConsentsResult.Success -> {
                    when (step) {
                        ConsentStep.STEP_PUSH -> {
                            val uiModels = mutableListOf<ConsentItemUiModel>()
                            if (!isPrivacyTrackingAnalyticsPreference.get()) {
                                uiModels.add(ConsentItemUiModel.TrackingDisabled)
                            }
                            uiModels.addAll(
                                userConsentsToUiModelsConverter
                                    .convert(result.userConsents.mobileConsents)
                            )
                            val isLoggedResult = isLoggedUseCase.invoke()
                            if (isLoggedResult.isSuccess) {
                                if (isLoggedResult.getOrThrow()) {
                                    uiModels.add(ConsentItemUiModel.MailConnected)
                                } else {
                                    uiModels.add(ConsentItemUiModel.MailNotConnected)
                                }
                            }
                            if (isLoggedResult.isFailure) {
                                uiModels.add(ConsentItemUiModel.MailNotConnected)
                            }
                            uiModels.add(
                                ConsentItemUiModel.Footer(
                                    settingsRemoteConfigRepository.privacyPolicyUrl
                                )
                            )
                            ConsentUiResult.Success(uiModels)
                        }

                        ConsentStep.STEP_MAIL -> {
                            val uiModels = mutableListOf<ConsentItemUiModel>().apply {
                                addAll(
                                    userConsentsToUiModelsConverter
                                        .convert(result.userConsents.emailConsents)
                                )
                                add(
                                    ConsentItemUiModel.Footer(
                                        settingsRemoteConfigRepository.privacyPolicyUrl
                                    )
                                )
                            }
                            ConsentUiResult.Success(uiModels)
                        }
                    }
                }

                // Network failures become Timeout, and any other failure becomes Error, with no
                // item list.
                UserConsentsResult.NetworkError -> ConsentUiResult.Timeout
                UserConsentsResult.Error -> ConsentUiResult.Error
            }
        }

    /**
     * On the push step this launches a coroutine, because the login check suspends. A failed check
     * is tracked as anonymous, like a logged-out user. The mail step tracks at once.
     */
    private fun trackScreen(step: ConsentStep) {
        when (step) {
            ConsentStep.STEP_PUSH -> {
                viewModelScope.launch {
                    consentTracker.trackNotificationScreen()
                    val isLoggedResult = isLoggedUseCase.invoke()
                    if (isLoggedResult.isSuccess) {
                        if (isLoggedResult.getOrThrow()) {
                            consentTracker.trackNotificationConnected()
                        } else {
                            consentTracker.trackNotificationAnonymous()
                        }
                    }
                    if (isLoggedResult.isFailure) {
                        consentTracker.trackNotificationAnonymous()
                    }
                }
            }

            ConsentStep.STEP_MAIL -> {
                consentTracker.trackNotificationMail()
            }
        }
    }

    /**
     * Same connected or anonymous split as trackScreen, for the screen shown when system
     * notifications are off.
     */
    private fun trackScreenSystemOff() {
        viewModelScope.launch {
            val isLoggedResult = isLoggedUseCase.invoke()
            if (isLoggedResult.isSuccess) {
                if (isLoggedResult.getOrThrow()) {
                    consentTracker.trackNotificationSystemOffConnected()
                } else {
                    consentTracker.trackNotificationSystemOffAnonymous()
                }
            }
            if (isLoggedResult.isFailure) {
                consentTracker.trackNotificationSystemOffAnonymous()
            }
        }
    }

    /**
     * Switches to the ui dispatcher because a LiveData value is set there. It returns Unit, so
     * `return triggerError()` both reports and exits.
     */
    private suspend fun triggerError() {
        withContext(coroutineContextProvider.ui) {
            _updateError.value = Unit
        }
    }

    /**
     * Reloads fresh consents instead of using the displayed list, so only the toggled id changes
     * against the stored state. If that load fails, it reports an error and sends nothing.
     */
    private suspend fun updateConsent(step: ConsentStep, update: UserConsentUpdate) {
        val userConsentsResult = loadConsent()
        if (userConsentsResult !is UserConsentsResult.Success) return triggerError()
        val userConsents = when (step) {
            ConsentStep.STEP_PUSH -> {
                userConsentsResult.userConsents.copy(
                    mobileConsents = updateConsentToSend(
                        userConsentsResult.userConsents.mobileConsents,
                        update.consentId,
                        update.isConsentEnabled,
                    )
                )
            }

            ConsentStep.STEP_MAIL -> {
                userConsentsResult.userConsents.copy(
                    emailConsents = updateConsentToSend(
                        userConsentsResult.userConsents.emailConsents,
                        update.consentId,
                        update.isConsentEnabled,
                    )
                )
            }
        }
        // A failed send reports an error but does not return. The reload below still republishes,
        // so the switches show what is actually stored.
        val isUpdateSuccess = consentRepositoryProvider.get().updateConsents(userConsents)
        if (!isUpdateSuccess) {
            triggerError()
        }
        val newConsent = loadConsent()
        if (newConsent !is UserConsentsResult.Success) return triggerError()
        withContext(coroutineContextProvider.ui) {
            _consentItemUiModels.value = toUiModels(newConsent, step)
        }
    }

    /**
     * Replaces isEnabled on every entry whose id matches and keeps all others. For ids [a, b] with
     * update (b, false), only b becomes disabled; an unknown id returns an unchanged list.
     */
    private fun updateConsentToSend(
        consents: List<UserConsent>,
        consentId: String,
        isConsentEnabled: Boolean,
    ) = consents.map {
        if (consentId == it.id) it.copy(isEnabled = isConsentEnabled) else it
    }

    /**
     * Sets Loading and the step synchronously, so it must be called on the main thread. Setting
     * the step before launching means queued updates use this step.
     */
    fun loadPage(consentStep: ConsentStep) {
        _consentItemUiModels.value = ConsentUiResult.Loading
        consentStepFlow.value = consentStep
        viewModelScope.launch(coroutineContextProvider.io) {
            // The permission check applies only to the push step; the mail step always loads from
            // the repository.
            val uiModel = if (
                notificationManager.areNotificationsEnabled() ||
                consentStep != ConsentStep.STEP_PUSH
            ) {
                val result = loadConsent()
                toUiModels(result, consentStep).also {
                    if (it is ConsentUiResult.Success) {
                        trackScreen(consentStep)
                    } else if (it == ConsentUiResult.Error || it == ConsentUiResult.Timeout) {
                        consentTracker.trackNotificationError()
                    }
                }
            } else {
                trackScreenSystemOff()
                ConsentUiResult.Success(buildPermissionDeniedUiModels())
            }
            // The result is built on io, so publishing switches to the ui dispatcher.
            withContext(coroutineContextProvider.ui) {
                _consentItemUiModels.value = uiModel
            }
        }
    }

    /**
     * consentStep here only picks the tracking event. The step used to apply the update comes from
     * consentStepFlow, set by the last loadPage.
     */
    fun onConsentStatusChanged(
        consentId: String,
        isEnabled: Boolean,
        consentStep: ConsentStep,
    ) {
        when (consentStep) {
            ConsentStep.STEP_PUSH -> consentTracker.trackPushToggle(consentId, isEnabled)
            ConsentStep.STEP_MAIL -> consentTracker.trackMailToggle(consentId, isEnabled)
        }

        // The buffer is unlimited, so tryEmit never drops an update, and emitting here keeps the
        // toggles in the order they were made.
        pendingUpdatesFlow.tryEmit(
            UserConsentUpdate(
                consentId = consentId,
                isConsentEnabled = isEnabled,
            )
        )
    }
}
