/*
 * Turns a flat list of route mode options into a UI state made of titled sections. The extension
 * toUiModel groups the options by type and builds up to four sections in a fixed order:
 * accessibility, transit, personal bike, then Msp filters. Each private builder maps domain
 * options to item models that carry only the selected flag. The transit builder also re-ranks its
 * items, and the Msp builder also gathers partner icon URLs. A group with no matching options adds
 * no section.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.domain.itineraries.model.MspFilter
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.TransitFilter
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsSectionUiModel

/**
 * Only bike and kickscooter options become items, and mapNotNull drops any other MspFilter. A
 * dropped option's providers still contribute icons below.
 */
private fun buildMspSection(options: List<MspFilter>): RouteModeOptionsSectionUiModel {
  val mods =
    options.mapNotNull { option ->
      when (option) {
        is RouteModeOption.MspBikeModeOption ->
          RouteModeOptionsItemUiModel.MspBikeModeOptionsItemsUiModel(selected = option.selected)

        is RouteModeOption.MspKickscooterModeOption ->
          RouteModeOptionsItemUiModel.MspKickscooterModeOptionsItemsUiModel(
            selected = option.selected)
        else -> null
      }
    }
  // Collects every provider's sausageUrl across all options and keeps the first-seen order without
  // duplicates. Example: providers [A, B] and [B] give [urlA, urlB].
  val sausageImagesUrls =
    options.flatMap { it.providers }.map { it.sausageUrl }.distinct()
  return RouteModeOptionsSectionUiModel(
    titleRes = R.string.route_mode_options_msp_title,
    items = mods,
    descriptionRes = R.string.route_mode_options_msp_description,
    partnersIconsUrl = sausageImagesUrls)
}

private fun buildTransitSection(options: List<TransitFilter>): RouteModeOptionsSectionUiModel {
  // Unrecognised transit filters are dropped, and the rest are sorted by a fixed rank rather than
  // by input order. So Cable (5) appears before Bus (6), even though Bus is mapped first. The rank
  // when has no else and is used as a value, so a new item subtype needs a rank here.
  val mods =
    options
      .mapNotNull { option ->
        when (option) {
          is RouteModeOption.TransitRerFilter ->
            RouteModeOptionsItemUiModel.RerModeOptionsItemsUiModel(
              selected = option.selected)

          is RouteModeOption.TransitTransilienFilter ->
            RouteModeOptionsItemUiModel.TransilienModeOptionsItemsUiModel(
              selected = option.selected)

          is RouteModeOption.TransitMetroFilter ->
            RouteModeOptionsItemUiModel.MetroModeOptionsItemsUiModel(
              selected = option.selected)

          is RouteModeOption.TransitTramFilter ->
            RouteModeOptionsItemUiModel.TramModeOptionsItemsUiModel(
              selected = option.selected)

          is RouteModeOption.TransitBusFilter ->
            RouteModeOptionsItemUiModel.BusModeOptionsItemsUiModel(
              selected = option.selected)

          is RouteModeOption.TransitCableFilter ->
            RouteModeOptionsItemUiModel.CableModeOptionsItemsUiModel(
              selected = option.selected)
          else -> null
        }
      }
      .sortedBy { item ->
        when (item) {
          is RouteModeOptionsItemUiModel.AccessibilityModeOptionsItemsUiModel -> 0
          is RouteModeOptionsItemUiModel.RerModeOptionsItemsUiModel -> 1
          is RouteModeOptionsItemUiModel.TransilienModeOptionsItemsUiModel -> 2
          is RouteModeOptionsItemUiModel.MetroModeOptionsItemsUiModel -> 3
          is RouteModeOptionsItemUiModel.TramModeOptionsItemsUiModel -> 4
          is RouteModeOptionsItemUiModel.CableModeOptionsItemsUiModel -> 5
          is RouteModeOptionsItemUiModel.BusModeOptionsItemsUiModel -> 6
          is RouteModeOptionsItemUiModel.MspBikeModeOptionsItemsUiModel -> 7
          is RouteModeOptionsItemUiModel.MspKickscooterModeOptionsItemsUiModel -> 8
          is RouteModeOptionsItemUiModel.PersonalBikeModeOptionsItemsUiModel -> 9
        }
      }
  // Description and partner icons are not passed, so the transit section uses the model's defaults
  // for them.
  return RouteModeOptionsSectionUiModel(
    titleRes = R.string.route_mode_options_transit_title, items = mods)
}

/**
 * Wraps a single accessibility option as a one-item section; the personal bike builder below does
 * the same for its option.
 */
private fun buildAccessibilitySection(
  option: RouteModeOption.AccessibilityOption,
) =
  RouteModeOptionsSectionUiModel(
    titleRes = R.string.route_mode_options_accessibility_title,
    items =
      listOf(
        RouteModeOptionsItemUiModel.AccessibilityModeOptionsItemsUiModel(
          selected = option.selected)))

private fun buildPersonalBikeSection(
  option: RouteModeOption.PersonalBikeModeOption,
) =
  RouteModeOptionsSectionUiModel(
    titleRes = R.string.route_mode_options_personal_bike_title,
    items =
      listOf(
        RouteModeOptionsItemUiModel.PersonalBikeModeOptionsItemsUiModel(
          selected = option.selected)))

/**
 * Section order comes from the order of the add calls, not from the input order. An empty list
 * gives a state with no sections.
 */
fun List<RouteModeOption>.toUiModel(): RouteModeOptionsUiState {
  val sections = buildList {
    // Only the first accessibility option is used, and later duplicates are ignored; the personal
    // bike lookup below behaves the same. Transit and Msp groups keep all their matches.
    val accessibility = this@toUiModel.filterIsInstance<RouteModeOption.AccessibilityOption>().firstOrNull()
    if (accessibility != null) add(buildAccessibilitySection(accessibility))

    val transitFilters = this@toUiModel.filterIsInstance<TransitFilter>()
    if (transitFilters.isNotEmpty()) add(buildTransitSection(transitFilters))

    val personalBike = this@toUiModel.filterIsInstance<RouteModeOption.PersonalBikeModeOption>().firstOrNull()
    if (personalBike != null) add(buildPersonalBikeSection(personalBike))

    val mspFilters = this@toUiModel.filterIsInstance<MspFilter>()
    if (mspFilters.isNotEmpty()) add(buildMspSection(mspFilters))
  }

  return RouteModeOptionsUiState(sections = sections)
}
