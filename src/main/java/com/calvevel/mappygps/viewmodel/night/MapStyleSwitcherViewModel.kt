/*
 * Turns the day/night flag of a privately owned DayNightViewModel into a map style id exposed as
 * style. The inner ViewModel lives in its own ViewModelStore built with a factory, so it is not
 * shared with other owners and is cleared together with this one. Each isNightTime emission is
 * collected in viewModelScope and posted as 48 for night or 32 for day.
 */
package com.calvevel.mappygps.viewmodel.night

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.calvevel.map.MapStyle
import kotlinx.coroutines.launch

@Deprecated("MapStyle deprecated, use DayNightViewModel instead and handle your map VisualOptions as you wish")
class MapStyleSwitcherViewModel(application: Application) : AndroidViewModel(application) {

    private val dayNightStore = ViewModelStore()

    private val dayNightViewModel: DayNightViewModel = ViewModelProvider(dayNightStore, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(DayNightViewModel(application))!!
    }).get(DayNightViewModel::class.java)

    private val styleData: MutableLiveData<Int> = MutableLiveData()

    init {
        viewModelScope.launch {
            dayNightViewModel.isNightTime.asFlow().collect {
                emitNightState(it)
            }
        }
    }

    private fun postStyle(styleData: MutableLiveData<Int>, @MapStyle.Style newStyle: Int) {
        // Skips posting when the current value already equals the new style, so observers see only
        // changes.
        if (styleData.value == null || styleData.value != newStyle) {
            styleData.postValue(newStyle)
        }
    }

    private suspend fun emitNightState(isNight: Boolean) {
        if (isNight) {
            postStyle(this@MapStyleSwitcherViewModel.styleData, 48)
        } else {
            postStyle(this@MapStyleSwitcherViewModel.styleData, 32)
        }
    }

    val style: LiveData<Int> = styleData

    override fun onCleared() {
        // Clearing the store calls DayNightViewModel.onCleared, which detaches its location
        // listeners.
        dayNightStore.clear()
        super.onCleared()
    }
}
