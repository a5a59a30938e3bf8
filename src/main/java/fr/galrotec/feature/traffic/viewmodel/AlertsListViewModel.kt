/*
 * Keeps the list of the user's line traffic alerts and turns screen actions into state changes and
 * one-off events. Callers pass UiAction values to sendAction, which handles each one in its own
 * coroutine on viewModelScope. Lasting results go to stateLinesAlert as Loading, AlertList or an
 * Error that carries its own texts and picture; navigation and delete feedback go out on uiEvent.
 * Loading fetches alerts through the list use case. Deleting marks a row as pending, calls the
 * delete use case, then either shows the returned list or clears the pending flag. Private
 * extension functions map the domain alert details to UI models.
 */
package fr.galrotec.feature.traffic.viewmodel

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.lines.models.iconAssetPath
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.domain.traffic.models.TrafficAlertScheduling
import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails
import fr.galrotec.domain.traffic.usecases.DeleteAlertUseCase
import fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertsUseCase
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineAlertUiModel
import fr.galrotec.feature.traffic.models.SchedulingUiModel
import fr.galrotec.library.core.domain.models.BusinessMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class AlertsListViewModel
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val getTrafficLineAlertsUseCase: GetTrafficLineAlertsUseCase,
        private val deleteAlertUseCase: DeleteAlertUseCase,
        private val notificationManager: NotificationManagerCompat,
        private val trafficTracker: TrafficTracker,
    ) : ViewModel() {
        // Holds the identifiers an edit or delete request needs: lineId for navigation and the use
        // case, and lineId with mode for tracking.
        data class LineAlertData(
            val lineId: String,
            val lineCode: String,
            val mode: BusinessMode,
        )

        sealed interface LinesAlertUiState {
            data object Loading : LinesAlertUiState

            data class AlertList(
                val linesAlert: List<LineAlertUiModel> = emptyList(),
            ) : LinesAlertUiState

            /**
             * Each error gives resource ids for title, description, image and button label, so the
             * screen can draw any error from the same four fields.
             */
            sealed class Error(
                @StringRes val title: Int,
                @StringRes val desc: Int,
                @DrawableRes val image: Int,
                @StringRes val button: Int,
            ) : LinesAlertUiState {
                data object Generic :
                    Error(
                        R.string.traffic_search_error_txt_title,
                        R.string.traffic_error_txt_desc,
                        R.drawable.ic_error,
                        R.string.traffic_alerts_error_button,
                    )

                /**
                 * Set only by InitData, when areNotificationsEnabled returns false, in place of
                 * loading the list.
                 */
                data object SystemPush :
                    Error(
                        R.string.traffic_alert_situation_system_notif_error_title,
                        R.string.traffic_alert_situation_system_notif_error_desc,
                        R.drawable.ic_setting,
                        R.string.traffic_alert_situation_system_push_error_btn,
                    )
            }
        }

        // Inputs from the screen; every case is handled in sendAction's when block.
        sealed interface UiAction {
            data object InitData : UiAction

            data object CreateAlert : UiAction

            data class EditAlert(val data: LineAlertData) : UiAction

            data class DeleteAlert(val data: LineAlertData) : UiAction

            data object OnTryAgain : UiAction

            data object OnSystemPushClick : UiAction
        }

        // One-off outputs that the screen should act on once, unlike the state flow, which holds
        // only the latest value.
        sealed interface UiEvent {
            data object ToSystemPush : UiEvent

            data object OnCreateAlert : UiEvent

            data class OnEdit(val lineId: String) : UiEvent

            data class OnDeleteResult(
                val message: String,
                @DrawableRes val image: Int,
            ) : UiEvent
        }

        // Starts in Loading, so a collector sees a spinner state before InitData has run.
        private val _stateLinesAlert: MutableStateFlow<LinesAlertUiState> = MutableStateFlow(LinesAlertUiState.Loading)
        val stateLinesAlert: StateFlow<LinesAlertUiState>
            get() = _stateLinesAlert

        // Has no replay and no extra buffer. emit suspends until every current subscriber has
        // taken the value, and an event emitted while no one collects is lost.
        private val _uiEvent =
            MutableSharedFlow<UiEvent>()
        val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

        // Each call starts a separate coroutine, so actions sent close together can interleave at
        // suspension points, for example a retry and a delete.
        fun sendAction(intent: UiAction) {
            viewModelScope.launch {
                when (intent) {
                    UiAction.InitData -> {
                        // The notification setting is checked here only. OnTryAgain calls
                        // getLinesAlert directly without this check.
                        if (notificationManager.areNotificationsEnabled()) {
                            getLinesAlert()
                        } else {
                            _stateLinesAlert.value = LinesAlertUiState.Error.SystemPush
                        }
                    }
                    UiAction.CreateAlert -> {
                        trafficTracker.trackTrafficEventCreateAlert(false)
                        _uiEvent.emit(UiEvent.OnCreateAlert)
                    }
                    is UiAction.EditAlert -> {
                        trafficTracker.trackTrafficEventEditAlert(
                            intent.data.lineId,
                            intent.data.mode,
                            true,
                        )
                        _uiEvent.emit(UiEvent.OnEdit(intent.data.lineId))
                    }
                    is UiAction.DeleteAlert -> {
                        // Deletion is tracked through the edit-alert tracking call, with false
                        // where EditAlert passes true.
                        trafficTracker.trackTrafficEventEditAlert(
                            intent.data.lineId,
                            intent.data.mode,
                            false,
                        )
                        deleteAlert(lineId = intent.data.lineId)
                    }
                    UiAction.OnTryAgain -> getLinesAlert()
                    UiAction.OnSystemPushClick -> _uiEvent.emit(UiEvent.ToSystemPush)
                }
            }
        }

        // Acts only when the state is AlertList, so a delete sent during Loading or an Error does
        // nothing. The snapshot currentState is taken before the pending flag is set.
        private suspend fun deleteAlert(lineId: String) {
            (_stateLinesAlert.value as? LinesAlertUiState.AlertList)?.let { currentState ->
                _stateLinesAlert.value =
                    LinesAlertUiState.AlertList(
                        linesAlert =
                            currentState.linesAlert.map {
                                // Every row whose lineId matches is flagged, so the screen can
                                // show progress on that row while the use case runs.
                                if (it.lineId == lineId) {
                                    it.copy(isLoadingToDelete = true)
                                } else {
                                    it
                                }
                            },
                    )
                // On success, the list returned by the use case replaces the shown list as a whole
                // instead of dropping the row locally. The feedback event is emitted before the
                // state update, so subscribers get the message before the list changes.
                deleteAlertUseCase(lineId)
                    .onSuccess { linesAlert ->
                        _uiEvent.emit(
                            UiEvent.OnDeleteResult(
                                message = context.getString(R.string.traffic_success_delete_message),
                                image = R.drawable.ic_delete,
                            ),
                        )
                        _stateLinesAlert.value =
                            LinesAlertUiState.AlertList(
                                linesAlert = linesAlert.map { it.toLinesAlertUiModel() },
                            )
                    }
                    .onFailure {
                        // Rebuilt from the snapshot taken before the row was flagged, with the
                        // flag cleared again. Any state change made in the meantime is replaced by
                        // this list.
                        val restoredLinesAlert =
                            currentState.linesAlert.map {
                                if (it.lineId == lineId) {
                                    it.copy(isLoadingToDelete = false)
                                } else {
                                    it
                                }
                            }
                        _uiEvent.emit(
                            UiEvent.OnDeleteResult(
                                message = context.getString(R.string.traffic_error_delete_message),
                                image = R.drawable.ic_warning,
                            ),
                        )
                        _stateLinesAlert.value =
                            LinesAlertUiState.AlertList(
                                linesAlert = restoredLinesAlert,
                            )
                    }
            }
        }

        // Setting Loading first means a retry from an error screen shows the spinner again. The
        // screen view is tracked on each load, retries included.
        private suspend fun getLinesAlert() {
            _stateLinesAlert.value = LinesAlertUiState.Loading
            trafficTracker.trackTrafficMyAlertsScreen()
            getTrafficLineAlertsUseCase()
                .onSuccess { linesAlert ->
                    _stateLinesAlert.value =
                        LinesAlertUiState.AlertList(
                            linesAlert = linesAlert.map { it.toLinesAlertUiModel() },
                        )
                }
                .onFailure {
                    // Every failure from the use case maps to the same Generic error, whatever its
                    // cause.
                    _stateLinesAlert.value = LinesAlertUiState.Error.Generic
                }
        }

        // Copies line identity and colours into the icon model, always with
        // displayAsReplacementLine false. Everytime scheduling maps to its UI singleton; Slots
        // maps each slot in order.
        private fun TrafficLineAlertDetails.toLinesAlertUiModel() =
            LineAlertUiModel(
                lineId = this.line.lineId,
                businessMode = this.line.mode,
                lineIconUiModel =
                    LineIconUiModel(
                        lineCode = this.line.lineCode,
                        assetPath = this.line.iconAssetPath,
                        iconUrl = this.line.svgUrl,
                        backgroundColor = this.line.backgroundColor,
                        fontColor = this.line.fontColor,
                        contentDescription = this.line.lineNameLabels.accessibilityName,
                        displayAsReplacementLine = false,
                    ),
                scheduling =
                    when (val scheduling = this.alertScheduling) {
                        TrafficAlertScheduling.Everytime -> SchedulingUiModel.Everytime
                        is TrafficAlertScheduling.Slots ->
                            SchedulingUiModel.Slots(
                                scheduling.slots.map { it.toTrafficAlertSchedulingUiModel() },
                            )
                    },
            )

        // Days are passed through unchanged. Hours become text through their type's toString, with
        // no formatting applied here.
        private fun TrafficAlertScheduling.Slots.Slot.toTrafficAlertSchedulingUiModel(): SchedulingUiModel.Slots.Slot =
            SchedulingUiModel.Slots.Slot(
                days = this.days,
                hourStart = this.hourStart.toString(),
                hourEnd = this.hourEnd.toString(),
            )
    }
