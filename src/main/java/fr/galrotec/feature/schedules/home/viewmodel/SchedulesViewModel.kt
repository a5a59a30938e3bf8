/*
 * Drives the schedules home screen's geolocation reminder banner and its event legend sheet. The
 * view model listens to the location manager: startObservingLocationUpdate registers it, while
 * stopObservingLocationUpdate and onCleared unregister it. Provider status changes decide whether
 * the reminder is visible, combining "location off" with a stored preference that closing the
 * reminder turns off and enabling location turns back on. Polygon clicks on the integrated map
 * push a legend into a state flow, and dismissing the legend resets that flow to null.
 */
package fr.galrotec.feature.schedules.home.viewmodel

import android.location.Location

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.schedules.SchedulesModule
import fr.galrotec.library.core.extension.map
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.design.extension.dpToPxF
import fr.galrotec.library.location.EnableLocationListener
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationListener
import fr.galrotec.library.map.model.LocalizedEventLegend

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class SchedulesViewModel @Inject constructor(
    private val geoLocationManager: FineGeoLocationManager,
    @SchedulesModule.ShouldShowGeolocationReminder
    private val shouldShowGeolocationReminderPreference: BooleanPreference
) : ViewModel(), LocationListener {
    /**
     * Guard for runOnce. It is never reset, so the guarded block runs at most once for the
     * lifetime of this view model.
     */
    private var hasRun = false
    private val geolocationReminderViewVisible = MutableLiveData<Boolean>()
    private val eventLegendFlow = MutableStateFlow<LocalizedEventLegend?>(null)

    private val shouldShowGeolocationReminder: Boolean
        get() {
            return shouldShowGeolocationReminderPreference.get()
        }

    /**
     * Each read of this property calls stateIn again in viewModelScope. The resulting flow starts
     * collecting on its first subscriber and begins at null.
     */
    val eventLegend: StateFlow<LocalizedEventLegend?>
        get() = eventLegendFlow.stateIn(viewModelScope, SharingStarted.Lazily, null)

    val isGeolocationReminderViewVisibleLive: MutableLiveData<Boolean>
        get() = geolocationReminderViewVisible

    override fun onCleared() {
        geoLocationManager.unregister(this)
        super.onCleared()
    }

    /**
     * A null activity does nothing. If location gets enabled, this view model is registered as a
     * listener; a refusal is ignored.
     */
    fun onEnableGeolocationButtonClick(activity: FragmentActivity?) {
        activity?.let {
            geoLocationManager.enableLocation(
                it,
                enableLocationListener = object : EnableLocationListener {
                    override fun onLocationEnabled() {
                        geoLocationManager.register(this@SchedulesViewModel)
                    }

                    override fun onLocationNotEnabled(cause: EnableLocationListener.Cause) {
                        //Do nothing
                    }
                })
        }
    }

    /**
     * Setting the preference to true lets the reminder show again the next time location is off.
     */
    fun onGeolocationActivated() {
        shouldShowGeolocationReminderPreference.set(true)
    }

    /**
     * Once closed, the reminder stays hidden even while location is off, until
     * onGeolocationActivated sets the preference back.
     */
    fun onGeolocationReminderClosed() {
        shouldShowGeolocationReminderPreference.set(false)
    }

    /**
     * Above halfExpandedRatio, slideOffset is mapped from halfExpandedRatio..1 onto 0..viewHeight.
     * At or below it, slideOffset is mapped from 0..halfExpandedRatio onto the reversed range
     * viewHeight..0. The 8dp margin is added to the result of either branch.
     */
    fun getGeolocationReminderTranslationY(
        slideOffset: Float,
        halfExpandedRatio: Float,
        viewHeight: Int
    ): Float {
        val extraMargin = 8.dpToPxF

        return if (slideOffset > halfExpandedRatio) {
            slideOffset.map(halfExpandedRatio..1f, 0f..viewHeight.toFloat())
        } else {
            slideOffset.map(0f..halfExpandedRatio, viewHeight.toFloat()..0f)
        } + extraMargin
    }

    override fun onLocationUpdate(location: Location) {
        //Do nothing
    }

    /**
     * When location is enabled, the preference is reset to true and the reminder is hidden. When
     * location is disabled, the reminder shows only if the preference is still true.
     */
    override fun onLocationProviderStatusChange(isEnabled: Boolean) {
        if (isEnabled) {
            onGeolocationActivated()
        }
        geolocationReminderViewVisible.value = !isEnabled && shouldShowGeolocationReminder
    }

    /**
     * hasRun is set only after func returns, so if func throws, the next call runs it again.
     */
    fun runOnce(func: () -> Unit) {
        if (!hasRun) {
            func()
            hasRun = true
        }
    }

    fun startObservingLocationUpdate() {
        geoLocationManager.register(this)
        // The status broadcast is requested after registering, so this listener is already
        // registered when the broadcast is made.
        geoLocationManager.broadcastStatus()
    }

    fun stopObservingLocationUpdate() {
        geoLocationManager.unregister(this)
    }

    /**
     * A null legend is ignored, so the legend currently shown stays in place.
     */
    internal fun onIntegratedMapPolygonClick(eventLegend: LocalizedEventLegend?) {
        if (eventLegend != null) {
            viewModelScope.launch {
                eventLegendFlow.emit(eventLegend)
            }
        }
    }

    internal fun onEventLegendDismiss() {
        viewModelScope.launch {
            eventLegendFlow.emit(null)
        }
    }
}
