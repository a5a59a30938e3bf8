package fr.galrotec.feature.planslegacy.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.planslegacy.ui.viewholder.PlansItemViewHolder
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

class PlansItemDecoration(
    context: Context,
) : SeparatorItemDecoration(context) {

    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)

        val holder = parent.findViewHolderForAdapterPosition(position)
        // The next holder is null for the last item and also when the next row is not laid out;
        // the last-line rule uses the adapter item count instead.
        val nextHolder = parent.findViewHolderForAdapterPosition(position + 1)

        // un line detail et le suivant un search button,
        // un line detail et il n'y a a pas suivant,
        // une category et le suivant n'en est pas une,
        // non category et le suivant en est une,
        return holder is PlansItemViewHolder.Category && nextHolder !is PlansItemViewHolder.Category
                || holder !is PlansItemViewHolder.Category && nextHolder is PlansItemViewHolder.Category
                || holder is PlansItemViewHolder.LineDetail && nextHolder is PlansItemViewHolder.SearchButton
                || holder is PlansItemViewHolder.LineDetail && position == (parent.adapter?.itemCount ?: 0) - 1
    }

    /**
     * Partial separators only go between two consecutive line details or two consecutive generic
     * maps.
     */
    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)

        val holder = parent.findViewHolderForAdapterPosition(position)
        val nextHolder = parent.findViewHolderForAdapterPosition(position + 1)

        // A row that also matches a full-separator rule can get both flags.
        return (holder is PlansItemViewHolder.LineDetail && nextHolder is PlansItemViewHolder.LineDetail) ||
                (holder is PlansItemViewHolder.GenericMap && nextHolder is PlansItemViewHolder.GenericMap)
    }
}
