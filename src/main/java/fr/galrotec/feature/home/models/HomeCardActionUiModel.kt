/*
 * Pairs a card action type with the card id and version it targets.
 */
package fr.galrotec.feature.home.models

import fr.galrotec.domain.home.models.ActionType

data class HomeCardActionUiModel(
    val cardId: String,
    val cardVersion: Long,
    val type: ActionType,
    val text: String? = null,
    val value: String? = null,
)
