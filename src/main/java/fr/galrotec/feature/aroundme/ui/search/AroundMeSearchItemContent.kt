/*
 * Draws one row of the around-me search list as a header, an event row, or a plain row with
 * delete, followed by a divider.
 */
package fr.galrotec.feature.aroundme.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.view.ListHeader
import fr.galrotec.feature.aroundme.ui.model.AroundMeSearchUiState
import fr.galrotec.feature.aroundme.ui.model.SearchItem

@Composable
internal fun LazyItemScope.AroundMeSearchItemContent(
    index: Int,
    items: List<SearchItem>,
    success: AroundMeSearchUiState.Success,
    onItemClick: (Int, Int) -> Unit,
    onDelete: (Int) -> Unit
) {
    val item = items[index]
    // The item comes from items but its neighbours come from success.searchItems, so index must be
    // valid in both lists.
    val nextItem = success.searchItems.getOrNull(index + 1)
    val isLastItem = index == success.searchItems.lastIndex
    // For [Header, Item, Item, Header] this is true at 0 and 2 and false at 1; index 3 is true
    // both as a header and as the last item.
    val isHeaderBelow =
        (item is SearchItem.Header) || (item is SearchItem.Item && nextItem is SearchItem.Header)

    when (item) {
        is SearchItem.Header -> ListHeader(
            item.title,
            Modifier.animateItem()
        )

        is SearchItem.Item -> {
            val events = item.data.events
            if (events != null) {
                // Keyed on the callback and the item, so a new handler is built only when either
                // changes.
                val eventsClickHandler =
                    remember(onItemClick, item) { EventItemClickHandler(onItemClick, item) }
                SearchEventItem(
                    item.data,
                    eventsClickHandler,
                    Modifier.animateItem()
                )
            } else {
                val itemClickHandler =
                    remember(onItemClick, item) { ItemClickHandler(onItemClick, item) }
                // Only rows without events get the delete callback.
                SearchItem(item.data, itemClickHandler, onDelete, Modifier.animateItem())
            }
        }
    }

    ListHorizontalDivider(isHeaderBelow || isLastItem)
}
