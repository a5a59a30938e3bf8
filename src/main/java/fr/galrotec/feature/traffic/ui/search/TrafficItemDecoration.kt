/*
 * Picks, for each row of the traffic search list, whether the separator drawn for it is full
 * width, partial, or absent. It looks at the view holder types of the row and of the next adapter
 * position. Full separators mark the edges of section blocks and the end of the lines. Partial
 * separators sit between two lines of the same kind.
 */
package fr.galrotec.feature.traffic.ui.search

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.library.design.adapter.SeparatorItemDecoration

class TrafficItemDecoration(context: Context) : SeparatorItemDecoration(context) {
    /**
     * Full when exactly one of the current and next rows is a section header, or exactly one is a
     * loading header. It is also full when a line or a loading line has no holder after it.
     */
    override fun needFullSeparator(view: View, parent: RecyclerView): Boolean {
        val childPosition = parent.getChildAdapterPosition(view)
        val currentHolder = parent.findViewHolderForAdapterPosition(childPosition)
        // This is null when no laid-out holder exists at that position, for example past the last
        // item.
        val nextHolder = parent.findViewHolderForAdapterPosition(childPosition + 1)
        val currentIsSection = currentHolder is TrafficSearchSectionHolder
        val nextIsSection = nextHolder is TrafficSearchSectionHolder
        val currentIsLoadingSection = currentHolder is TrafficSearchLoadingSectionHolder
        val nextIsLoadingSection = nextHolder is TrafficSearchLoadingSectionHolder

        return (
            (currentIsSection && !nextIsSection) ||
            (!currentIsSection && nextIsSection) ||
            (currentHolder is TrafficSearchLineHolder && nextHolder == null) ||
            (currentIsLoadingSection && !nextIsLoadingSection) ||
            (!currentIsLoadingSection && nextIsLoadingSection) ||
            (currentHolder is TrafficSearchLoadingLineHolder && nextHolder == null)
        )
    }

    /**
     * Partial only between two consecutive rows of the same kind. For example, Line then Line
     * gives true, while Line then LoadingLine gives false.
     */
    override fun needPartialSeparator(view: View, parent: RecyclerView): Boolean {
        val childPosition = parent.getChildAdapterPosition(view)
        val currentHolder = parent.findViewHolderForAdapterPosition(childPosition)
        val nextHolder = parent.findViewHolderForAdapterPosition(childPosition + 1)

        return (
            (currentHolder is TrafficSearchLineHolder && nextHolder is TrafficSearchLineHolder) ||
            (currentHolder is TrafficSearchLoadingLineHolder && nextHolder is TrafficSearchLoadingLineHolder)
        )
    }
}
