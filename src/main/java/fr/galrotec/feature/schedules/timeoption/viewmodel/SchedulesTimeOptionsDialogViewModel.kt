/*
 * Holds the time choice being edited in a schedules dialog: leave now, leave at a set hour and
 * minute, or take the first or last departure, each but the first with a day offset from today.
 * init seeds the private timeOptionsLiveData, and the select methods replace it. Each new value is
 * mapped, using the current time from TimeRepository, into a UI model with a day label and flags
 * that enable the previous-day and next-day controls. validateDate ends the flow: it either
 * signals a past deferred time or tracks the choice and emits it. The day, time and validate
 * methods do nothing until a value has been set.
 */
package fr.galrotec.feature.schedules.timeoption.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptions
import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptionsUiModel
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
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
class SchedulesTimeOptionsDialogViewModel @Inject constructor(
    private val timeRepository: TimeRepository,
    private val localDateFormatter: LocalDateFormatter,
    private val tracker: SchedulesTracker
) : ViewModel() {

    /**
     * Two separate outputs: the confirmed choice, or a bare signal that the chosen deferred time
     * has already passed.
     */
    private val validatedTimeOptionsLiveEvent = SingleLiveEvent<SchedulesTimeOptions>()
    private val invalidDepartureTimeLiveEvent = SingleLiveEvent<Unit>()

    val validatedTimeOptionsLiveData: LiveData<SchedulesTimeOptions> get() = validatedTimeOptionsLiveEvent
    val invalidDepartureTimeLiveData: LiveData<Unit> get() = invalidDepartureTimeLiveEvent

    private val timeOptionsLiveData = MutableLiveData<SchedulesTimeOptions>()
    /**
     * Reads a fresh now on each emission, so the label and flags reflect the moment the value was
     * set, not when the dialog opened.
     */
    val timeOptionsUiModelLiveData: LiveData<SchedulesTimeOptionsUiModel> =
        timeOptionsLiveData.map { schedulesTimeOptions ->
            val now = timeRepository.now()

            when (schedulesTimeOptions) {
                is SchedulesTimeOptions.ImmediateDeparture -> {
                    SchedulesTimeOptionsUiModel.ImmediateDeparture
                }
                is SchedulesTimeOptions.DeferredDeparture -> {
                    val selectedDateTime = schedulesTimeOptions.toCalendar(now)
                    // These flags mirror the guards in selectPreviousDay and selectNextDay, so a
                    // control is enabled only when its method would change the day.
                    val isAfterToday = selectedDateTime.isAfterToday(now)
                    val canShowNextDay = selectedDateTime.isWithinMaxScheduleDelay(now)

                    // Only the deferred model carries hour and minute; the label is the
                    // formatter's rendering of the selected day relative to now.
                    SchedulesTimeOptionsUiModel.DeferredDeparture(
                        isAfterToday = isAfterToday,
                        canShowNextDay = canShowNextDay,
                        label = localDateFormatter.format(now, selectedDateTime.truncatedToDays()),
                        hourOfDay = schedulesTimeOptions.hour,
                        minute = schedulesTimeOptions.minute
                    )
                }
                is SchedulesTimeOptions.FirstDeparture -> {
                    val selectedDateTime = schedulesTimeOptions.toCalendar(now)
                    val isAfterToday = selectedDateTime.isAfterToday(now)
                    val canShowNextDay = selectedDateTime.isWithinMaxScheduleDelay(now)

                    SchedulesTimeOptionsUiModel.FirstDeparture(
                        isAfterToday = isAfterToday,
                        canShowNextDay = canShowNextDay,
                        label = localDateFormatter.format(now, selectedDateTime.truncatedToDays()),
                    )
                }
                is SchedulesTimeOptions.LastDeparture -> {
                    val selectedDateTime = schedulesTimeOptions.toCalendar(now)
                    val isAfterToday = selectedDateTime.isAfterToday(now)
                    val canShowNextDay = selectedDateTime.isWithinMaxScheduleDelay(now)

                    SchedulesTimeOptionsUiModel.LastDeparture(
                        isAfterToday = isAfterToday,
                        canShowNextDay = canShowNextDay,
                        label = localDateFormatter.format(now, selectedDateTime.truncatedToDays()),
                    )
                }
            }
        }

    /**
     * Compares whole days against today plus the remote-configured delay, strictly. With a delay
     * of 7, a day six ahead passes, so selectNextDay may move to seven ahead, where the check then
     * fails and stops further moves.
     */
    private fun Calendar.isWithinMaxScheduleDelay(now: Calendar): Boolean {
        val maxScheduleDelayInDays = FeatureFlagRuntimeBehavior.getIntValue(RemoteFeatureConfig.MAX_SCHEDULE_DELAY_IN_DAYS)
        return truncatedToDays().before(now.truncatedToDays().plusDays(maxScheduleDelayInDays))
    }

    /**
     * Day-only and strict, so any time later today still counts as not after today.
     */
    private fun Calendar.isAfterToday(now: Calendar): Boolean = truncatedToDays().after(now.truncatedToDays())

    /**
     * Normalises the option passed in when the dialog opens; null and ImmediateDeparture both fall
     * to the else branch and become a deferred departure today at the current hour and minute.
     */
    fun init(currentTimeOptions: SchedulesTimeOptions?) {
        val now = timeRepository.now()
        val currentDepartureTime = now.truncatedToMinutes()
        val validatedTimeOptions = when (currentTimeOptions) {
            is SchedulesTimeOptions.DeferredDeparture -> {
                // A deferred departure already in the past is moved to the current time
                val selectedDepartureTime = currentTimeOptions.toCalendar(now).truncatedToMinutes()
                // With now at 14:30 and a stored 09:00 today, 14:30 is kept; the copy keeps
                // plusDaysFromToday, so a time on a later day is left as is.
                val safeDepartureTime = if (selectedDepartureTime.before(currentDepartureTime)) currentDepartureTime else selectedDepartureTime
                currentTimeOptions.copy(
                    hour = safeDepartureTime.hour,
                    minute = safeDepartureTime.minute
                )
            }
            is SchedulesTimeOptions.FirstDeparture -> {
                currentTimeOptions
            }
            is SchedulesTimeOptions.LastDeparture -> {
                currentTimeOptions
            }
            else -> {
                SchedulesTimeOptions.DeferredDeparture(
                    plusDaysFromToday = 0,
                    hour = now.hour,
                    minute = now.minute
                )
            }
        }
        timeOptionsLiveData.value = validatedTimeOptions
    }

    /**
     * Keeps the current deferred option with its day and time when one is already selected;
     * otherwise starts today at the current time.
     */
    fun selectDeferredDepartureOption() {
        val now = timeRepository.now()
        val deferredDepartureOption = (timeOptionsLiveData.value as? SchedulesTimeOptions.DeferredDeparture)?.copy()
            ?: SchedulesTimeOptions.DeferredDeparture(
                plusDaysFromToday = 0,
                hour = now.hour,
                minute = now.minute
            )
        timeOptionsLiveData.value = deferredDepartureOption
    }

    /**
     * Keeps an existing first-departure day offset, or else starts on today.
     */
    fun selectFirstDepartureOption() {
        val firstDepartureOption = (timeOptionsLiveData.value as? SchedulesTimeOptions.FirstDeparture)?.copy()
            ?: SchedulesTimeOptions.FirstDeparture(
                plusDaysFromToday = 0
            )
        timeOptionsLiveData.value = firstDepartureOption
    }

    fun selectImmediateDepartureOption() {
        timeOptionsLiveData.value = SchedulesTimeOptions.ImmediateDeparture
    }

    /**
     * Keeps an existing last-departure day offset, or else starts on today.
     */
    fun selectLastDepartureOption() {
        val lastDepartureOption = (timeOptionsLiveData.value as? SchedulesTimeOptions.LastDeparture)?.copy()
            ?: SchedulesTimeOptions.LastDeparture(
                plusDaysFromToday = 0
            )
        timeOptionsLiveData.value = lastDepartureOption
    }

    /**
     * Moves one day later only while the selected day is still inside the allowed schedule window;
     * ImmediateDeparture matches no branch and is left unchanged.
     */
    fun selectNextDay() {
        val now = timeRepository.now()
        val timeOptions = timeOptionsLiveData.value ?: return
        if (timeOptions.toCalendar(now).isWithinMaxScheduleDelay(now)) {
            when (timeOptions) {
                is SchedulesTimeOptions.DeferredDeparture -> {
                    timeOptionsLiveData.value =
                        timeOptions.copy(plusDaysFromToday = timeOptions.plusDaysFromToday.inc())
                }
                is SchedulesTimeOptions.FirstDeparture -> {
                    timeOptionsLiveData.value =
                        timeOptions.copy(plusDaysFromToday = timeOptions.plusDaysFromToday.inc())
                }
                is SchedulesTimeOptions.LastDeparture -> {
                    timeOptionsLiveData.value =
                        timeOptions.copy(plusDaysFromToday = timeOptions.plusDaysFromToday.inc())
                }
            }
        }
    }

    /**
     * Moves one day earlier only while the selected day is after today, so the offset never goes
     * back before today's date.
     */
    fun selectPreviousDay() {
        val now = timeRepository.now()
        val timeOptions = timeOptionsLiveData.value ?: return
        if (timeOptions.toCalendar(now).isAfterToday(now)) {
            when (timeOptions) {
                is SchedulesTimeOptions.DeferredDeparture -> {
                    timeOptionsLiveData.value =
                        timeOptions.copy(plusDaysFromToday = timeOptions.plusDaysFromToday.dec())
                }
                is SchedulesTimeOptions.FirstDeparture -> {
                    timeOptionsLiveData.value =
                        timeOptions.copy(plusDaysFromToday = timeOptions.plusDaysFromToday.dec())
                }
                is SchedulesTimeOptions.LastDeparture -> {
                    timeOptionsLiveData.value =
                        timeOptions.copy(plusDaysFromToday = timeOptions.plusDaysFromToday.dec())
                }
            }
        }
    }

    /**
     * Only a deferred departure has a time, so the call is ignored for the other options.
     */
    fun selectTime(hourOfDay: Int, minute: Int) {
        val timeOptions = timeOptionsLiveData.value
        if (timeOptions is SchedulesTimeOptions.DeferredDeparture) {
            timeOptionsLiveData.value = timeOptions.copy(hour = hourOfDay, minute = minute)
        }
    }

    /**
     * Only a deferred departure is checked against the clock, at minute precision; a time equal to
     * the current minute passes because after is strict.
     */
    fun validateDate() {
        val now = timeRepository.now()
        val timeOptions = timeOptionsLiveData.value ?: return
        if (timeOptions is SchedulesTimeOptions.DeferredDeparture) {
            if(now.truncatedToMinutes().after(timeOptions.toCalendar(now).truncatedToMinutes())) {
                // Returns before tracking, so a rejected time is neither tracked nor emitted as
                // validated.
                invalidDepartureTimeLiveEvent.value = Unit
                return
            }
        }
        // Reached for every non-deferred option, and for a deferred option whose time has not
        // passed.
        tracker.trackTimeOptionsSelection(timeOptions)
        validatedTimeOptionsLiveEvent.value = timeOptionsLiveData.value
    }
}
