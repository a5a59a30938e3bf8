/*
 * Chooses the separator type for each history row. The last row gets a full separator and every
 * earlier row gets a partial one.
 */
package fr.galrotec.feature.maas.history.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.adapter.SeparatorItemDecoration

class MaasHistoryItemDecoration(
    context: Context
) : SeparatorItemDecoration(context) {

    /**
     * With 3 items, position 2 gives 2 + 1 == 3, so only the last row matches.
     */
    override fun needFullSeparator(
        view: View,
        parent: RecyclerView
    ): Boolean =
        parent.getChildAdapterPosition(view) + 1 == (parent.adapter as MaasHistoryItemListAdapter).itemCount

    /**
     * With 3 items, positions 0 and 1 give 1 and 2, both below 3, so those rows get partial
     * separators.
     */
    override fun needPartialSeparator(
        view: View,
        parent: RecyclerView
    ): Boolean =
        parent.getChildAdapterPosition(view) + 1 < (parent.adapter as MaasHistoryItemListAdapter).itemCount
}
