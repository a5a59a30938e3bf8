/*
 * Immutable failure screen state: string resource ids for title and description, an eligibility
 * flag, and buttons.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

data class FailurePassUiState(
    val titleResId: Int,
    val descriptionResId: Int,
    val isEligibilityError: Boolean,
    val primaryBtn: RssButtonUiModel,
    val secondaryBtn: RssButtonUiModel?,
)
