package fr.galrotec.feature.plans.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.plans.ui.viewholder.PlansItemViewHolder
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

/**
 * Ajoute un séparateur horizontal selon sa place dans la liste
 */
internal class PlansItemDecoration(
    context: Context,
) : SeparatorItemDecoration(context) {
    /**
     * Full separators mark the edges of a section: the item before a header, the header itself,
     * and a line that has no item after it.
     */
    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val viewHolderPosition = parent.getChildAdapterPosition(view)
        val viewHolder = parent.findViewHolderForAdapterPosition(viewHolderPosition)
        // Null when there is no next item or it isn't laid out; the last-line rule uses the adapter
        // item count instead.
        val viewNextHolder = parent.findViewHolderForAdapterPosition(viewHolderPosition + 1)

        val isDivider = viewHolder is PlansItemViewHolder.Category
        val isNextDivider = viewNextHolder is PlansItemViewHolder.Category

        // Ajout d'un séparateur quand :
        // - la carte n'est pas un séparateur et que celle en dessous est un séparateur
        // - la carte est un séparateur et que celle en dessous ne l'est pas
        // - la carte est une ligne et la derniere de la liste
        return !isDivider && isNextDivider
                || isDivider && !isNextDivider
                || (viewHolder is PlansItemViewHolder.LineDetail
                && viewHolderPosition == (parent.adapter?.itemCount ?: 0) - 1)

    }

    /**
     * A partial separator only goes between two consecutive lines, or two consecutive generic
     * maps.
     */
    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val viewHolderPosition = parent.getChildAdapterPosition(view)
        val viewHolder = parent.findViewHolderForAdapterPosition(viewHolderPosition)
        val viewNextHolder = parent.findViewHolderForAdapterPosition(viewHolderPosition + 1)

        return (viewHolder is PlansItemViewHolder.LineDetail
                && viewNextHolder is PlansItemViewHolder.LineDetail)
                || (viewHolder is PlansItemViewHolder.GenericMap && viewNextHolder is PlansItemViewHolder.GenericMap)
    }
}
