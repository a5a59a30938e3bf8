/*
 * Builds the smart-alert permissions view model from a permissions state passed in at
 * construction, because the default no-argument factory cannot supply that argument.
 */
package fr.galrotec.feature.smartalert.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.accompanist.permissions.MultiplePermissionsState

class SmartAlertPermissionsViewModelFactory(
    private val permissionsState: MultiplePermissionsState
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The cast is unchecked: whatever class is requested, this factory always returns a
     * SmartAlertPermissionsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SmartAlertPermissionsViewModel(permissionsState) as T
    }
}
