/*
 * Configures a RecyclerView to display a SchedulesItemAdapter, adding a bottom-sheet linear
 * layout, a nested-scrolling setting, and separator, spacing and sticky-header decorations.
 */
package fr.galrotec.library.schedules.home.ui

import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.bottomsheet.BottomSheetLinearLayoutManager
import fr.galrotec.library.design.ui.StickyHeaderDecorator
import java.lang.ref.WeakReference

internal fun RecyclerView.setupWithSchedulesItemAdapter(adapter: SchedulesItemAdapter, enableNestedScrolling: Boolean) {
    this.adapter = adapter

    // The lambda holds only a weak reference to the adapter. Once the adapter is collected, get()
    // returns null and the comparison yields false, so no position is treated as a header.
    val weakAdapter = WeakReference(adapter)
    // Items of view type 3 are rendered as sticky headers
    val decorator = StickyHeaderDecorator(this) { position ->
        weakAdapter.get()?.getItemViewType(position) == 3
    }

    layoutManager = BottomSheetLinearLayoutManager(context)
    isNestedScrollingEnabled = enableNestedScrolling

    addItemDecoration(SchedulesSeparatorItemDecoration(context))
    addItemDecoration(SchedulesSpaceItemDecoration(context))
    addItemDecoration(decorator)
}
