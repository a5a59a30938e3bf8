package fr.galrotec.feature.user.alerts.viewmodel

import android.os.Bundle
import androidx.annotation.IntDef
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.user.alerts.model.AlertLineItemUiModel
import fr.galrotec.library.alert.data.repository.AlertLineRepository
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Alert edit view model, to manage the alert period creation/update activity. */
@HiltViewModel
class AlertEditViewModel @Inject constructor(
    internal val alertLineRepository: AlertLineRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    val currentPage: LiveData<EditPage> get() = currentPageState
    val quit: LiveData<Int> get() = quitState
    val lineAlert: LiveData<LineAlert> get() = lineAlertState
    val saveAction: LiveData<Unit?> get() = saveActionState
    var creationContext: Boolean = false
        private set
    private val currentPageState = MutableLiveData<EditPage>()
    private val quitState = MutableLiveData<Int>()
    private val lineAlertState = MutableLiveData<LineAlert>()
    private val saveActionState = MutableLiveData<Unit?>()

    /** Initialize this instance, using the activity extras. */
    fun init(editExtras: Bundle?) {
        // Null extras mean a new alert: creation mode is set and the else branch opens line
        // selection.
        applyEditExtras(editExtras, editExtras == null)
    }

    private fun applyEditExtras(editExtras: Bundle?, creationContext: Boolean) {
        this.creationContext = creationContext
        when (editExtras?.getString(editTypeKey)) {
            "LINE" -> {
                // A LINE request without an id opens line selection instead of loading periods.
                val lineAlertId: String? = editExtras?.getString(editItemIdKey)
                if (lineAlertId != null) {
                    viewModelScope.launch {
                        val alert = withContext(context = coroutineContextProvider.io) {
                            alertLineRepository.getLineAlertPeriods(lineAlertId)
                        }
                        // postValue delivers the loaded alert safely whatever context the
                        // coroutine resumes on.
                        lineAlertState.postValue(alert)
                    }
                } else {
                    goToPage(EditPage.LINE_ALERT_SELECTION)
                }
            }

            "ROUTE" -> {
                // Route alerts are left unchanged here.
            }

            else -> {
                goToPage(EditPage.LINE_ALERT_SELECTION)
            }
        }
    }

    /** Quit with a result code. */
    fun quit(@AlertEditResultCode resultCode: Int) {
        // postValue applies asynchronously, so quit is observed on the main thread after the
        // current work finishes.
        quitState.postValue(resultCode)
    }

    /** Go to a page. */
    fun goToPage(page: EditPage) {
        // Because of postValue, currentPage.value may not reflect a page posted moments ago.
        currentPageState.postValue(page)
    }

    /** Do the back action. */
    fun onBack() {
        // Only in creation mode does back from the periods page return to line selection;
        // otherwise back cancels the whole edit.
        if (creationContext && currentPage.value == EditPage.LINE_ALERT_PERIODS) {
            goToPage(EditPage.LINE_ALERT_SELECTION)
        } else {
            quit(ALERT_EDIT_CANCELLED)
        }
    }

    /** Do the close action. */
    fun onClose() {
        quit(ALERT_EDIT_CANCELLED)
    }

    /** Do the save action. */
    fun onSaveAction() {
        // Each call emits an event even though the value is always null; this must be called on
        // the main thread.
        saveActionState.value = null
    }

    /** On a line selected from the line selection page. */
    fun onLineSelection(alertLine: AlertLineItemUiModel) {
        // Selecting a line reuses the extras path with creation mode kept true, so back returns to
        // selection.
        applyEditExtras(extrasLineAlertPeriod(alertLine.lineId), true)
    }

    companion object {

        /**
         * SOURCE retention: the IntDef only lets lint restrict quit arguments to the three result
         * codes.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            ALERT_EDIT_SAVED,
            ALERT_EDIT_FAILURE,
            ALERT_EDIT_CANCELLED
        )
        annotation class AlertEditResultCode

        enum class EditPage {
            LINE_ALERT_SELECTION,
            LINE_ALERT_PERIODS
        }

        /** Alert saved result code. */
        const val ALERT_EDIT_SAVED: Int = 100
        /** Alert save failed result code. */
        const val ALERT_EDIT_FAILURE: Int = 101
        /** Alert edit cancelled result code. */
        const val ALERT_EDIT_CANCELLED: Int = 102

        /**
         * These keys are shared by the extras builders below and by applyEditExtras.
         */
        private const val editTypeKey = "alert_period_edit_type"
        private const val editItemIdKey = "alert_period_edit_item_id"

        /** Return a new Bundle holding the arguments to edit a line alert periods. */
        fun extrasLineAlertPeriod(lineId: String): Bundle {
            return Bundle().apply {
                putString(editTypeKey, "LINE")
                putString(editItemIdKey, lineId)
            }
        }

        /** Return a new Bundle holding the arguments to edit a route alert periods. */
        fun extrasRouteAlertPeriod(routeId: Int): Bundle {
            return Bundle().apply {
                putString(editTypeKey, "ROUTE")
                // ROUTE extras store the id as an Int under the same key; applyEditExtras takes no
                // action for ROUTE.
                putInt(editItemIdKey, routeId)
            }
        }
    }
}
