package fr.galrotec.feature.aroundme.ui.search

import fr.galrotec.feature.aroundme.ui.model.SearchItem

internal class EventItemClickHandler(
    private val onClick: (Int, Int) -> Unit,
    private val item: SearchItem,
) : Function1<Int, Unit> {
    /**
     * The tapped index is forwarded with the item's position. Only SearchItem.Item is accepted;
     * any other item throws on the cast.
     */
    override fun invoke(p1: Int) {
        onClick(p1, (item as SearchItem.Item).position)
    }
}
