/*
 * Holds the user's selected transit time options in LiveData, records each selection with the
 * tracker, and builds the label shown for any option. updateTimeOptions reports the choice to
 * analytics before publishing it, so observers only ever see options that were already tracked.
 * getTimeOptionsLabel reads the current time once from the time repository and uses it for every
 * calendar conversion, so the day and the hour in one label come from the same instant. Labels
 * depend on the option type and on plusDaysFromToday, which selects a today, tomorrow or
 * explicit-date wording.
 */
package fr.galrotec.feature.transit.details.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptions
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.truncatedToDays
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.LocalDateFormatter
import javax.inject.Inject

/**
 * ViewModel with logic to manage transit related time options.
 *
 * @param timeRepository Time repository.
 */
@HiltViewModel
public class TransitTimeOptionsViewModel
    /**
     * Hilt supplies all three dependencies through this constructor.
     */
    @Inject
    constructor(
        private val timeRepository: TimeRepository,
        private val localDateFormatter: LocalDateFormatter,
        private val tracker: TransitTracker,
    ) : ViewModel() {
        // This is the mutable backing field for timeOptions. It holds no value until
        // updateTimeOptions is first called.
        private val _timeOptions: MutableLiveData<TransitTimeOptions> = MutableLiveData()

        // Maps each option subtype to a fixed tracking string. The when is exhaustive over the
        // four subtypes, so adding a subtype forces a new entry here.
        private fun trackTimeOptionsSelection(options: TransitTimeOptions) {
            val mode =
                when (options) {
                    is TransitTimeOptions.ImmediateDeparture -> "maintenant"
                    is TransitTimeOptions.DeferredDeparture -> "depart_a"
                    is TransitTimeOptions.FirstDeparture -> "premiers_departs"
                    is TransitTimeOptions.LastDeparture -> "derniers_departs"
                }

            tracker.trackTimeOptionsSelection(mode)
        }

        /** Selected transit time options. */
        public val timeOptions: LiveData<TransitTimeOptions>
            get() = _timeOptions

        /**
         * Get the label for the current time options.
         *
         * @param context Current context.
         * @param transitTimeOptions Transit time options.
         * @return Label for the time option.
         */
        public fun getTimeOptionsLabel(
            context: Context,
            transitTimeOptions: TransitTimeOptions,
        ): String {
            // The time is read once so that every toCalendar call below converts against the same
            // now, even if the clock ticks between calls.
            val now = timeRepository.now()
            // Each subtype then branches on plusDaysFromToday: 0 picks the today string and 1 the
            // tomorrow string. Any other value, including a negative one, picks the string that
            // embeds a date formatted by localDateFormatter. For example, a DeferredDeparture with
            // plusDaysFromToday 3 yields the another-day string filled with that day's formatted
            // date followed by the formatted time.
            return when (transitTimeOptions) {
                is TransitTimeOptions.ImmediateDeparture -> context.getString(R.string.transit_time_options_leave_now_label)
                is TransitTimeOptions.DeferredDeparture ->
                    if (transitTimeOptions.plusDaysFromToday == 0) {
                        // The today and tomorrow deferred labels take only the formatted time as
                        // an argument.
                        context.getString(
                            R.string.transit_time_options_departure_label_today,
                            transitTimeOptions.toCalendar(now = now).formatToTime(),
                        )
                    } else {
                        if (transitTimeOptions.plusDaysFromToday == 1) {
                            context.getString(
                                R.string.transit_time_options_departure_label_tomorrow,
                                transitTimeOptions.toCalendar(now = now).formatToTime(),
                            )
                        } else {
                            // The calendar is truncated to the start of its day before formatting,
                            // so only the date part feeds the formatter. Time comes from a
                            // separate conversion.
                            context.getString(
                                R.string.transit_time_options_departure_label_another_day,
                                localDateFormatter.format(
                                    now = now,
                                    date =
                                        transitTimeOptions.toCalendar(now = now).truncatedToDays(),
                                ),
                                transitTimeOptions.toCalendar(now = now).formatToTime(),
                            )
                        }
                    }
                is TransitTimeOptions.FirstDeparture ->
                    if (transitTimeOptions.plusDaysFromToday == 0) {
                        // First and last departure labels for today or tomorrow take no format
                        // arguments, because no specific time is chosen.
                        context.getString(R.string.transit_time_options_first_departures)
                    } else {
                        if (transitTimeOptions.plusDaysFromToday == 1) {
                            context.getString(R.string.transit_time_options_departure_label_first_departure_tomorrow)
                        } else {
                            // For other days, only the date is formatted into the label, with no
                            // time, unlike the deferred case.
                            context.getString(
                                R.string.transit_time_options_departure_label_first_departure,
                                localDateFormatter.format(
                                    now = now,
                                    date =
                                        transitTimeOptions.toCalendar(now = now).truncatedToDays(),
                                ),
                            )
                        }
                    }
                is TransitTimeOptions.LastDeparture ->
                    if (transitTimeOptions.plusDaysFromToday == 0) {
                        context.getString(R.string.transit_time_options_last_departures)
                    } else {
                        if (transitTimeOptions.plusDaysFromToday == 1) {
                            context.getString(R.string.transit_time_options_departure_label_last_departure_tomorrow)
                        } else {
                            context.getString(
                                R.string.transit_time_options_departure_label_last_departure,
                                localDateFormatter.format(
                                    now = now,
                                    date =
                                        transitTimeOptions.toCalendar(now = now).truncatedToDays(),
                                ),
                            )
                        }
                    }
            }
        }

        /**
         * Update time options.
         *
         * @param transitTimeOptions Transit time update.
         */
        public fun updateTimeOptions(transitTimeOptions: TransitTimeOptions) {
            // Tracking runs before the value is published. Setting a LiveData value this way must
            // happen on the main thread.
            trackTimeOptionsSelection(options = transitTimeOptions)
            // Setting the value notifies active observers of timeOptions, even when the same
            // options are set again.
            _timeOptions.value = transitTimeOptions
        }
    }
