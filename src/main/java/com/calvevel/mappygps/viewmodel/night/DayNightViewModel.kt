/*
 * Publishes whether it is currently night at the device's location, read by observers through
 * isNightTime. Startup on a background dispatcher creates the settings manager, hooks location
 * availability and computes a first state, and later triggers (a settings callback, a location
 * becoming available) call updateNightState again. That method cancels any pending refresh,
 * computes today's official sunrise and sunset, posts the state, then sleeps until the next
 * boundary plus one second and calls itself. Without a location, or with night mode off, it
 * reports day.
 */
package com.calvevel.mappygps.viewmodel.night

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator
import com.luckycatlabs.sunrisesunset.dto.Location
import com.calvevel.location.CalvevelLocationManager
import com.calvevel.mappygps.controller.settings.CalvevelGPSSettingsManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DayNightViewModel(application: Application) : AndroidViewModel(application), CalvevelLocationManager.OnLocationAvailabilityChangedListener {

    companion object {
        /**
         * Margin added after a sunrise or sunset so the next check lands just past the boundary
         * rather than exactly on it.
         */
        private const val UPDATE_INTERVAL_MS = 1000L
    }

    /**
     * Pending sleep-until-boundary coroutine, replaced on every updateNightState call so only one
     * timer is held here.
     */
    private var refreshJob: Job? = null

    private var settingsManager: CalvevelGPSSettingsManager? = null

    private val nightTimeData: MutableLiveData<Boolean> = MutableLiveData()

    private val availabilityListener = CalvevelLocationManager.OnLocationAvailabilityChangedListener {
        if (it) updateNightState()
    }

    init {
        viewModelScope.launch(Dispatchers.Default) {
            settingsManager = CalvevelGPSSettingsManager(getAppContext()) { updateNightState() /* Simply ignore the callback value */ }
            // Registered only while no location is known; updateNightState removes it once a
            // location appears.
            if (CalvevelLocationManager.getInstance().currentLocation == null) {
                CalvevelLocationManager.getInstance().addOnLocationAvailabilityChangedListener(this@DayNightViewModel)
            }
            updateNightState()
            CalvevelLocationManager.getInstance().addOnLocationAvailabilityChangedListener(availabilityListener)
        }
    }

    private fun getAppContext(): Context {
        return getApplication()
    }

    private fun android.location.Location.toSunLocation(): com.luckycatlabs.sunrisesunset.dto.Location {
        return com.luckycatlabs.sunrisesunset.dto.Location(this.latitude, this.longitude)
    }

    private fun getSunriseAndSunsetMillis(location: android.location.Location, date: Calendar): Pair<Long, Long> {
        val sunLocation = location.toSunLocation()
        val sunCalculator = SunriseSunsetCalculator(sunLocation, date.timeZone)
        return sunCalculator.getOfficialSunriseCalendarForDate(date).timeInMillis to sunCalculator.getOfficialSunsetCalendarForDate(date).timeInMillis
    }

    internal fun updateNightState() {
        refreshJob?.cancel()
        val location = CalvevelLocationManager.getInstance().currentLocation
        if (location != null) {
            CalvevelLocationManager.getInstance().removeOnLocationAvailabilityChangedListener(this@DayNightViewModel)
        }
        if (location != null && settingsManager?.isNightModeEnabled == true) {
            refreshJob = viewModelScope.launch(Dispatchers.Default) {
                val currentTime = Calendar.getInstance()
                val (dawn, dusk) = getSunriseAndSunsetMillis(location, currentTime)
                val now = currentTime.timeInMillis
                // Inclusive at both ends, so the exact sunrise or sunset instant counts as day.
                if (dawn <= now && now <= dusk) {
                    // Daylight.
                    if (nightTimeData.value != false) {
                        // The initial null value also differs from false, so the first evaluation
                        // always posts.
                        nightTimeData.postValue(false)
                    }
                    // Example: now 12:00 and dusk 18:00 give a delay of six hours plus 1000 ms.
                    val nextUpdateTime = dusk - now + UPDATE_INTERVAL_MS
                    delay(nextUpdateTime)
                } else {
                    // Night time.
                    if (nightTimeData.value != true) {
                        nightTimeData.postValue(true)
                    }
                    // Before dawn means today's dawn is still ahead; after dusk, tomorrow's dawn
                    // is needed. Example: now 20:00 and tomorrow's dawn 06:40 give 10 h 40 min
                    // plus 1000 ms.
                    val nextUpdateTime = if (now < dawn) {
                        dawn
                    } else {
                        // We need to schedule the next update on the next day: calculate the new dawn time.
                        currentTime.add(Calendar.DAY_OF_YEAR, 1)
                        val (newDawn, _) = getSunriseAndSunsetMillis(location, currentTime)
                        newDawn
                    }
                    delay(nextUpdateTime - now + UPDATE_INTERVAL_MS)
                }
                // Re-evaluates after the wait and schedules the next boundary, looping until
                // cancelled or the scope ends.
                updateNightState()
            }
        } else {
            // Default to day view.
            if (nightTimeData.value != false) {
                nightTimeData.postValue(false)
            }
        }
    }

    val isNightTime: LiveData<Boolean> = nightTimeData

    override fun onCleared() {
        super.onCleared()
        CalvevelLocationManager.getInstance().removeOnLocationAvailabilityChangedListener(this@DayNightViewModel)
        CalvevelLocationManager.getInstance().removeOnLocationAvailabilityChangedListener(availabilityListener)
    }

    override fun onLocationAvailability(isAvailable: Boolean) {
        if (isAvailable) updateNightState()
    }
}
