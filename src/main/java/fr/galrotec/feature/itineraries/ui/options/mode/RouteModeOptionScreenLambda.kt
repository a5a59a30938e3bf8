package fr.galrotec.feature.itineraries.ui.options.mode

import androidx.compose.runtime.Composable
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState

/**
 * Sample route mode options screen with a single transit section and no-op callbacks.
 */
internal val routeModeOptionScreenLambda =
    @Composable {
        // The state is a fixed value and every callback ignores its input, so dismissing,
        // applying, toggling an option or saving never changes what is
        // shown. Both items start unselected while the tooltip and the save choice are
        // both true.
        RouteModeOptionsScreenContent(
            state =
                RouteModeOptionsUiState(
                    sections =
                        listOf(
                            RouteModeOptionsUiState.RouteModeOptionsSectionUiModel(
                                titleRes = R.string.route_mode_options_transit_title,
                                items =
                                    listOf(
                                        RouteModeOptionsUiState.RouteModeOptionsItemUiModel.MetroModeOptionsItemsUiModel(
                                            selected = false,
                                        ),
                                        RouteModeOptionsUiState.RouteModeOptionsItemUiModel.BusModeOptionsItemsUiModel(
                                            selected = false,
                                        ),
                                    ),
                                descriptionRes = R.string.route_mode_options_msp_description,
                            ),
                        ),
                    showModeOptionTooltip = true,
                    shouldSaveSelection = true,
                ),
            onValidate = {},
            onReset = {},
            onSaveFiltersChange = { _ -> },
            onItemCheckChange = {},
        )
    }
