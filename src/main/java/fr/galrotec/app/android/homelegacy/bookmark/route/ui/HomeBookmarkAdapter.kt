/*
 * Shows the home bookmark tiles in a RecyclerView, diffing each new list against the old one. On
 * every bind the adapter passes the item to HomeBookmarkViewHolder, then wires the click back to
 * HomeBookmarkViewModel. It wires a long click only when the item allows one.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.bookmark.route.model.HomeBookmarkUiModel
import fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel.HomeBookmarkViewModel
import fr.galrotec.library.design.extension.inflate

class HomeBookmarkAdapter(private val homeBookmarkViewModel: HomeBookmarkViewModel) :
    ListAdapter<HomeBookmarkUiModel, HomeBookmarkViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeBookmarkUiModel>() {
            override fun areItemsTheSame(
                oldItem: HomeBookmarkUiModel,
                newItem: HomeBookmarkUiModel
            ): Boolean {
                // Two items count as the same tile if their bookmark ids match, or both are Home,
                // or both are Work. An empty Home placeholder with a null id and a saved Home
                // bookmark therefore animate as one changing tile. An Other item with a null id
                // never matches any item.
                return (oldItem.bookmarkId != null && oldItem.bookmarkId == newItem.bookmarkId) ||
                        (oldItem.isHomeType && newItem.isHomeType) ||
                        (oldItem.isWorkType && newItem.isWorkType)
            }

            override fun areContentsTheSame(
                oldItem: HomeBookmarkUiModel,
                newItem: HomeBookmarkUiModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: HomeBookmarkViewHolder, position: Int) {
        val homeBookmark: HomeBookmarkUiModel = getItem(position)
        holder.bind(homeBookmark)
        // Listeners are set again on every bind because holders are recycled, and each lambda
        // captures the item bound at this moment.
        holder.setClickAction { homeBookmarkViewModel.onBookmarkClick(homeBookmark) }
        if (homeBookmark.isLongClickEnabled) {
            holder.setLongClickAction { homeBookmarkViewModel.onBookmarkLongClick(homeBookmark) }
        } else {
            // The long click must be cleared, because a recycled holder may still carry one from a
            // filled bookmark it showed before.
            holder.removeLongClickAction()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBookmarkViewHolder {
        return HomeBookmarkViewHolder(parent.inflate(R.layout.home_bookmark_adapter_item))
    }
}
