/*
 * Turns app and consent-screen lifecycle signals into dialog state and one-shot UI events. Callers
 * push UiAction values through sendAction, which runs each one on a background coroutine. State
 * changes go to uiState and popup commands go to uiEvent. On foreground the consent (CMP) dialog
 * is checked first, and the suspended dialog, built from the denied-permissions status, is
 * considered only when showCmpPopup returns true. Both dialogs share the single dialogUiState
 * slot, with isShowCMP telling them apart, and their button callbacks record the user's choice
 * through the use cases before emitting an event.
 */
package fr.galrotec.feature.smartalert.viewmodel

import android.app.Activity
import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import fr.galrotec.designcompose.utils.toAnnotatedString
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus.GRANTED
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus.LOCATION_MOVEMENT_PERMISSION
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus.LOCATION_NOTIFICATION_MOVEMENT_PERMISSION
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus.LOCATION_NOTIFICATION_PERMISSION
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus.LOCATION_PERMISSION
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus.MOVEMENT_PERMISSION
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus.NOTIFICATION_MOVEMENT_PERMISSION
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus.NOTIFICATION_PERMISSION
import fr.galrotec.domain.smartalert.models.PauseResumeActionType
import fr.galrotec.domain.smartalert.models.SmartAlertDialogType.CMP
import fr.galrotec.domain.smartalert.models.SmartAlertDialogType.SuspendedStatus
import fr.galrotec.domain.smartalert.usecases.SmartAlertDisplayDialogLaterUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetDeniedPermissionsStatusUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertHasAcceptedAllConsentsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertNeverDisplayDialogUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertPauseUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertResumeUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertShouldDisplayDialogUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSkipDisplayingDialogUseCase
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.DialogUiState
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.navigation.SettingIntents
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A plain injected class rather than a lifecycle-bound ViewModel, so it owns its coroutine scope
 * itself.
 */
internal class SmartAlertActivityLifecycleHelperViewModel @Inject constructor(
  private val coroutineContextProvider: CoroutineContextProvider,
  private val shouldDisplayDialogUseCase: SmartAlertShouldDisplayDialogUseCase,
  private val neverDisplayDialogUseCase: SmartAlertNeverDisplayDialogUseCase,
  private val displayDialogLaterUseCase: SmartAlertDisplayDialogLaterUseCase,
  private val skipDisplayingDialogUseCase: SmartAlertSkipDisplayingDialogUseCase,
  private val pauseUseCase: SmartAlertPauseUseCase,
  private val resumeUseCase: SmartAlertResumeUseCase,
  private val hasAcceptedAllConsentsUseCase: SmartAlertHasAcceptedAllConsentsUseCase,
  private val getDeniedPermissionsStatusUseCase: SmartAlertGetDeniedPermissionsStatusUseCase,
  private val application: Application
) {
  /**
   * SupervisorJob stops one failing action from cancelling the scope, so later sendAction calls
   * still run. Each launch overrides the default dispatcher with the io or ui context.
   */
  private val scope = CoroutineScope(SupervisorJob() + coroutineContextProvider.default)
  private val mutableUiState = MutableStateFlow(UiState())
  internal val uiState = mutableUiState.asStateFlow()
  /**
   * There is no replay and no buffer, so emit suspends until every current collector has taken the
   * event. An event emitted while nobody collects is dropped.
   */
  private val mutableUiEvent = MutableSharedFlow<UiEvent>()
  internal val uiEvent = mutableUiEvent.asSharedFlow()

  /**
   * The update switches to the ui context first, and update retries atomically so concurrent
   * copies are not lost.
   */
  private suspend fun setInBackground(inBackground: Boolean) {
    withContext(coroutineContextProvider.ui) {
      mutableUiState.update {
        it.copy(isInBackground = inBackground)
      }
    }
  }

  /**
   * These are the lifecycle signals passed to sendAction. The Activity carried by OnAppForeground
   * is later used to open the settings screen from the suspended dialog.
   */
  internal sealed interface UiAction {
    data object OnAppStart : UiAction
    data class  OnAppForeground(val activity: Activity) : UiAction
    data class  OnCmpStop(val activity: Activity) : UiAction
    data object OnCmpResult : UiAction
    data object OnAppStop : UiAction
    data object OnAppCreate : UiAction
  }

  /**
   * These are one-shot commands for the UI, sent on uiEvent rather than kept in uiState so a new
   * collector does not receive them again.
   */
  internal sealed interface UiEvent {
    data object DisplayPopup : UiEvent
    data object DismissPopup : UiEvent
    data object DisplayCMPScreen : UiEvent
  }
  /**
   * isShowCMP is true while dialogUiState holds the consent dialog and false for the suspended
   * dialog. The default dialog's callbacks do nothing until one of the show methods replaces it.
   */
  internal data class UiState(
    val isInBackground: Boolean = false,
    val isAppCreated: Boolean = false,
    val isShowCMP: Boolean = false,
    val dialogUiState: DialogUiState = DialogUiState(
        clearIcon = android.R.drawable.ic_menu_close_clear_cancel,
        image = R.drawable.ic_stop_smart_alert,
        title = R.string.smartalert_popup_suspended_title,
        description = AnnotatedString(""),
        positiveButtonLabel = R.string.smartalert_btn_open_settings,
        cancelButtonLabel = R.string.smartalert_btn_later,
        onPositiveButtonClick = {},
        onCancelButtonClick = {},
        onCloseClick = {}
    )
  )
  /**
   * Each action runs in its own coroutine on io, so two actions sent back to back may finish in
   * either order.
   */
  internal fun sendAction(intent: UiAction) {
    scope.launch(coroutineContextProvider.io) {
      when (intent) {
        is UiAction.OnAppStart -> {
          // These are two separate updates, so a collector can briefly see isInBackground false
          // together with the old isAppCreated.
          setInBackground(false)
          mutableUiState.update {
            it.copy(isAppCreated = false)
          }
        }
        is UiAction.OnAppStop -> setInBackground(true)
        is UiAction.OnAppCreate -> mutableUiState.update {
          it.copy(isAppCreated = true)
        }
        is UiAction.OnAppForeground -> if (showCmpPopup()) {
          showSuspendedPopup(intent.activity)
        }
        is UiAction.OnCmpStop -> if (showCmpPopup()) {
          resumeUseCase(PauseResumeActionType.CMP)
        }
        is UiAction.OnCmpResult -> if (hasAcceptedAllConsentsUseCase()) {
          resumeUseCase(PauseResumeActionType.CMP)
          withContext(coroutineContextProvider.ui) {
            mutableUiEvent.emit(UiEvent.DismissPopup)
          }
        }
      }
    }
  }

  /**
   * Builds the suspended dialog, whose text names the permissions still denied, or records a skip
   * when the dialog is not due.
   */
  private suspend fun showSuspendedPopup(activity: Activity) {
    // A failed Result counts as not due, so errors fall through to the skip branch.
    val shouldDisplay = shouldDisplayDialogUseCase(SuspendedStatus).getOrDefault(false)
    if (shouldDisplay) {
      // Only the first status from the flow is read, so later changes do not rebuild this dialog.
      val deniedPermissionsStatus = getDeniedPermissionsStatusUseCase().first()
      // Because this when is used as an expression it must cover every status, so a new status
      // stops compilation until it is handled here. Each case picks a description for its mix of
      // denied permissions and pairs each named permission label with a bold SpanStyle. For
      // example, LOCATION_PERMISSION uses the location-only text with one bold label.
      val content = when (deniedPermissionsStatus) {
        LOCATION_NOTIFICATION_MOVEMENT_PERMISSION -> application.getString(R.string.smartalert_suspended_description).toAnnotatedString(
          application.getString(R.string.smartalert_permission_location) to SpanStyle(fontWeight = FontWeight.Bold),
          application.getString(R.string.smartalert_permission_health) to SpanStyle(fontWeight = FontWeight.Bold),
          application.getString(R.string.smartalert_permission_notifs) to SpanStyle(fontWeight = FontWeight.Bold)
        )
        LOCATION_MOVEMENT_PERMISSION -> application.getString(R.string.smartalert_suspended_location_health_description).toAnnotatedString(
          application.getString(R.string.smartalert_permission_location) to SpanStyle(fontWeight = FontWeight.Bold),
          application.getString(R.string.smartalert_permission_health) to SpanStyle(fontWeight = FontWeight.Bold)
        )
        NOTIFICATION_MOVEMENT_PERMISSION -> application.getString(R.string.smartalert_suspended_notifs_health_description).toAnnotatedString(
          application.getString(R.string.smartalert_permission_health) to SpanStyle(fontWeight = FontWeight.Bold),
          application.getString(R.string.smartalert_permission_notifs) to SpanStyle(fontWeight = FontWeight.Bold)
        )
        LOCATION_PERMISSION -> application.getString(R.string.smartalert_suspended_location_description).toAnnotatedString(
          application.getString(R.string.smartalert_permission_location) to SpanStyle(fontWeight = FontWeight.Bold)
        )
        MOVEMENT_PERMISSION -> application.getString(R.string.smartalert_suspended_health_description).toAnnotatedString(
          application.getString(R.string.smartalert_permission_health) to SpanStyle(fontWeight = FontWeight.Bold)
        )
        NOTIFICATION_PERMISSION -> application.getString(R.string.smartalert_suspended_notifs_description).toAnnotatedString(
          application.getString(R.string.smartalert_permission_notifs) to SpanStyle(fontWeight = FontWeight.Bold)
        )
        LOCATION_NOTIFICATION_PERMISSION -> application.getString(R.string.smartalert_suspended_location_notifs_description).toAnnotatedString(
          application.getString(R.string.smartalert_permission_location) to SpanStyle(fontWeight = FontWeight.Bold),
          application.getString(R.string.smartalert_permission_notifs) to SpanStyle(fontWeight = FontWeight.Bold)
        )
        // With nothing denied, any open popup is dismissed and uiState stays unchanged, with no
        // DisplayPopup.
        GRANTED -> {
          emitUiEvent(UiEvent.DismissPopup)
          return
        }
      }

      // The state is set before DisplayPopup is emitted, so the UI reads the new dialog when it
      // reacts. The settings button and Later both defer the dialog, and close never shows it
      // again. The settings button also opens this app's details screen through the captured
      // activity.
      withContext(coroutineContextProvider.ui) {
        mutableUiState.update {
          it.copy(
            isShowCMP = false,
            dialogUiState = DialogUiState(
                clearIcon = android.R.drawable.ic_menu_close_clear_cancel,
                title = R.string.smartalert_popup_suspended_title,
                image = R.drawable.ic_stop_smart_alert,
                description = content,
                positiveButtonLabel = R.string.smartalert_btn_open_settings,
                cancelButtonLabel = R.string.smartalert_btn_later,
                onPositiveButtonClick = {
                  this@SmartAlertActivityLifecycleHelperViewModel.displayDialogLaterUseCase(SuspendedStatus)
                  emitUiEvent(UiEvent.DismissPopup)
                  activity.startActivity(SettingIntents.openAppDetailsSettings(activity.packageName))
                },
                onCancelButtonClick = {
                  this@SmartAlertActivityLifecycleHelperViewModel.displayDialogLaterUseCase(SuspendedStatus)
                  emitUiEvent(UiEvent.DismissPopup)

                },

                onCloseClick = {
                  this@SmartAlertActivityLifecycleHelperViewModel.neverDisplayDialogUseCase(SuspendedStatus)
                  emitUiEvent(UiEvent.DismissPopup)
                }
            )
          )
        }
        mutableUiEvent.emit(UiEvent.DisplayPopup)
      }
    }
    else {
      // Reached when the dialog is not due or its check failed.
      skipDisplayingDialogUseCase(SuspendedStatus)
    }
  }

  /**
   * A fire-and-forget launch lets the non-suspending button callbacks emit. The returned Job is
   * not awaited, so the event may reach collectors after the caller has moved on.
   */
  private fun emitUiEvent(event: UiEvent) =
      scope.launch(coroutineContextProvider.ui) {
        mutableUiEvent.emit(event)
      }


  /**
   * Returns whether the caller may continue to the suspended dialog. If the dialog is not due and
   * consents are accepted, it returns true. If it is not due and consents are missing, it records
   * a skip and returns false. If it is due, it shows the consent dialog, pauses for CMP and
   * returns false.
   */
  private suspend fun showCmpPopup(): Boolean {
    // A failed Result counts as not due, so the consent check below decides the outcome.
    val shouldDisplay = shouldDisplayDialogUseCase(CMP).getOrDefault(false)
    return if (shouldDisplay.not()) {
      if (hasAcceptedAllConsentsUseCase().not()) {
        skipDisplayingDialogUseCase(CMP)
        false
      } else true
    }
    else {
      // The positive button defers this dialog and asks the UI to open the consent screen through
      // DisplayCMPScreen. Later defers the dialog, and close never shows it again.
      withContext(coroutineContextProvider.ui) {
        val content =
            application.getString(R.string.smartalert_dialog_update_privacy_text).toAnnotatedString()
        mutableUiState.update {
          it.copy(
            isShowCMP = true,
            dialogUiState = DialogUiState(
                clearIcon = android.R.drawable.ic_menu_close_clear_cancel,
                image = R.drawable.ic_stop_smart_alert,
                title = R.string.smartalert_dialog_update_privacy_title,
                description = content,
                positiveButtonLabel = R.string.smartalert_btn_update_privacy,
                cancelButtonLabel = R.string.smartalert_btn_later,
                onPositiveButtonClick = {
                  displayDialogLaterUseCase(CMP)
                  emitUiEvent(UiEvent.DisplayCMPScreen)
                },
                onCancelButtonClick = {
                  displayDialogLaterUseCase(CMP)
                  emitUiEvent(UiEvent.DismissPopup)

                },
                onCloseClick = {
                  neverDisplayDialogUseCase(CMP)
                  emitUiEvent(UiEvent.DismissPopup)
                }
            )
          )
        }
        mutableUiEvent.emit(UiEvent.DisplayPopup)
      }
      // The pause runs after DisplayPopup has been emitted, and OnCmpStop or OnCmpResult later
      // resume it with the same CMP action type.
      pauseUseCase(PauseResumeActionType.CMP)
      // Returning false stops OnAppForeground from stacking the suspended dialog on top of the
      // consent dialog.
      false
    }
  }
}
