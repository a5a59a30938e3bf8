package fr.galrotec.feature.aroundme.ui.search

/**
 * Key provider for `itemsIndexed`: calls the key function with the index and
 * the item found at that index.
 */
internal class ItemsIndexedItemFunction(
    private val function: (Int, Any?) -> Any?,
    private val list: List<Any?>
) : (Int) -> Any? {
    /**
     * The index must be within the list or the lookup throws. Lazy lists need each returned key to
     * be unique.
     */
    override fun invoke(index: Int): Any? {
        return function(index, list[index])
    }
}
