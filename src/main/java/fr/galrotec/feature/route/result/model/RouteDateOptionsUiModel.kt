package fr.galrotec.feature.route.result.model

/**
 * UI model for the earlier and later date option buttons of the route search results.
 */
data class RouteDateOptionsUiModel(
    val earlierButton: RouteDateOptionButtonUiModel,
    val laterButton: RouteDateOptionButtonUiModel
)
