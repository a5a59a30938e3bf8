package fr.galrotec.feature.consent.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.consent.ui.viewholder.ConsentItemViewHolder
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

class ConsentItemDecoration(context: Context) : SeparatorItemDecoration(context) {
    /**
     * Full-width separators are never drawn in this list.
     */
    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean = false

    /**
     * A separator is drawn only between two consecutive consent rows (switch or alert link); the
     * banners, the footer and the last row get none.
     */
    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val current = parent.findViewHolderForAdapterPosition(adapterPosition)
        val next = parent.findViewHolderForAdapterPosition(adapterPosition + 1)
        return current.isConsentRow() && next.isConsentRow()
    }

    private fun RecyclerView.ViewHolder?.isConsentRow(): Boolean =
        this is ConsentItemViewHolder.ConsentItem || this is ConsentItemViewHolder.ConsentAlertItem
}
