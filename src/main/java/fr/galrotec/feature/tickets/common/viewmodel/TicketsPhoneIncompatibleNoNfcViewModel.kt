/*
 * Backs a screen for phones found incompatible through a missing-NFC check, turning user actions
 * into tracking calls and one-shot navigation events. The UI sends UiAction values through
 * sendIntent, which runs each in viewModelScope. Init fires on its own the first time uiState is
 * collected. Init tags the user attribute and starts fetching the report URL into UiState. The FAQ
 * URL is read from remote config at click time, while the report URL comes from state.
 */
package fr.galrotec.feature.tickets.common.viewmodel

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.tickets.common.tracker.TicketsIncompatibleNoNfcTracker
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.library.analytics.BatchUserWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TicketsPhoneIncompatibleNoNfcViewModel @Inject internal constructor(
  private val batchUserWrapper: BatchUserWrapper,
  private val getReportIssueDataUseCase: GetReportIssueDataUseCase,
  private val ticketsIncompatibleNoNfcTracker: TicketsIncompatibleNoNfcTracker,
  private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper
) : ViewModel() {
  private val _uiState = MutableStateFlow(value = UiState())
  /**
   * Because sharing is Lazily and never stops, onStart runs once, when the first collector
   * arrives, so Init is sent once per ViewModel.
   */
  val uiState: StateFlow<UiState> = _uiState
    .onStart { sendIntent(intent = UiAction.Init) }
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.Lazily,
      initialValue = UiState()
    )

  private val _uiEvent = MutableSharedFlow<UiEvent>()
  /**
   * Replay is 0 and sharing starts with the first subscriber, so an event emitted while nobody
   * collects is lost rather than delivered later.
   */
  val uiEvent: SharedFlow<UiEvent> = _uiEvent
    .shareIn(
      scope = viewModelScope,
      started = SharingStarted.Lazily,
      replay = 0
    )

  /**
   * requestReportUrl launches its own coroutine, so init returns and tracks the screen before the
   * URL is known.
   */
  private fun init() {
    setBatchUserProperties()
    requestReportUrl()

    ticketsIncompatibleNoNfcTracker.trackNoNfcScreen()
  }

  private suspend fun onLearnMoreClick() {
    // Tracking comes before the null check, so the click is counted even when no redirect follows.
    ticketsIncompatibleNoNfcTracker.trackLearnMoreEvent()

    // Get faq url from remote config
    val faqUrl = ticketsRemoteConfigHelper.faqUrl
    if (faqUrl == null) {
      Timber.w("FAQ url is null")
      return
    }

    _uiEvent.emit(value = UiEvent.RedirectToFaq(faqUrl = faqUrl))
  }

  private suspend fun onReportIssueClick() {
    ticketsIncompatibleNoNfcTracker.trackReportIssueEvent()

    // Get report url from state
    val reportUrl = _uiState.value.reportUrl
    // Null if the fetch started by init has not finished yet or produced no value; the click then
    // only logs a warning.
    if (reportUrl == null) {
      Timber.w("Report url is null")
      return
    }

    _uiEvent.emit(value = UiEvent.RedirectToReporting(reportUrl = reportUrl))
  }

  private fun requestReportUrl() {
    viewModelScope.launch {
      val result = getReportIssueDataUseCase(
        GetReportIssueDataUseCase.Params(
          TicketsErrorReportType.NOT_COMPATIBLE_PHONE
        )
      )

      // Set report url
      _uiState.update {
        // getOrNull stores null when the use case yields no value, which a later report click
        // treats as missing.
        it.copy(reportUrl = result.getOrNull())
      }
    }
  }

  private fun setBatchUserProperties() {
    batchUserWrapper.setUserAttribute(
      "cm_eligibility",
      "not_compatible"
    )
  }

  fun sendIntent(intent: UiAction) {
    // Each intent gets its own coroutine, so two quick intents are not guaranteed to finish in the
    // order sent.
    viewModelScope.launch {
      when (intent) {
        UiAction.Init -> init()
        UiAction.LearnMore -> onLearnMoreClick()
        UiAction.ReportIssue -> onReportIssueClick()
        UiAction.NavigateUp -> _uiEvent.emit(value = UiEvent.NavigateUp)
      }
    }
  }

  /**
   * Screen ui state
   *
   * @param reportUrl Report url
   */
  @Stable
  data class UiState(
    val reportUrl: String? = null
  )

  sealed interface UiAction {
    data object Init : UiAction

    data object LearnMore : UiAction

    data object ReportIssue : UiAction

    data object NavigateUp : UiAction
  }

  sealed interface UiEvent {
    data class RedirectToFaq(val faqUrl: String) : UiEvent

    data class RedirectToReporting(val reportUrl: String) : UiEvent

    data object NavigateUp : UiEvent
  }
}
