package fr.galrotec.feature.itineraries.model

import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel

/**
 * Each branch's smart cast makes copy resolve to the data class member, so this never recurses.
 * With no else branch, a new subtype won't compile until a branch is added here.
 */
fun RouteModeOptionsItemUiModel.copy(enabled: Boolean): RouteModeOptionsItemUiModel = when (this) {
    is RouteModeOptionsItemUiModel.MspBikeModeOptionsItemsUiModel ->
        copy(enabled = enabled)

    is RouteModeOptionsItemUiModel.PersonalBikeModeOptionsItemsUiModel ->
        copy(enabled = enabled)

    is RouteModeOptionsItemUiModel.BusModeOptionsItemsUiModel ->
        copy(enabled = enabled)

    is RouteModeOptionsItemUiModel.RerModeOptionsItemsUiModel ->
        copy(enabled = enabled)

    is RouteModeOptionsItemUiModel.TransilienModeOptionsItemsUiModel ->
        copy(enabled = enabled)

    is RouteModeOptionsItemUiModel.TramModeOptionsItemsUiModel ->
        copy(enabled = enabled)

    is RouteModeOptionsItemUiModel.MetroModeOptionsItemsUiModel ->
        copy(enabled = enabled)

    is RouteModeOptionsItemUiModel.MspKickscooterModeOptionsItemsUiModel ->
        copy(enabled = enabled)

    is RouteModeOptionsItemUiModel.CableModeOptionsItemsUiModel ->
        copy(enabled = enabled)

    is RouteModeOptionsItemUiModel.AccessibilityModeOptionsItemsUiModel ->
        copy(enabled = enabled)
}
