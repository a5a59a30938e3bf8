package fr.galrotec.app.android.home.card.model

import fr.galrotec.library.design.model.ListItemUiModel

/**
 * Mark classes with this that are meant to be bound as cards.
 */
interface HomeCardUiModel : ListItemUiModel {
    val id: String

    /**
     * Data class implementers compare equal whenever all their constructor properties match.
     */
    override fun equals(other: Any?): Boolean
}
