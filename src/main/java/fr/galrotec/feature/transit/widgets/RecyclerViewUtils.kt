/*
 * Wires a RecyclerView for the transit list by setting the adapter, a bottom-sheet linear layout
 * manager, the nested-scroll flag and three item decorations.
 */
package fr.galrotec.feature.transit.widgets

import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.bottomsheet.BottomSheetLinearLayoutManager
import fr.galrotec.library.design.ui.StickyHeaderDecorator
import java.lang.ref.WeakReference

// Items of view type 3 are drawn as sticky headers.
private fun isStickyHeaderPosition(adapterRef: WeakReference<TransitItemAdapter>, position: Int): Boolean =
    adapterRef.get()
        ?.getItemViewType(position) == 3

fun RecyclerView.setupWithTransitItemAdapter(adapter: TransitItemAdapter, nestedScrollEnabled: Boolean) {
    this.adapter = adapter

    // The header check holds the adapter only weakly. Once the adapter is gone, get() yields null,
    // the comparison is false and no row is treated as a header.
    val adapterRef = WeakReference(adapter)
    val stickyHeaderDecorator = StickyHeaderDecorator(
        parent = this,
        isHeader = { position -> isStickyHeaderPosition(adapterRef, position) }
    )
    layoutManager = BottomSheetLinearLayoutManager(context = context)
    isNestedScrollingEnabled = nestedScrollEnabled

    addItemDecoration(TransitSeparatorItemDecoration(context))
    addItemDecoration(TransitSpaceItemDecoration(context))
    addItemDecoration(stickyHeaderDecorator)
}
