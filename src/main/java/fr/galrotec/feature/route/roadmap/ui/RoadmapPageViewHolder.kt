/*
 * One pager page: a view holder wrapping a vertical list of roadmap items. Construction wires the
 * adapter, click listener and layout manager once, and bind submits a new list, resetting the
 * scroll to the top only when the first item's id differs from the previous bind.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapUiModel
import fr.galrotec.library.design.bottomsheet.BottomSheetLinearLayoutManager
import fr.galrotec.library.design.listener.OnItemClickListener

class RoadmapPageViewHolder(itemView: View, itemClickListener: OnItemClickListener?) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Id of the first item from the last bind; null before any bind.
     */
    private var lastItemId: String? = null

    private val adapter = RoadmapAdapter().apply {
        setOnItemClickListener(itemClickListener)
    }
    val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view).apply {
        // Without an item animator, resubmitted lists change without row animations.
        itemAnimator = null
        adapter = this@RoadmapPageViewHolder.adapter
        layoutManager = BottomSheetLinearLayoutManager(context)
        // Disabling nested scrolling stops this list from passing nested scroll events to a
        // parent.
        isNestedScrollingEnabled = false
    }

    fun bind(roadmapItems: List<RoadmapUiModel>) {
        adapter.submitList(roadmapItems)

        // Reads element 0, so an empty list throws. On the first bind lastItemId is null, so the
        // scroll always resets; later, previous first id "a" and new first id "a" keep the current
        // position.
        val isTheSameRoute = lastItemId != null && lastItemId == roadmapItems[0].itemId
        if (!isTheSameRoute) {
            recyclerView.fling(0, 0)
            recyclerView.scrollToPosition(0)
        }

        lastItemId = roadmapItems[0].itemId
    }
}
