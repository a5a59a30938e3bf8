package fr.galrotec.app.android.home.card.model

/**
 * Represents a card action as a raw binding model.
 *
 * @property type The type of action represented by this item.
 * @property text Display text for the action.
 * @property value Content for the action, like a URI.
 */
data class HomeCardAction(
    val type: ActionType,
    val text: String? = null,
    val value: String? = null,
)
