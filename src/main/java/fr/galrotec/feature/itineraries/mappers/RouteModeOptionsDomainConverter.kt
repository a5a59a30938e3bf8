/*
 * Converts the state of the route mode options screen back into the domain option list used for a
 * route search. Items from every section are flattened in order. Each item becomes the matching
 * domain option and keeps its selected flag, so the output has exactly one option per item, in
 * section and item order.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteModeOption.AccessibilityOption
import fr.galrotec.domain.itineraries.model.RouteModeOption.MspBikeModeOption
import fr.galrotec.domain.itineraries.model.RouteModeOption.MspKickscooterModeOption
import fr.galrotec.domain.itineraries.model.RouteModeOption.PersonalBikeModeOption
import fr.galrotec.domain.itineraries.model.RouteModeOption.TransitBusFilter
import fr.galrotec.domain.itineraries.model.RouteModeOption.TransitCableFilter
import fr.galrotec.domain.itineraries.model.RouteModeOption.TransitMetroFilter
import fr.galrotec.domain.itineraries.model.RouteModeOption.TransitRerFilter
import fr.galrotec.domain.itineraries.model.RouteModeOption.TransitTramFilter
import fr.galrotec.domain.itineraries.model.RouteModeOption.TransitTransilienFilter
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel.AccessibilityModeOptionsItemsUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel.BusModeOptionsItemsUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel.CableModeOptionsItemsUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel.MetroModeOptionsItemsUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel.MspBikeModeOptionsItemsUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel.MspKickscooterModeOptionsItemsUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel.PersonalBikeModeOptionsItemsUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel.RerModeOptionsItemsUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel.TramModeOptionsItemsUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel.TransilienModeOptionsItemsUiModel

/**
 * Convert [RouteModeOptionsUiState] to the list of domain [RouteModeOption]
 */
fun RouteModeOptionsUiState.toDomainModel(): List<RouteModeOption> {
    // Sections are flattened before mapping, so the output order is section order, then item order
    // within each section. If the same item type appears in two sections, both copies are emitted.
    return sections.flatMap { it.items }
        .map {
            // There is no else branch, and the result must be a RouteModeOption. A new item
            // subtype therefore needs a branch here before this compiles. Each branch copies
            // selected as it is, so the domain filters mirror the checkboxes one to one.
            when (it) {
                is AccessibilityModeOptionsItemsUiModel -> AccessibilityOption(selected = it.selected)
                is TramModeOptionsItemsUiModel -> TransitTramFilter(selected = it.selected)
                is BusModeOptionsItemsUiModel -> TransitBusFilter(selected = it.selected)
                is MetroModeOptionsItemsUiModel -> TransitMetroFilter(selected = it.selected)
                is CableModeOptionsItemsUiModel -> TransitCableFilter(selected = it.selected)
                is TransilienModeOptionsItemsUiModel -> TransitTransilienFilter(selected = it.selected)
                is RerModeOptionsItemsUiModel -> TransitRerFilter(selected = it.selected)
                is MspBikeModeOptionsItemsUiModel -> MspBikeModeOption(selected = it.selected)
                is MspKickscooterModeOptionsItemsUiModel -> MspKickscooterModeOption(selected = it.selected)
                is PersonalBikeModeOptionsItemsUiModel -> PersonalBikeModeOption(selected = it.selected)
            }
        }
}
