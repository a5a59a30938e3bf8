/*
 * Holds the departure or arrival time a user picks for a route and turns it into a UI model with
 * day-navigation flags and a date label. Every action writes to one selected-options LiveData, and
 * the mapped UI model recomputes from it, reading the current time from the repository each time.
 * `init` should run first: the day and time actions return early while nothing is selected.
 * `validateDate` either publishes the selection and reports it to the tracker, or raises an event
 * when the chosen time has already passed.
 */
package fr.galrotec.feature.route.options.time.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.route.options.time.model.RouteTimeOptions
import fr.galrotec.feature.route.options.time.model.RouteTimeOptionsUiModel
import fr.galrotec.feature.route.options.time.tracker.RouteTimeOptionsTracker
import fr.galrotec.library.core.extension.hour
import fr.galrotec.library.core.extension.minute
import fr.galrotec.library.core.extension.plusDays
import fr.galrotec.library.core.extension.truncatedToDays
import fr.galrotec.library.core.extension.truncatedToMinutes
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureConfig
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.LocalDateFormatter
import fr.galrotec.library.core.viewmodel.SingleLiveEvent

import java.util.Calendar

import javax.inject.Inject

@HiltViewModel
class RouteTimeOptionsViewModel @Inject constructor(
    private val timeRepository: TimeRepository,
    private val localDateFormatter: LocalDateFormatter,
    private val tracker: RouteTimeOptionsTracker
) : ViewModel() {

    /**
     * The single mutable selection. Every public action reads and writes it, and the UI model and
     * validation are derived from it.
     */
    private val selectedOptionsLiveData = MutableLiveData<RouteTimeOptions>()
    /**
     * Re-evaluates on each new selection while observed. Because `now` is read inside the mapping,
     * the flags and label are relative to the moment of emission, not to `init`.
     */
    private val uiModelLiveData: LiveData<RouteTimeOptionsUiModel> =
        selectedOptionsLiveData.map { options ->
            when (options) {
                is RouteTimeOptions.ImmediateDeparture -> {
                    RouteTimeOptionsUiModel.ImmediateDeparture
                }
                is RouteTimeOptions.DeferredDeparture -> {
                    // Previous day is enabled only when the selected date is strictly after today.
                    // Next day is enabled while the selected date is before today plus the
                    // configured delay. These flags use the same predicates as the guards in
                    // `selectPreviousDay` and `selectNextDay`.
                    val now = timeRepository.now()
                    val optionsDateTime = options.toCalendar(now)

                    RouteTimeOptionsUiModel.DeferredDeparture(
                        isPreviousDayEnabled = optionsDateTime.isAfterToday(now),
                        isNextDayEnabled = optionsDateTime.isWithinScheduleDelay(now),
                        hour = options.hour,
                        minute = options.minute,
                        dateLabel = localDateFormatter.format(
                            now = now,
                            date = optionsDateTime.truncatedToDays()
                        )
                    )
                }
                is RouteTimeOptions.DeferredArrival -> {
                    // Same rules as the departure branch; only the UI model type differs.
                    val now = timeRepository.now()
                    val optionsDateTime = options.toCalendar(now)

                    RouteTimeOptionsUiModel.DeferredArrival(
                        isPreviousDayEnabled = optionsDateTime.isAfterToday(now),
                        isNextDayEnabled = optionsDateTime.isWithinScheduleDelay(now),
                        hour = options.hour,
                        minute = options.minute,
                        dateLabel = localDateFormatter.format(
                            now = now,
                            date = optionsDateTime.truncatedToDays()
                        )
                    )
                }
            }
        }
    private val validatedOptionsLiveData = MutableLiveData<RouteTimeOptions>()
    /**
     * Signals that the selected time was already in the past when `validateDate` ran.
     */
    private val invalidDepartureDateEvent = SingleLiveEvent<Unit>()

    val invalidDepartureDateLiveData: LiveData<Unit> get() = invalidDepartureDateEvent
    val routeTimeOptionsUiModelLiveData: LiveData<RouteTimeOptionsUiModel> get() = uiModelLiveData
    val validatedRouteTimeOptionsLiveData: LiveData<RouteTimeOptions> get() = validatedOptionsLiveData

    /**
     * A null argument falls back to immediate departure. For deferred options, only hour and
     * minute can be replaced, and `plusDaysFromToday` is kept. Example: now 14:30 and a saved
     * deferral for 09:00 that resolves to a time before now becomes 14:30.
     */
    fun init(timeOptions: RouteTimeOptions?) {
        val now = timeRepository.now()
        val initializedTimeOptions = timeOptions ?: RouteTimeOptions.ImmediateDeparture

        // Local extension that captures `now`. It compares at minute precision, so seconds never
        // make a time count as past. When the time is past, it returns the truncated current time.
        fun Calendar.adjustDateToNowIfNecessary(): Calendar {
            val currentTime = now.truncatedToMinutes()
            return if (this.truncatedToMinutes().before(currentTime)) {
                currentTime
            } else {
                this
            }
        }

        selectedOptionsLiveData.value = when (initializedTimeOptions) {
            is RouteTimeOptions.DeferredDeparture -> {
                val adjustedDate = initializedTimeOptions.toCalendar(now).adjustDateToNowIfNecessary()
                initializedTimeOptions.copy(
                    hour = adjustedDate.hour,
                    minute = adjustedDate.minute
                )
            }
            is RouteTimeOptions.DeferredArrival -> {
                val adjustedDate = initializedTimeOptions.toCalendar(now).adjustDateToNowIfNecessary()
                initializedTimeOptions.copy(
                    hour = adjustedDate.hour,
                    minute = adjustedDate.minute
                )
            }
            else -> {
                // Reached for immediate departure, the only remaining option type.
                RouteTimeOptions.ImmediateDeparture
            }
        }
    }

    /**
     * Coming from a departure keeps its day and time. Coming from immediate departure or an empty
     * selection starts today at the current hour and minute. An existing arrival is reassigned
     * unchanged, which still notifies observers.
     */
    fun selectDeferredArrivalOption() {
        val now = timeRepository.now()
        selectedOptionsLiveData.value = when (val selectedOptions = selectedOptionsLiveData.value) {
            is RouteTimeOptions.DeferredDeparture -> {
                RouteTimeOptions.DeferredArrival(
                    plusDaysFromToday = selectedOptions.plusDaysFromToday,
                    hour = selectedOptions.hour,
                    minute = selectedOptions.minute
                )
            }
            is RouteTimeOptions.DeferredArrival -> selectedOptions
            else -> {
                RouteTimeOptions.DeferredArrival(
                    plusDaysFromToday = 0,
                    hour = now.hour,
                    minute = now.minute
                )
            }
        }
    }

    /**
     * Mirror of `selectDeferredArrivalOption`, with departure and arrival swapped.
     */
    fun selectDeferredDepartureOption() {
        val now = timeRepository.now()
        selectedOptionsLiveData.value = when (val selectedOptions = selectedOptionsLiveData.value) {
            is RouteTimeOptions.DeferredDeparture -> selectedOptions
            is RouteTimeOptions.DeferredArrival -> {
                RouteTimeOptions.DeferredDeparture(
                    plusDaysFromToday = selectedOptions.plusDaysFromToday,
                    hour = selectedOptions.hour,
                    minute = selectedOptions.minute
                )
            }
            else -> {
                RouteTimeOptions.DeferredDeparture(
                    plusDaysFromToday = 0,
                    hour = now.hour,
                    minute = now.minute
                )
            }
        }
    }

    /**
     * Discards any deferred day and time, so switching back to a deferred option later restarts
     * from the current time.
     */
    fun selectImmediateDepartureOption() {
        selectedOptionsLiveData.value = RouteTimeOptions.ImmediateDeparture
    }

    /**
     * Does nothing without a selection or once the selected date reaches the schedule limit.
     * Example: with a delay of 3, a selection on today plus 2 may advance to today plus 3, and
     * then stops there.
     */
    fun selectNextDay() {
        val now = timeRepository.now()
        val selectedOptions = selectedOptionsLiveData.value ?: return
        val optionsDateTime = selectedOptions.toCalendar(now)

        // Do not allow to plan travel too far in the future
        if (optionsDateTime.isWithinScheduleDelay(now).not()) return

        when (selectedOptions) {
            is RouteTimeOptions.DeferredDeparture -> {
                selectedOptionsLiveData.value = selectedOptions.copy(
                    plusDaysFromToday = selectedOptions.plusDaysFromToday + 1
                )
            }
            is RouteTimeOptions.DeferredArrival -> {
                selectedOptionsLiveData.value = selectedOptions.copy(
                    plusDaysFromToday = selectedOptions.plusDaysFromToday + 1
                )
            }
            else -> Unit
        }
    }

    /**
     * The guard requires the selected date to be after today, so stepping back never moves the
     * selection to a date earlier than today.
     */
    fun selectPreviousDay() {
        val now = timeRepository.now()
        val selectedOptions = selectedOptionsLiveData.value ?: return
        val optionsDateTime = selectedOptions.toCalendar(now)

        if (optionsDateTime.isAfterToday(now).not()) return

        when (selectedOptions) {
            is RouteTimeOptions.DeferredDeparture -> {
                selectedOptionsLiveData.value = selectedOptions.copy(
                    plusDaysFromToday = selectedOptions.plusDaysFromToday - 1
                )
            }
            is RouteTimeOptions.DeferredArrival -> {
                selectedOptionsLiveData.value = selectedOptions.copy(
                    plusDaysFromToday = selectedOptions.plusDaysFromToday - 1
                )
            }
            else -> Unit
        }
    }

    /**
     * Ignored for immediate departure or an empty selection. A time already in the past is
     * accepted here and only rejected later by `validateDate`.
     */
    fun selectTime(hourOfDay: Int, minute: Int) {
        selectedOptionsLiveData.value?.let { selectedOptions ->
            if (selectedOptions != RouteTimeOptions.ImmediateDeparture) {
                when (selectedOptions) {
                    is RouteTimeOptions.DeferredDeparture -> {
                        selectedOptionsLiveData.value = selectedOptions.copy(hour = hourOfDay, minute = minute)
                    }
                    is RouteTimeOptions.DeferredArrival -> {
                        selectedOptionsLiveData.value = selectedOptions.copy(hour = hourOfDay, minute = minute)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The comparison is at minute precision, so a selection in the current minute is valid.
     * Example: at 10:15:40, a selection of 10:15 passes, while 10:14 raises the invalid-date event
     * and the tracker is not called.
     */
    fun validateDate() {
        val now = timeRepository.now()
        val selectedOptions = selectedOptionsLiveData.value ?: return
        val optionsDateTime = selectedOptions.toCalendar(now)

        if (now.truncatedToMinutes().after(optionsDateTime.truncatedToMinutes())) {
            invalidDepartureDateEvent.value = Unit
        } else {
            // Publishes the same value read into `selectedOptions` above. The tracker receives
            // both the options and their resolved calendar.
            validatedOptionsLiveData.value = selectedOptionsLiveData.value
            tracker.trackValidateTimePickerClick(timeOptions = selectedOptions)
            tracker.trackSelectedDateTimeValidationEvent(timeOptionsCalendar = optionsDateTime)
        }
    }

    /**
     * Reads the delay from the remote feature config on every call, so a changed flag takes effect
     * on the next UI mapping or next-day press. The check compares whole days. Example: delay 3
     * with today as day 10 gives a limit of day 13; day 12 returns true and day 13 returns false.
     */
    private fun Calendar.isWithinScheduleDelay(calendar: Calendar): Boolean {
        val configuredDelay = FeatureFlagRuntimeBehavior.getIntValue(
            RemoteFeatureConfig.MAX_SCHEDULE_DELAY_IN_DAYS
        )
        val maxScheduleDate = calendar.truncatedToDays().plusDays(configuredDelay)
        return this.truncatedToDays().before(maxScheduleDate)
    }

    /**
     * Strict comparison by day, so any time on today's date returns false.
     */
    private fun Calendar.isAfterToday(calendar: Calendar): Boolean {
        return this.truncatedToDays().after(calendar.truncatedToDays())
    }
}
