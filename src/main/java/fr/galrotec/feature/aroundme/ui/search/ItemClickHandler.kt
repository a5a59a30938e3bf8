package fr.galrotec.feature.aroundme.ui.search

import fr.galrotec.feature.aroundme.ui.model.SearchItem

internal class ItemClickHandler(
    private val onClick: (Int, Int) -> Unit,
    private val item: SearchItem,
) : Function1<Int, Unit> {
    /**
     * The tapped item's source key is forwarded with the item's position. Only SearchItem.Item is accepted;
     * any other item throws on the cast.
     */
    override fun invoke(sourceKey: Int) {
        onClick(sourceKey, (item as SearchItem.Item).position)
    }
}
