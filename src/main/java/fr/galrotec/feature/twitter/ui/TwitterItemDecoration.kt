/*
 * Chooses separators for the Twitter list: it never draws a full separator, and it draws a partial
 * one only between two adjacent items that are each a tweet row or a line header row.
 */
package fr.galrotec.feature.twitter.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

class TwitterItemDecoration(context: Context) : SeparatorItemDecoration(context) {
    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        return false
    }

    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Either holder is null when its position is not currently laid out, which makes the test
        // false and means no separator is drawn.
        val viewholderCurrent = parent.findViewHolderForAdapterPosition(adapterPosition)
        val viewHolderNext = parent.findViewHolderForAdapterPosition(adapterPosition + 1)

        // With a header at 0, a tweet at 1 and another kind of row at 2, position 0 gets a
        // separator and position 1 does not.
        return (viewholderCurrent?.itemView is TweetItemView || viewholderCurrent?.itemView is TwitterLineTimelineHeaderView)
                &&
                (viewHolderNext?.itemView is TweetItemView || viewHolderNext?.itemView is TwitterLineTimelineHeaderView)
    }
}
