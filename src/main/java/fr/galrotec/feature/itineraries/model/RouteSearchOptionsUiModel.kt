/*
 * Models the three route search option groups as a sealed hierarchy. Each variant fixes its own
 * title string resource and RouteSearchOptionType, and takes its display text and edit-mode flag
 * from its constructor.
 */
package fr.galrotec.feature.itineraries.model

import androidx.annotation.StringRes

import fr.galrotec.feature.itineraries.R

@Suppress("LongParameterList")
sealed class RouteSearchOptionsUiModel(
    @StringRes open val title: Int,
    val filterType: RouteSearchOptionType,
    open val filterBarContent: String = "",
    open val quickAccessContent: String = "",
    open val hasEditModeFilters: Boolean = false
) {
    /**
     * The line/station and mode variants also implement RouteSearchFilter. Their overridden
     * properties replace the base class defaults when read.
     */
    data class LineStationOptionsUiModel(
        override val filterBarContent: String,
        override val quickAccessContent: String,
        override val hasEditModeFilters: Boolean
    ) : RouteSearchOptionsUiModel(
        R.string.route_line_station_options_title,
        RouteSearchOptionType.LINE_STATION
    ), RouteSearchFilter

    data class ModeOptionsUiModel(
        override val filterBarContent: String,
        override val quickAccessContent: String,
        override val hasEditModeFilters: Boolean
    ) : RouteSearchOptionsUiModel(
        R.string.route_mode_options_title,
        RouteSearchOptionType.MODE
    ), RouteSearchFilter

    /**
     * The time variant does not override quickAccessContent, so it always reads the base default,
     * an empty string. It is also not a RouteSearchFilter.
     */
    data class TimeOptionsUiModel(
        override val filterBarContent: String,
        override val hasEditModeFilters: Boolean
    ) : RouteSearchOptionsUiModel(
        R.string.route_time_options_title,
        RouteSearchOptionType.TIME
    )
}
