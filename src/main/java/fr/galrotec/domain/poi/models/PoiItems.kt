/*
 * Wraps a POI collection so it can be iterated directly; isSearchResult tells autocompletion items
 * apart from other kinds.
 */
package fr.galrotec.domain.poi.models

data class PoiItems(
    val items: Collection<IsPoiItem>,
) : Iterable<IsPoiItem> {

    constructor(vararg items: IsPoiItem) : this(items.asList())

    override fun iterator() = items.iterator()

    fun size() = items.size
}

internal fun IsPoiItem.isSearchResult() = this is AutocompletionPoiItem
