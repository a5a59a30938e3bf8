/*
 * Shows home bookmark UI models in a RecyclerView list, diffing updates with DiffUtil and
 * forwarding clicks and long clicks on each row to the view model. Listeners are set again on
 * every bind because holders are recycled between items.
 */
package fr.galrotec.app.android.home.bookmark.route.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.bookmark.route.model.HomeBookmarkUiModel
import fr.galrotec.app.android.home.bookmark.route.viewmodel.HomeBookmarkViewModel
import fr.galrotec.library.design.extension.inflate

class HomeBookmarkAdapter(
    private val viewModel: HomeBookmarkViewModel,
) : ListAdapter<HomeBookmarkUiModel, HomeBookmarkViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: HomeBookmarkViewHolder, position: Int) {
        val homeBookmark = getItem(position)

        holder.bind(homeBookmark = homeBookmark)
        holder.setClickAction {
            viewModel.onBookmarkClick(homeBookmark)
        }
        // The long-click listener is cleared when disabled; otherwise a recycled holder would keep
        // the previous item's long-click action.
        if (homeBookmark.isLongClickEnabled) holder.setLongClickAction {
            viewModel.onBookmarkLongClick(homeBookmark)
        } else holder.removeLongClickAction()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBookmarkViewHolder =
        HomeBookmarkViewHolder(
            view = parent.inflate(R.layout.home_bookmark_adapter_item),
        )

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<HomeBookmarkUiModel>() {
            override fun areItemsTheSame(
                oldItem: HomeBookmarkUiModel,
                newItem: HomeBookmarkUiModel,
            ): Boolean {
                // Items match when they share a non-null bookmark id, or when both are home type
                // or both are work type. Two items with null ids and neither type never count as
                // the same item, so they are animated as a remove plus an insert.
                val bookmarkId = oldItem.bookmarkId

                return bookmarkId != null && bookmarkId == newItem.bookmarkId ||
                    oldItem.isHomeType && newItem.isHomeType ||
                    oldItem.isWorkType && newItem.isWorkType
            }

            // Relies on HomeBookmarkUiModel's equals, so any difference it detects triggers a
            // rebind of that row.
            override fun areContentsTheSame(
                oldItem: HomeBookmarkUiModel,
                newItem: HomeBookmarkUiModel,
            ): Boolean = oldItem == newItem
        }
    }
}
