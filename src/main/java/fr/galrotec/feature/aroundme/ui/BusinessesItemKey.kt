/*
 * Turns an index-and-item key function into an index-only key lookup over a fixed list.
 */
package fr.galrotec.feature.aroundme.ui

private class BusinessesItemKey<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
