/*
 * Models the line-and-station options screen as one of three states, each fixing the button's text
 * resource and whether the button and reset are enabled. Success derives these from
 * toManyLineStationExcluded, while Error and Loading share the no-result text with the button
 * enabled and reset disabled.
 */
package fr.galrotec.feature.itineraries.model

import androidx.annotation.StringRes
import fr.galrotec.feature.itineraries.R

sealed class RouteLineStationOptionsUiState(
    @param:StringRes val buttonText: Int,
    val isButtonEnabled: Boolean,
    val isResetEnabled: Boolean,
) {
    data class Success(
        val toManyLineStationExcluded: Boolean,
        val businessModeLines: List<LinesByBusinessModeOptionsUiModel>,
        val stations: List<StationOptionsUiModel>,
    ) : RouteLineStationOptionsUiState(
        buttonText = R.string.route_line_station_options_button,
        isButtonEnabled = !toManyLineStationExcluded,
        isResetEnabled = true,
    ) {
        /**
         * Null whenever toManyLineStationExcluded is false, so a null value means no error text
         * should be shown.
         */
        @StringRes
        val errorText = if (toManyLineStationExcluded) R.string.route_line_station_options_error else null
    }

    data object Error : RouteLineStationOptionsUiState(R.string.route_line_station_options_button_no_result, true, false)
    data object Loading : RouteLineStationOptionsUiState(R.string.route_line_station_options_button_no_result, true, false)
}
