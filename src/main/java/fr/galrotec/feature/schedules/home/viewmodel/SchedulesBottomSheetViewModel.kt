/*
 * Holds the schedules bottom sheet state so it survives configuration changes, and publishes only
 * the expanded and half-expanded states to observers.
 */
package fr.galrotec.feature.schedules.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SchedulesBottomSheetViewModel @Inject constructor() : ViewModel() {
    // Bottom sheet states: 1 dragging, 2 settling, 3 expanded, 6 half expanded
    private val bottomSheetStates = MutableLiveData(
        6
    )

    /**
     * Last non-transient state, read back through getState.
     */
    private var state = 6

    val bottomSheetExpendedStatesLiveData: LiveData<Int> = bottomSheetStates

    fun getState() : Int = state

    /**
     * Setting LiveData.value must happen on the main thread.
     */
    fun saveState(state: Int) {
        // Transient states (dragging, settling) are not kept
        if (state != 1 && state != 2) {
            this.state = state
        }
        // Other settled values, such as 4, are stored in state but are not published.
        if (state == 3 || state == 6) {
            bottomSheetStates.value = state
        }
    }


}
