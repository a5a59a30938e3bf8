/*
 * Connects the map fragment to injected use cases that hold the map instance and the visual
 * options. The map instance is stored and read synchronously. Each visual-option write runs in a
 * coroutine on viewModelScope, so it stops when the ViewModel is cleared. requestGpsVisualOptions
 * reads the current options once, then writes a theme before the GPS layer.
 */
package com.calvevel.map.base.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvevel.common.model.EventClient
import com.calvevel.map.base.domain.usecase.interfaces.GetMapInstance
import com.calvevel.map.base.domain.usecase.interfaces.SetMapInstance
import com.calvevel.map.base.utils.isGPS
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions
import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.maplibre.android.maps.MapLibreMap

@HiltViewModel
class CalvevelMapFragmentViewModel @Inject constructor(
    private val setMapInstance: SetMapInstance,
    private val getMapInstance: GetMapInstance,
    private val setVisualOptions: SetVisualOptions,
    private val getVisualOptions: GetVisualOptions
) : ViewModel() {

    /**
     * Calls the use case on every access, so it returns whatever onMapInstanceChanged last stored.
     */
    val mapInstance: MapLibreMap
        get() { return getMapInstance.invoke() }

    val visualOptions: Flow<VisualOptions>
        get() {
            return getVisualOptions.invoke()
        }

    fun onMapInstanceChanged(mapLibreMap: MapLibreMap) {
        setMapInstance.invoke(mapLibreMap)
    }

    fun onNewVisualOptions(visualOptions: VisualOptions) {
        // Returns before the write finishes, and callers get no result or error back.
        viewModelScope.launch { setVisualOptions.invoke(visualOptions) }
    }

    fun onNewLayer(layer: Layer) {
        viewModelScope.launch { setVisualOptions.setLayer(layer) }
    }

    fun onNewTheme(theme: Theme) {
        viewModelScope.launch {
            setVisualOptions.setTheme(theme)
        }
    }

    fun requestGpsVisualOptions(isNightDriving: Boolean) {
        viewModelScope.launch {
            val currentVisualOptions = getVisualOptions.blocking(EventClient.CALVEVEL)
            // Nothing is written when isGPS already holds for the current options.
            if (!currentVisualOptions.isGPS()) {
                // 1st: ensure theme
                val currentTheme = currentVisualOptions.theme
                // if currentTheme is satellite change it to default, else keep currentTheme as it is
                var newTheme = if (currentTheme == Theme.SATELLITE) Theme.DEFAULT else currentTheme
                // then check if night driving is on, then change the theme to night driving theme, else return the newTheme as it is
                newTheme = if (isNightDriving) Theme.NIGHT else newTheme
                // Example: SATELLITE without night driving becomes DEFAULT and is written. NIGHT
                // with night driving equals the current theme, so only the layer is set.
                if (newTheme != currentVisualOptions.theme) {
                    setVisualOptions.setTheme(newTheme, false)
                }

                // 2nd: change to gps layer
                setVisualOptions.setLayer(Layer.GPS, false)
            }
        }
    }
}
