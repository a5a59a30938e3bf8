package fr.galrotec.feature.route.result.model

import androidx.annotation.StringRes

/**
 * UI model for a date option button of the route search results.
 */
data class RouteDateOptionButtonUiModel(
    @StringRes val label: Int,
    @StringRes val accessibilityLabel: Int,
    val isEnabled: Boolean,
    val onClickListener: () -> Unit
)
