/*
 * Chooses between full and partial separators for each list row by comparing its view holder with
 * the holder at the next adapter position. Full separators close a group of rows, and partial ones
 * sit between two consecutive line rows. findViewHolderForAdapterPosition returns null past the
 * end, and also when the next row is not currently laid out.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.library.design.adapter.SeparatorItemDecoration

internal class SchedulesLineItemDecoration(context: Context) : SeparatorItemDecoration(context) {

    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val childPosition = parent.getChildAdapterPosition(view)
        val currentItemHolder = parent.findViewHolderForAdapterPosition(childPosition)
        val nextItemHolder = parent.findViewHolderForAdapterPosition(childPosition + 1)
        // A full separator is drawn in these cases: a line followed by a category or by the search
        // button, a category followed by anything except a category (null included), a line with
        // no next holder, and the search button followed by any holder. For example, Category,
        // Line, Line, Category gives full, partial, full.
        return currentItemHolder is SchedulesLineItemViewHolder.LineDetail && nextItemHolder is SchedulesLineItemViewHolder.Category
                || currentItemHolder is SchedulesLineItemViewHolder.LineDetail && nextItemHolder is SchedulesLineItemViewHolder.SearchButton
                || currentItemHolder is SchedulesLineItemViewHolder.Category && nextItemHolder !is SchedulesLineItemViewHolder.Category
                || currentItemHolder is SchedulesLineItemViewHolder.LineDetail && nextItemHolder == null
                || currentItemHolder is SchedulesLineItemViewHolder.SearchButton && nextItemHolder != null
    }

    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val childPosition = parent.getChildAdapterPosition(view)
        val currentItemHolder = parent.findViewHolderForAdapterPosition(childPosition)
        val nextItemHolder = parent.findViewHolderForAdapterPosition(childPosition + 1)
        // This never overlaps with the full case, because a line followed by a line matches none
        // of the full branches.
        return currentItemHolder is SchedulesLineItemViewHolder.LineDetail && nextItemHolder is SchedulesLineItemViewHolder.LineDetail
    }
}
