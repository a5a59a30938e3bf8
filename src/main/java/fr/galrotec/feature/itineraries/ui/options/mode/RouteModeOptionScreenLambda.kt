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
        // applying, toggling an option or changing the departure point never changes what is
        // shown. Both items start unselected while isOptionsMenuOpen and isApplyButtonEnabled are
        // both true.
        RouteModeOptionScreen(
            uiState =
                RouteModeOptionsUiState(
                    sections =
                        listOf(
                            RouteModeOptionsUiState.RouteModeOptionsSectionUiModel(
                                titleStringResId = R.string.route_mode_options_transit_title,
                                items =
                                    listOf(
                                        RouteModeOptionsUiState.RouteModeOptionsItemUiModel.MetroModeOptionsItemsUiModel(
                                            selected = false,
                                        ),
                                        RouteModeOptionsUiState.RouteModeOptionsItemUiModel.BusModeOptionsItemsUiModel(
                                            selected = false,
                                        ),
                                    ),
                                footnoteStringResId = R.string.route_mode_options_msp_description,
                            ),
                        ),
                    isOptionsMenuOpen = true,
                    isApplyButtonEnabled = true,
                ),
            onDismiss = {},
            onButtonApply = {},
            onRouteOptionCheckedChange = { _ -> },
            onDeparturePointChange = {},
        )
    }
