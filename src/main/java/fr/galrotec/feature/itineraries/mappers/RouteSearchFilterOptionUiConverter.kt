/*
 * Builds the filter-bar entries for a route search from its time, mode and line/station options.
 * convert calls three private builders in a fixed order, and each one reads strings from the
 * injected Android Context. The mode and line/station builders produce a bar label, a quick-access
 * label and a flag saying whether the options differ from their neutral state. Both use the same
 * count scheme: null means nothing to report, counts up to five are shown exactly, and larger
 * counts show the plus string with 5.
 */
package fr.galrotec.feature.itineraries.mappers

import android.content.Context
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption.DeferredArrival
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption.DeferredDeparture
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption.ImmediateDeparture
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel.LineStationOptionsUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel.ModeOptionsUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel.TimeOptionsUiModel
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.utils.formatDay
import javax.inject.Inject

class RouteSearchFilterOptionUiConverter @Inject constructor(private val context: Context) {

  /**
   * Only ImmediateDeparture counts as unscheduled, so both deferred kinds set hasEditModeFilters.
   * Deferred labels format the date with formatDay and the time as 24-hour HH:mm, so 9:05 pm
   * becomes 21:05. The when has no else, so it relies on these three being every RouteTimeOption.
   */
  private fun createTimeOptionsUiModel(option: RouteTimeOption): TimeOptionsUiModel {
    val isScheduled = option !is ImmediateDeparture
    val optionText =
      when (option) {
        is ImmediateDeparture -> context.getString(R.string.route_time_options_departure_now)
        is DeferredDeparture ->
          context.getString(
            R.string.route_time_options_departure_date,
            option.dateTime.date.formatDay(context),
            option.dateTime.time.format("HH:mm"),
          )

        is DeferredArrival ->
          context.getString(
            R.string.route_time_options_arrival_date,
            option.dateTime.date.formatDay(context),
            option.dateTime.time.format("HH:mm"),
          )
      }
    return TimeOptionsUiModel(filterBarContent = optionText, hasEditModeFilters = isScheduled)
  }

  private fun createLineStationOptionsUiModel(options: RouteLineStationOptions): LineStationOptionsUiModel {
    val linesOptions = options.lineFilters
    val stationsOptions = options.stationFilters
    // True when no line or station is excluded, which includes the case where both lists are
    // empty.
    val allIncludedOption =
      linesOptions.all { !it.isExcluded } && stationsOptions.all { !it.isExcluded }

    // Counts non-excluded entries across both lists, and is null when nothing is excluded.
    // Example: 3 lines with one excluded and 2 stations with none excluded gives 4.
    val activeFiltersCount =
      (linesOptions.count { !it.isExcluded } + stationsOptions.count { !it.isExcluded })
        .takeUnless { allIncludedOption }

    val filterText =
      when {
        // Null shows the plain title. A count of 0 is reachable when every entry is excluded and
        // is still shown as a number. Counts above five fall to the plus string with 5.
        activeFiltersCount == null -> context.getString(R.string.route_line_station_options_title)
        activeFiltersCount in 0..5 ->
          context.getString(R.string.route_line_station_options_filter_bar, activeFiltersCount)

        else ->
          context.getString(
            R.string.route_line_station_options_filter_bar_plus,
            5,
          )
      }

    val quickAccessStatusText =
      when {
        // Unlike the bar label, the quick-access label treats 0 the same as null and shows the
        // all-activated text.
        activeFiltersCount == null || activeFiltersCount == 0 ->
          context.getString(R.string.route_line_station_options_quick_access_all_activated)

        activeFiltersCount in 1..5 ->
          context.getString(R.string.route_line_station_options_filter_bar, activeFiltersCount)

        else ->
          context.getString(
            R.string.route_line_station_options_filter_bar_plus,
            5,
          )
      }
    // The edit flag is true as soon as any line or station is excluded.
    return LineStationOptionsUiModel(
      filterBarContent = filterText,
      quickAccessContent = quickAccessStatusText,
      hasEditModeFilters = !allIncludedOption,
    )
  }

  private fun createModeOptionsUiModel(options: List<RouteModeOption>): ModeOptionsUiModel {
    // The options count as untouched when each one's selected equals its defaultState, and an
    // empty list counts as untouched too.
    val allModeDefaultOptions = options.all { it.defaultState == it.selected }
    // Counts selected options, not options changed from their default. Deselecting one of six
    // default-selected modes gives 5, and selecting a default-off mode among six selected ones
    // gives 7, which shows the plus string.
    val activeFiltersCount =
      options.count { it.selected }.takeUnless { allModeDefaultOptions }
    val filterText =
      when {
        activeFiltersCount == null -> context.getString(R.string.route_mode_options_filter_bar)
        activeFiltersCount in 0..5 ->
          context.getString(
            R.string.route_mode_options_filter_bar_with_active_filters,
            activeFiltersCount,
          )

        else ->
          context.getString(
            R.string.route_mode_options_filter_bar_with_active_filters_plus,
            5,
          )
      }

    val quickAccessStatusText =
      when {
        // As for lines and stations, 0 selected and untouched defaults share the all-activated
        // text.
        activeFiltersCount == null || activeFiltersCount == 0 ->
          context.getString(R.string.route_mode_options_quick_access_all_activated)

        activeFiltersCount in 1..5 ->
          context.getString(
            R.string.route_mode_options_filter_bar_with_active_filters,
            activeFiltersCount,
          )

        else ->
          context.getString(
            R.string.route_mode_options_filter_bar_with_active_filters_plus,
            5,
          )
      }
    return ModeOptionsUiModel(
      filterBarContent = filterText,
      quickAccessContent = quickAccessStatusText,
      hasEditModeFilters = !allModeDefaultOptions,
    )
  }

  /**
   * Each builder returns a non-null model, so the list always holds three entries in the order
   * time, mode, line/station.
   */
  fun convert(source: RouteSearchOptions): List<RouteSearchOptionsUiModel> =
    listOfNotNull(
      createTimeOptionsUiModel(option = source.timeOption),
      createModeOptionsUiModel(options = source.modeFilters),
      createLineStationOptionsUiModel(options = source.lineStationOptions),
    )
}
