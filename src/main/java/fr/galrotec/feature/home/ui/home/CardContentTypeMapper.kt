/*
 * Turns a per-card content-type function into a lookup by position in a fixed card list.
 */
package fr.galrotec.feature.home.ui.home

import fr.galrotec.feature.home.models.HomeCardUiModel

class CardContentTypeMapper(
    private val contentTypeOf: (HomeCardUiModel) -> Any?,
    private val cards: List<HomeCardUiModel>,
) : (Any) -> Any? {
    /**
     * An argument that is not a Number fails the cast.
     */
    override fun invoke(index: Any): Any? = invoke((index as Number).toInt())

    fun invoke(index: Int): Any? = contentTypeOf(cards[index])
}
