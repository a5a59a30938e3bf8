package fr.galrotec.app.android.homelegacy.card.model

import fr.galrotec.library.design.model.ListItemUiModel

interface HomeCardUiModel : ListItemUiModel {

    val id: String

    /**
     * Redeclaring equals does not force implementers to override it; Any's version still
     * applies.
     */
    override fun equals(other: Any?): Boolean
}
