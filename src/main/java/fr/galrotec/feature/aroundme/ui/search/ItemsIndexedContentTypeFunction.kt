package fr.galrotec.feature.aroundme.ui.search

/**
 * Content type provider for `itemsIndexed`: every item has a null content type.
 */
internal class ItemsIndexedContentTypeFunction(
    private val list: List<Any?>
) : (Int) -> Any? {
    /**
     * The index must be within the list or the lookup throws. The content type is always null,
     * whatever the item.
     */
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
