/*
 * Turns a per-card key function into a key lookup by position in a fixed card list.
 */
package fr.galrotec.feature.home.ui.home

import fr.galrotec.feature.home.models.HomeCardUiModel

class CardKeyMapper(
    private val keyOf: (HomeCardUiModel) -> Any,
    private val cards: List<HomeCardUiModel>,
) : (Any) -> Any {
    override fun invoke(index: Any): Any = invoke((index as Number).toInt())

    fun invoke(index: Int): Any = keyOf(cards[index])
}
