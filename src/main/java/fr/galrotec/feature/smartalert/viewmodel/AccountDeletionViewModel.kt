/*
 * Turns account deletion screen actions into analytics calls; reactivating the program is reported
 * to the configuration tracker.
 */
package fr.galrotec.feature.smartalert.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import javax.inject.Inject

@HiltViewModel
class AccountDeletionViewModel @Inject constructor(
    private val smartAlertConfigurationTracker: SmartAlertConfigurationTracker,
) : ViewModel() {

    /**
     * The when is exhaustive over the sealed UiAction, so any new action needs a branch here.
     */
    fun sendAction(action: UiAction) = when (action) {
        UiAction.OnReactivate -> smartAlertConfigurationTracker.trackReactivateProgramAfterDeleteData()
    }

    sealed interface UiAction {
        data object OnReactivate : UiAction
    }
}
