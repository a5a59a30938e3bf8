/*
 * Holds the state of a route search's options screen: the chosen departure or arrival time, a
 * count of overridden filters and a submit event, each exposed as read-only LiveData over a
 * private mutable one. Every new time option flows through a map into the earlier/later button
 * model. Those buttons' click handlers shift the time by five minutes, write it back and fire the
 * submit event, so the buttons are rebuilt from the new value. Construction clears a deprecated
 * preference, computes the filter summary and starts at an immediate departure. The time option is
 * carried across a Bundle, and text labels for it are built relative to the repository's current
 * time.
 */
package fr.galrotec.feature.route.options

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.RouteModule
import fr.galrotec.feature.route.model.RouteFiltersStateUiModel
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository
import fr.galrotec.feature.route.options.time.model.RouteTimeOptions
import fr.galrotec.feature.route.result.model.RouteDateOptionButtonUiModel
import fr.galrotec.feature.route.result.model.RouteDateOptionsUiModel
import fr.galrotec.feature.route.tracker.RouteTracker
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.daysBetween
import fr.galrotec.library.core.extension.hour
import fr.galrotec.library.core.extension.minute
import fr.galrotec.library.core.extension.plusMinutes
import fr.galrotec.library.core.extension.truncatedToDays
import fr.galrotec.library.core.extension.truncatedToMinutes
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.LocalDateFormatter
import fr.galrotec.library.core.viewmodel.AbstractViewModel
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import java.util.Calendar
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException

/**
 * The accessibility preference is only touched once, in init, to remove its stored value.
 */
@HiltViewModel
internal class RouteOptionsViewModel @Inject constructor(
    private val timeRepository: TimeRepository,
    private val routeTracker: RouteTracker,
    private val routeFiltersRepository: RouteFiltersRepository,
    private val localDateFormatter: LocalDateFormatter,
    @RouteModule.IsRouteSearchAccessibilityEnabled
    @Deprecated("Use for cleaning only")
    private val isAccessibilityEnabled: BooleanPreference
) : AbstractViewModel() {

    /**
     * Single source for the selected time option; it is written by updateRouteTimeOptions,
     * resetRouteTimeOptions and restore, and each write re-runs the map into dateOptionsLive.
     */
    private val routeTimeOptionsLive = MutableLiveData<RouteTimeOptions>()
    val routeTimeOptions: LiveData<RouteTimeOptions> get() = routeTimeOptionsLive

    private val routeFiltersStateLive = MutableLiveData<RouteFiltersStateUiModel>()
    val routeFiltersState: LiveData<RouteFiltersStateUiModel> get() = routeFiltersStateLive

    /**
     * Carries no data, only the fact that the options were submitted.
     */
    private val submitEventLive = SingleLiveEvent<Unit>()
    val routeOptionsSubmitEvent: LiveData<Unit> get() = submitEventLive

    /**
     * Built with LiveData.map, so the button model, including fresh click lambdas bound to the
     * options they were built from, is recomputed on every time option change.
     */
    private val dateOptionsLive = routeTimeOptions.map { timeOptions ->
        convertTimeOptionsToUiModel(timeOptions)
    }

    val routeDateOptionsUiModelLive: LiveData<RouteDateOptionsUiModel> get() = dateOptionsLive

    companion object {
        /**
         * Minutes moved per earlier/later click, and also the margin used when deciding whether an
         * arrival can move earlier.
         */
        private const val OPTION_OFFSET_MINUTES = 5
        private const val ROUTE_TIME_OPTIONS_KEY = "KEY_ROUTE_TIME_OPTIONS_MODEL"
    }

    /**
     * Filter state is computed before the time option is set, and the immediate departure set here
     * may later be replaced by restore.
     */
    init {
        // Used for cleaning only.
        @Suppress("DEPRECATION")
        isAccessibilityEnabled.remove()
        updateRouteFilterOptions()
        resetRouteTimeOptions()
    }

    /**
     * Overwrites the value set in init; Bundle.getParcelable returns null when the key was never
     * saved.
     */
    override fun restore(restoredBundle: Bundle, listener: () -> Unit) {
        routeTimeOptionsLive.value =
            restoredBundle.getParcelable(ROUTE_TIME_OPTIONS_KEY)
    }

    override fun save(outState: Bundle) {
        // Relies on every RouteTimeOptions variant being Parcelable, otherwise the cast throws; a
        // null value passes through the nullable cast.
        outState.putParcelable(ROUTE_TIME_OPTIONS_KEY, routeTimeOptions.value as Parcelable?)
    }

    @VisibleForTesting
    fun convertTimeOptionsToUiModel(timeOptions: RouteTimeOptions): RouteDateOptionsUiModel {
        // List destructuring is positional, so each list must keep the order earlier label,
        // earlier accessibility label, later label, later accessibility label.
        val (earlierLabelId, earlierAccessibilityLabelId, laterLabelId, laterAccessibilityLabelId) = when (timeOptions) {
            is RouteTimeOptions.ImmediateDeparture, is RouteTimeOptions.DeferredDeparture -> listOf(
                R.string.route_result_date_option_go_earlier,
                R.string.route_result_date_option_go_earlier_accessibility,
                R.string.route_result_date_option_go_later,
                R.string.route_result_date_option_go_later_accessibility
            )
            is RouteTimeOptions.DeferredArrival -> listOf(
                R.string.route_result_date_option_arrive_earlier,
                R.string.route_result_date_option_arrive_earlier_accessibility,
                R.string.route_result_date_option_arrive_later,
                R.string.route_result_date_option_arrive_later_accessibility
            )
        }

        // The first button moves the time earlier and the second moves it later; only the earlier
        // one can be disabled.
        return RouteDateOptionsUiModel(
            RouteDateOptionButtonUiModel(
                earlierLabelId,
                earlierAccessibilityLabelId,
                // A route shouldn't depart before now.
                isLaterThanNow(timeOptions, timeRepository.now()),
                {
                    // The option is updated before submitting, so anything reacting to the submit
                    // event already reads the shifted value from routeTimeOptions.
                    routeTracker.trackDateOptionClick(earlierLabelId)
                    updateRouteTimeOptions(
                        timeOptions.shiftTimeOptions(-OPTION_OFFSET_MINUTES)
                    )
                    onSubmitRouteOptions()
                }
            ),
            RouteDateOptionButtonUiModel(
                laterLabelId,
                laterAccessibilityLabelId,
                true,
                {
                    // Later is always enabled and, unlike earlier, never falls back to an
                    // immediate departure.
                    routeTracker.trackDateOptionClick(laterLabelId)
                    updateRouteTimeOptions(
                        timeOptions.shiftTimeOptions(+OPTION_OFFSET_MINUTES)
                    )
                    onSubmitRouteOptions()
                }
            )
        )
    }

    /**
     * Decides whether the earlier button is enabled, comparing against now cut to the minute.
     * Immediate departure is never enabled. A departure at 10:03 with now 10:02:40 is enabled. An
     * arrival at 10:06 gives 10:01 after subtracting the offset, which is not after 10:02, so it
     * is disabled.
     */
    private fun isLaterThanNow(
        timeOptions: RouteTimeOptions,
        now: Calendar
    ): Boolean {
        return when (timeOptions) {
            is RouteTimeOptions.ImmediateDeparture -> false
            is RouteTimeOptions.DeferredDeparture -> timeOptions.toCalendar(now)
                .after(now.truncatedToMinutes())
            is RouteTimeOptions.DeferredArrival -> timeOptions.toCalendar(now)
                .plusMinutes(-OPTION_OFFSET_MINUTES)
                .after(now.truncatedToMinutes())
        }
    }

    /**
     * Shifts this option by the given minutes against the current time cut to the minute, keeping
     * departure or arrival mode unless the result falls before now. Example: now 10:02:30 and a
     * departure at 10:05. Minus 5 gives 10:00, which is before 10:02, so the result is an
     * immediate departure. Plus 5 gives a departure at 10:10 with the day offset from daysBetween.
     */
    private fun RouteTimeOptions.shiftTimeOptions(minutes: Int): RouteTimeOptions {
        val nowTimeOptions = timeRepository.now()
        val nowTimeOptionsTruncated = nowTimeOptions.truncatedToMinutes()

        val timeOptionsShifted = toCalendar(nowTimeOptions)
            .truncatedToMinutes()
            .plusMinutes(minutes)

        return when {
            // Any shift landing before the current minute becomes an immediate departure, even
            // when the option was an arrival.
            timeOptionsShifted.before(nowTimeOptionsTruncated) -> RouteTimeOptions.ImmediateDeparture
            // An immediate departure is anchored to now, so "later" yields a deferred departure at
            // now plus the offset.
            this is RouteTimeOptions.ImmediateDeparture -> RouteTimeOptions.DeferredDeparture(
                nowTimeOptionsTruncated.plusMinutes(minutes).daysBetween(nowTimeOptionsTruncated),
                nowTimeOptionsTruncated.plusMinutes(minutes).hour,
                nowTimeOptionsTruncated.plusMinutes(minutes).minute
            )
            this is RouteTimeOptions.DeferredDeparture -> RouteTimeOptions.DeferredDeparture(
                timeOptionsShifted.daysBetween(nowTimeOptionsTruncated),
                timeOptionsShifted.hour,
                timeOptionsShifted.minute
            )
            this is RouteTimeOptions.DeferredArrival -> RouteTimeOptions.DeferredArrival(
                timeOptionsShifted.daysBetween(nowTimeOptionsTruncated),
                timeOptionsShifted.hour,
                timeOptionsShifted.minute
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Counts the filters whose stored state overrides them; an empty map yields zero, shown as
     * NoOverriddenFilter.
     */
    fun updateRouteFilterOptions() {
        val filterStates = routeFiltersRepository.getRouteFilterStates()
        val overriddenFiltersCount = if (filterStates.isNotEmpty()) {
            filterStates.entries.count { (filter, state) ->
                filter.isOverriddenBy(state)
            }
        } else 0

        routeFiltersStateLive.value = if (overriddenFiltersCount > 0) {
            RouteFiltersStateUiModel.OverriddenFilters(overriddenFiltersCount)
        } else {
            RouteFiltersStateUiModel.NoOverriddenFilter
        }
    }

    fun updateRouteTimeOptions(routeTimeOptions: RouteTimeOptions) {
        routeTimeOptionsLive.value = routeTimeOptions
    }

    /**
     * Called by both date option buttons after they update the time option, and may also be called
     * directly.
     */
    fun onSubmitRouteOptions() {
        submitEventLive.value = Unit
    }

    /**
     * Builds the visible summary of a time option. Day offsets −1, 0 and 1 use dedicated
     * yesterday, today and tomorrow strings with only the time. Any other offset adds a date
     * formatted from the option's day, with its time cut off.
     */
    fun getRouteOptionsLabel(
        context: Context,
        timeOptions: RouteTimeOptions
    ): String {
        // One current time is read per call, so the day, date and time parts of a label all use
        // the same reference.
        val now = timeRepository.now()
        return when (timeOptions) {
            is RouteTimeOptions.DeferredDeparture -> {
                when (timeOptions.plusDaysFromToday) {
                    -1 -> context.getString(
                        R.string.route_leave_yesterday,
                        timeOptions.toCalendar(now).formatToTime()
                    )
                    0 -> context.getString(
                        R.string.route_leave_at,
                        timeOptions.toCalendar(now).formatToTime()
                    )
                    1 -> context.getString(
                        R.string.route_leave_tomorrow,
                        timeOptions.toCalendar(now).formatToTime()
                    )
                    else -> context.getString(
                        R.string.route_leave_on,
                        localDateFormatter.format(now, timeOptions.toCalendar(now).truncatedToDays()),
                        timeOptions.toCalendar(now).formatToTime()
                    )
                }
            }
            is RouteTimeOptions.ImmediateDeparture -> context.getString(
                R.string.common_now
            )
            is RouteTimeOptions.DeferredArrival -> {
                // Uses the same day-offset rules as departures, with arrival strings.
                when (timeOptions.plusDaysFromToday) {
                    -1 -> context.getString(
                        R.string.route_arrive_yesterday,
                        timeOptions.toCalendar(now).formatToTime()
                    )
                    0 -> context.getString(
                        R.string.route_arrive_at,
                        timeOptions.toCalendar(now).formatToTime()
                    )
                    1 -> context.getString(
                        R.string.route_arrive_tomorrow,
                        timeOptions.toCalendar(now).formatToTime()
                    )
                    else -> context.getString(
                        R.string.route_arrive_on,
                        localDateFormatter.format(now, timeOptions.toCalendar(now).truncatedToDays()),
                        timeOptions.toCalendar(now).formatToTime()
                    )
                }
            }
        }
    }

    /**
     * Also the starting value set in init.
     */
    fun resetRouteTimeOptions() {
        routeTimeOptionsLive.value = RouteTimeOptions.ImmediateDeparture
    }
}
