/*
 * Picks each row's separator from its adapter position: the last row gets a full separator, every
 * earlier row gets a partial one, and with no adapter neither is drawn.
 */
package fr.galrotec.feature.tickets.history.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

class TicketsHistoryItemDecoration(context: Context) :
    SeparatorItemDecoration(context) {

    override fun needFullSeparator(view: View, parent: RecyclerView) =
        parent.adapter?.let {
            // With 5 items, the row at position 4 gives 4 + 1 == 5, so only that row gets the full
            // separator.
            parent.getChildAdapterPosition(view) + 1 == it.itemCount
        } ?: false

    override fun needPartialSeparator(view: View, parent: RecyclerView) =
        parent.adapter?.let {
            parent.getChildAdapterPosition(view) + 1 < it.itemCount
        } ?: false

}
