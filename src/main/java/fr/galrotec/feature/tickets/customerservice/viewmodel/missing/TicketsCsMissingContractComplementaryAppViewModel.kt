/*
 * Drives a screen that asks the user to install a companion NFC agent app, then checks that the
 * agent is present and asks a use case what to do about the missing contract. The screen reads
 * uiState, whose button and broadcast-receiver callbacks feed back into sendIntent, and it
 * collects one-off navigation and error events from uiEvent. Init must be sent before
 * VerifyEseAgentInstalled, because verification reads calypsoId. A failed agent lookup or a failed
 * verification becomes ShowVerificationError, and each successful technical step becomes a summary
 * screen or an error.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CustomerServiceTechnicalStep
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationChangedPhoneSimUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractErrorUiState
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryType
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.library.core.model.TextContent

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class TicketsCsMissingContractComplementaryAppViewModel @Inject constructor(
    private val getAgentInformationUseCase: GetAgentInformationUseCase,
    private val verificationChangedPhoneSimUseCase: VerificationChangedPhoneSimUseCase,
    private val trackerScreen: TicketsCsScreensTracker,
    private val trackerEvent: TicketsCsEventsTracker
) : ViewModel() {

    /**
     * Set only by the Init action. If verification runs before Init, reading it throws
     * UninitializedPropertyAccessException, and a value that is not numeric makes toLong throw
     * NumberFormatException.
     */
    private lateinit var calypsoId: String

    /**
     * The lambdas here capture the view model. An install click records the tracking event and
     * then emits OpenPlayStore. The receiver's onSuccess starts verification once the screen
     * reports the agent package.
     */
    private val initialState: UiState = UiState(
        icon = R.drawable.img_tickets_setup_install_agent_ese_icon,
        title = R.string.tickets_setup_agent_download_title,
        titleArgs = "Ticket Sans Contact",
        description = R.string.tickets_missing_contracts_install_app_description,
        button = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_install)),
            onClick = {
                trackerEvent.trackMissingContractComplementaryAppClickOnInstallEvent(SourceTypeDomain.ESE)
                sendIntent(UiAction.OpenPlayStore)
            }
        ),
        broadcastReceiver = BroadCastReceiverUiState(
            packageName = MELRODEX_AGENT_PACKAGE_NAME,
            onSuccess = { sendIntent(UiAction.VerifyEseAgentInstalled) }
        )
    )

    private val _uiState = MutableStateFlow(initialState)
    /**
     * With SharingStarted.Lazily the upstream is collected once, from the first subscriber onward,
     * and never restarted, so the screen-view tracking fires once per view model rather than on
     * every recomposition or resubscription.
     */
    val uiState = _uiState.onStart {
        trackerScreen.trackMissingContractNeedInstallComplementaryAppScreen()
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, initialState)

    /**
     * Has no replay and no buffer, so events emitted before uiEvent has started its upstream, or
     * while nothing collects, are dropped rather than queued.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * A failed or null agent lookup emits an error. A found agent with version 0 or below makes
     * the let block return Unit, so the elvis branch is skipped and no event is emitted at all.
     * For example, version 3 proceeds to verification, while version 0 leaves the screen
     * unchanged.
     */
    private suspend fun verifyEseAgentInstalled() {
        getAgentInformationUseCase(SourceTypeDomain.ESE)
            .getOrNull()
            ?.let { domain ->
                val isAgentInstalled = domain.version > 0
                if (isAgentInstalled) {
                    verificationAfterChangedPhoneSim(SourceTypeDomain.ESE, calypsoId)
                }
            }
            ?: _uiEvent.emit(UiEvent.ShowVerificationError())
    }

    private suspend fun verificationAfterChangedPhoneSim(
        domain: SourceTypeDomain,
        calypsoId: String
    ) {
        // The string identifier is parsed here, so "12345" is sent as 12345L together with the ESE
        // source type.
        verificationChangedPhoneSimUseCase(
            VerificationChangedPhoneSimUseCase.Params(
                domain,
                calypsoId.toLong()
            )
        )
            .onSuccess { handleCustomerServiceVerificationChangedPhoneSimStep(it) }
            .onFailure { _uiEvent.emit(UiEvent.ShowVerificationError()) }
    }

    /**
     * Each summary step is forwarded with the step's own sourceType, not the ESE value passed into
     * verification. InstallComplementaryApp is reported as a verification error.
     */
    private suspend fun handleCustomerServiceVerificationChangedPhoneSimStep(step: CustomerServiceTechnicalStep) =
        when (step) {
            is CustomerServiceTechnicalStep.Incompatible -> _uiEvent.emit(
                UiEvent.ShowSummaryScreen(
                    CsMissingContractSummaryArgs(
                        CsMissingContractSummaryType.IncompatibleUiState,
                        step.sourceType
                    )
                )
            )

            is CustomerServiceTechnicalStep.ContractLost -> _uiEvent.emit(
                UiEvent.ShowSummaryScreen(
                    CsMissingContractSummaryArgs(
                        CsMissingContractSummaryType.ContractLostUiState,
                        step.sourceType
                    )
                )
            )

            is CustomerServiceTechnicalStep.ContractFoundHere -> _uiEvent.emit(
                UiEvent.ShowSummaryScreen(
                    CsMissingContractSummaryArgs(
                        CsMissingContractSummaryType.ContractFoundHereUiState,
                        step.sourceType
                    )
                )
            )

            is CustomerServiceTechnicalStep.ContractNotFoundHere -> _uiEvent.emit(
                UiEvent.ShowSummaryScreen(
                    CsMissingContractSummaryArgs(
                        CsMissingContractSummaryType.ContractNotFoundHereUiState,
                        step.sourceType
                    )
                )
            )
            is CustomerServiceTechnicalStep.InstallComplementaryApp -> _uiEvent.emit(
                UiEvent.ShowVerificationError()
            )
        }

    /**
     * Every action runs in its own coroutine. viewModelScope uses Dispatchers.Main.immediate, so
     * when sendIntent is called on the main thread, the Init assignment completes before
     * sendIntent returns.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> calypsoId = intent.calypsoId
                UiAction.VerifyEseAgentInstalled -> verifyEseAgentInstalled()
                UiAction.OpenPlayStore -> _uiEvent.emit(UiEvent.OpenPlayStore())
            }
        }
    }

    @Stable
    data class UiState(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        val titleArgs: String,
        @StringRes val description: Int,
        val button: RssButtonUiModel,
        val broadcastReceiver: BroadCastReceiverUiState
    )

    /**
     * The screen registers a receiver for packageName and calls onSuccess when that package is
     * detected.
     */
    @Stable
    data class BroadCastReceiverUiState(
        val packageName: String,
        val onSuccess: () -> Unit
    )

    interface UiAction {
        data class Init(val calypsoId: String) : UiAction

        data object OpenPlayStore : UiAction

        data object VerifyEseAgentInstalled : UiAction
    }

    interface UiEvent {
        /**
         * The default package name lets the screen build the store link without extra arguments.
         */
        data class OpenPlayStore(
            val packageName: String = MELRODEX_AGENT_PACKAGE_NAME
        ) : UiEvent

        /**
         * Carries a default error model, so every error path in this view model shows the same
         * content.
         */
        data class ShowVerificationError(
            val uiState: CsMissingContractErrorUiState = CsMissingContractErrorUiState()
        ) : UiEvent

        data class ShowSummaryScreen(val param: CsMissingContractSummaryArgs) : UiEvent
    }

    private companion object {
        /**
         * The same value serves as the broadcast-receiver filter and as the store target.
         */
        const val MELRODEX_AGENT_PACKAGE_NAME = "com.melrodex.nfcagent"
    }
}
