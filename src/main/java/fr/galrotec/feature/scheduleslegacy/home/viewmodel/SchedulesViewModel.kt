/*
 * Backs a schedules home screen with two pieces of state: whether the reminder asking the user to
 * turn on geolocation is visible, and which map event legend is selected. The ViewModel listens to
 * the fine geolocation manager. Each provider status change writes the reminder LiveData, and when
 * the provider is enabled it also re-arms the stored reminder preference. Legends arrive from map
 * polygon clicks into a state flow and are cleared when dismissed. Location listening runs from
 * startObservingLocationUpdate until stopObservingLocationUpdate or onCleared.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel

import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.scheduleslegacy.SchedulesModule
import fr.galrotec.library.core.extension.map
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.design.extension.dpToPxF
import fr.galrotec.library.location.EnableLocationListener
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.GeoLocationManager
import fr.galrotec.library.location.LocationListener
import fr.galrotec.library.map.model.LocalizedEventLegend
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesViewModel @Inject constructor(
    private val geoLocationManager: FineGeoLocationManager,
    @SchedulesModule.ShouldShowGeolocationReminder
    private val shouldShowGeolocationReminderPreference: BooleanPreference
) : ViewModel(), LocationListener {

    /**
     * Set only after runOnce's function returns, so a function that throws runs again on the next
     * call; it is never reset.
     */
    private var alreadyExecuted = false

    private val _isGeolocationReminderViewVisibleLive: MutableLiveData<Boolean> =
        MutableLiveData()

    /**
     * Read from storage on each access rather than cached.
     */
    private val shouldShowGeolocationReminder: Boolean
        get() = shouldShowGeolocationReminderPreference.get()

    private val _eventLegend: MutableStateFlow<LocalizedEventLegend?> = MutableStateFlow(null)
    /**
     * Each read builds a new StateFlow over _eventLegend, starting on first collection and holding
     * null until then.
     */
    val eventLegend: StateFlow<LocalizedEventLegend?>
        get() = _eventLegend.stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun getGeolocationReminderTranslationY(
        progress: Float,
        progressThreshold: Float,
        maxTranslationY: Int
    ): Float {
        // A fixed 8 dp base is added to every result; a progress exactly equal to the threshold
        // takes the lower branch.
        val minTranslation = 8.dpToPxF

        val translation = if (progress > progressThreshold) {
            // Above the threshold, we translate from anchor position to maxTranslationY.
            progress.map(progressThreshold..1f, 0f..maxTranslationY.toFloat())
        } else {
            // We start to translate from maxTranslationY to anchor position (0).
            progress.map(0f..progressThreshold, maxTranslationY.toFloat()..0f)
        }

        return minTranslation + translation
    }

    fun isGeolocationReminderViewVisibleLive(): MutableLiveData<Boolean> =
        _isGeolocationReminderViewVisibleLive

    override fun onCleared() {
        // Unregistering here stops the manager from calling back into a cleared ViewModel.
        geoLocationManager.unregister(this)
        super.onCleared()
    }

    fun onEnableGeolocationButtonClick(activity: FragmentActivity?) {
        activity?.let {
            geoLocationManager.enableLocation(
                activity = it,
                enableLocationListener = object : EnableLocationListener {
                    override fun onLocationEnabled() {
                        // Listening starts only once the user enables location; a refusal changes
                        // nothing.
                        geoLocationManager.register(this@SchedulesViewModel)
                    }

                    override fun onLocationNotEnabled(cause: EnableLocationListener.Cause) {
                        /* Empty On Purpose */
                    }
                }
            )
        }
    }

    internal fun onEventLegendDismiss() {
        viewModelScope.launch { _eventLegend.emit(null) }
    }

    fun onGeolocationActivated() {
        shouldShowGeolocationReminderPreference.set(true)
    }

    fun onGeolocationReminderClosed() {
        shouldShowGeolocationReminderPreference.set(false)
    }

    internal fun onIntegratedMapPolygonClick(legend: LocalizedEventLegend?) {
        // A null legend keeps the current one shown.
        if (legend == null) return

        viewModelScope.launch {
            _eventLegend.emit(legend)
        }
    }

    override fun onLocationProviderStatusChange(enabled: Boolean) {
        if (enabled) {
            onGeolocationActivated()
        }

        // Shown only while the provider is off and the reminder was not closed since the last
        // activation; for example, a disabled provider after the reminder was closed gives false.
        _isGeolocationReminderViewVisibleLive.value = !enabled && shouldShowGeolocationReminder
    }

    override fun onLocationUpdate(location: Location) {
        // Not implemented
    }

    fun runOnce(func: () -> Unit) {
        if (!alreadyExecuted) {
            func.invoke()
            alreadyExecuted = true
        }
    }

    fun startObservingLocationUpdate() {
        // Registering first lets the requested status broadcast reach this listener.
        geoLocationManager.register(this)
        geoLocationManager.broadcastStatus()
    }

    fun stopObservingLocationUpdate() {
        geoLocationManager.unregister(this)
    }
}
