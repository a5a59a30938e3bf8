package com.calvevel.map.night

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator
import com.calvevel.location.CalvevelLocationManager
import com.calvevel.settings.CalvevelNightModeSettingsManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DayNightViewModel(application: Application) : AndroidViewModel(application), CalvevelLocationManager.OnLocationAvailabilityChangedListener {


    private val _isNightTime = MutableLiveData<Boolean>()
    private var updateJob: Job? = null
    private var manager: CalvevelNightModeSettingsManager? = null
    private val locationListener = CalvevelLocationManager.OnLocationAvailabilityChangedListener {
        if (it) {
            // new location received
            scheduleDayNightUpdate()
        }
    }

    init {

        // Setup runs on Dispatchers.Default; the settings manager's callback also reschedules the
        // update.
        viewModelScope.launch(Dispatchers.Default) {
            manager = CalvevelNightModeSettingsManager(context) {
                scheduleDayNightUpdate()
            }
            // Registered only while no location exists; scheduleDayNightUpdate removes it once a
            // location is known.
            if (CalvevelLocationManager.getInstance().currentLocation == null) {
                // we are waiting first location
                CalvevelLocationManager.getInstance().addOnLocationAvailabilityChangedListener(this@DayNightViewModel)
            }
            scheduleDayNightUpdate()
            // subscribe to updates
            CalvevelLocationManager.getInstance().addOnLocationAvailabilityChangedListener(locationListener)
        }
    }

    /**
     * Returns official sunrise and sunset in epoch millis for the calendar's date, in the
     * calendar's time zone.
     */
    private fun computeDayTime(location: Location, calendar: Calendar): Pair<Long, Long> {
        val sunriseSunsetCalculator = SunriseSunsetCalculator(location.toSunriseLocation(), calendar.timeZone)
        val sunrise = sunriseSunsetCalculator.getOfficialSunriseCalendarForDate(calendar).timeInMillis
        val sunset = sunriseSunsetCalculator.getOfficialSunsetCalendarForDate(calendar).timeInMillis
        return sunrise to sunset
    }

    private val context
        get() = getApplication<Application>()

    private fun scheduleDayNightUpdate() {
        // Cancelling first keeps at most one pending wake-up job.
        updateJob?.cancel()
        val l = CalvevelLocationManager.getInstance().currentLocation
        if (l != null) {
            CalvevelLocationManager.getInstance().removeOnLocationAvailabilityChangedListener(this)
        }
        // We need a location to compute Day time
        if (l != null && manager?.isNightModeEnabled == true) {
            /**
             * The algo here is the following:
             * Compute sunrise and sunset of the day
             * Check if we are between
             *
             * We submit a "wakeup" job. After this wakeup we check again if we should change day/night mode
             */
            updateJob = viewModelScope.launch(Dispatchers.Default) {
                val calendar = Calendar.getInstance()
                val actualTime = calendar.timeInMillis
                val (sunrise, sunset) = computeDayTime(l, calendar)
                // Both bounds are inclusive, so exactly at sunrise or sunset counts as day.
                if (actualTime in sunrise..sunset) {
                    // here it's day
                    if (_isNightTime.value != false) {
                        // postValue is used because this runs off the main thread; the check skips
                        // re-emitting an unchanged value.
                        _isNightTime.postValue(false)
                    }
                    // the next event is sunset
                    val delay = sunset - actualTime + DELTA
                    // DELTA adds one second so the next check falls after sunset. For example,
                    // sunset at 20:00:00 wakes the job at 20:00:01.
                    delay(delay)
                    scheduleDayNightUpdate()
                } else {
                    // here it's night.
                    if (_isNightTime.value != true) {
                        _isNightTime.postValue(true)
                    }
                    // either this is date before this sunrise the day today, so simple wait,
                    // or this is posterior till the next day.
                    val delay = if (actualTime < sunrise) {
                        sunrise
                    } else {
                        // Yeah, need to compute sunrise one day in advance...
                        // we use tomorrow.
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        // After sunset, today's sunrise is already past, so the wait targets
                        // tomorrow's sunrise, computed by moving the calendar one day ahead.
                        computeDayTime(l, calendar).first
                    } - actualTime + DELTA
                    // sleep for delay millis
                    delay(delay)
                    // we relaunch the chain
                    scheduleDayNightUpdate()
                }
            }
        } else {
            // force night to false when no location is available or night mode is disabled.
            if (_isNightTime.value != false) {
                _isNightTime.postValue(false)
            }
        }
    }

    private fun Location.toSunriseLocation() = com.luckycatlabs.sunrisesunset.dto.Location(latitude, longitude)

    val isNightTime: LiveData<Boolean>
        get() = _isNightTime

    override fun onCleared() {
        super.onCleared()
        CalvevelLocationManager.getInstance().removeOnLocationAvailabilityChangedListener(this)
        CalvevelLocationManager.getInstance().removeOnLocationAvailabilityChangedListener(locationListener)
    }

    override fun onLocationAvailability(isLocationAvailable: Boolean) {
        if (isLocationAvailable) {
            scheduleDayNightUpdate()
        }
    }

    companion object {
        /**
         * Margin in milliseconds added to every wake-up delay.
         */
        private const val DELTA = 1000L
    }

}
