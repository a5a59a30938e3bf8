/*
 * Turns a schedule time option into display text and keeps the latest option in a LiveData that
 * updateTimeOptions sets. getTimeOptionsLabel reads the clock from TimeRepository on each call and
 * never touches the stored value. It picks a string resource by option type and by whether the day
 * offset is 0, 1 or anything else. It fills in the formatted time for deferred departures and the
 * formatted date for days past tomorrow.
 */
package fr.galrotec.feature.schedules.timeoption.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptions
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.truncatedToDays
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.LocalDateFormatter

import javax.inject.Inject

@HiltViewModel
class SchedulesTimeOptionsViewModel @Inject constructor(
    private val timeRepository: TimeRepository,
    private val localDateFormatter: LocalDateFormatter
) : ViewModel() {

    private val timeOptionsLiveData = MutableLiveData<SchedulesTimeOptions>()
    val timeOptions: LiveData<SchedulesTimeOptions> get() = timeOptionsLiveData

    /**
     * A Context is needed because every label comes from a string resource, some of them with
     * format arguments.
     */
    fun getTimeOptionsLabel(
        context: Context,
        schedulesTimeOptions: SchedulesTimeOptions
    ): String {
        val now = timeRepository.now()
        return when (schedulesTimeOptions) {
            is SchedulesTimeOptions.ImmediateDeparture -> {
                context.getString(R.string.schedules_stop_point_next_stops)
            }

            is SchedulesTimeOptions.DeferredDeparture -> {
                // Offsets other than 0 and 1, negative ones included, take the else branch with an
                // explicit date.
                when (schedulesTimeOptions.plusDaysFromToday) {
                    0 -> {
                        context.getString(
                            R.string.schedules_time_options_departure_label_today,
                            schedulesTimeOptions.toCalendar(now).formatToTime()
                        )
                    }
                    1 -> {
                        context.getString(
                            R.string.schedules_time_options_departure_label_tomorrow,
                            schedulesTimeOptions.toCalendar(now).formatToTime()
                        )
                    }
                    else -> {
                        // Passes two arguments, the day formatted relative to now and then the
                        // time, so the string resource must take them in that order.
                        context.getString(
                            R.string.schedules_time_options_departure_label_another_day,
                            localDateFormatter.format(
                                now,
                                schedulesTimeOptions.toCalendar(now).truncatedToDays()
                            ),
                            schedulesTimeOptions.toCalendar(now).formatToTime()
                        )
                    }
                }
            }

            is SchedulesTimeOptions.FirstDeparture -> {
                // First and last departures carry no time of day, so only the day decides the
                // text.
                when (schedulesTimeOptions.plusDaysFromToday) {
                    0 -> {
                        context.getString(R.string.schedules_time_options_first_departures)
                    }
                    1 -> {
                        context.getString(R.string.schedules_time_options_departure_label_first_departure_tomorrow)
                    }
                    else -> {
                        // Only the day formatted relative to now is passed here, with no time
                        // argument.
                        context.getString(
                            R.string.schedules_time_options_departure_label_first_departure,
                            localDateFormatter.format(
                                now,
                                schedulesTimeOptions.toCalendar(now).truncatedToDays()
                            )
                        )
                    }
                }
            }
            is SchedulesTimeOptions.LastDeparture -> {
                when (schedulesTimeOptions.plusDaysFromToday) {
                    0 -> {
                        context.getString(R.string.schedules_time_options_last_departures)
                    }
                    1 -> {
                        context.getString(R.string.schedules_time_options_departure_label_last_departure_tomorrow)
                    }
                    else -> {
                        context.getString(
                            R.string.schedules_time_options_departure_label_last_departure,
                            localDateFormatter.format(
                                now,
                                schedulesTimeOptions.toCalendar(now).truncatedToDays()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces the stored option; observers of timeOptions receive it, while labels are still
     * built only on request through getTimeOptionsLabel.
     */
    fun updateTimeOptions(schedulesTimeOptions: SchedulesTimeOptions) {
        timeOptionsLiveData.value = schedulesTimeOptions
    }
}
