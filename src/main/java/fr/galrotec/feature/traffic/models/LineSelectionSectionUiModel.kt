/*
 * Pairs a string-resource section title with a search-button flag that is off by default.
 */
package fr.galrotec.feature.traffic.models

import androidx.annotation.StringRes

data class LineSelectionSectionUiModel(
    @StringRes val displayName: Int,
    val showSearchButton: Boolean = false,
)
