/*
 * Pager adapter where each page is a list of roadmap items shown by a RoadmapPageViewHolder. Pages
 * are diffed as whole lists: a page counts as the same item when its sequence of item ids matches,
 * and as unchanged when the lists are equal. Every page's inner RecyclerView shares one recycled
 * view pool, and inflated page roots are kept so scrollPagesToTop can reach them.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapUiModel
import fr.galrotec.library.design.listener.OnItemClickListener

/**
 * Adapter used to bind and populate RecyclerViews as pages.
 * ViewHolders are pooled between the various pages.
 */
class RoadmapPagerAdapter(
    private val itemClickListener: OnItemClickListener? = null
) : ListAdapter<List<RoadmapUiModel>, RoadmapPageViewHolder>(DIFF_CALLBACK) {

    // All the RecyclerViews of the adapter share the same RecycledViewPool
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Every root inflated in onCreateViewHolder is added here and never removed.
     */
    private val pageViews: MutableList<View> = ArrayList()

    override fun onBindViewHolder(holder: RoadmapPageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoadmapPageViewHolder {
        // Create page layout
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.roadmap_page_layout, parent, false)
        pageViews.add(view)

        // Setup pool view holder
        val viewHolder = RoadmapPageViewHolder(view, itemClickListener)
        // Sharing the pool lets row view holders from one page be reused by another page.
        viewHolder.recyclerView.setRecycledViewPool(recycledViewPool)

        return viewHolder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Removes item animations on the pager itself; each page's list does the same in its
        // holder.
        recyclerView.itemAnimator = null
    }

    fun scrollPagesToTop() {
        // filterIsInstance keeps only page roots that are themselves RecyclerView instances; other
        // roots are not scrolled.
        pageViews.filterIsInstance<RecyclerView>().forEach {
            it.fling(0, 0)
            it.scrollToPosition(0)
        }
    }

    companion object {
        @VisibleForTesting
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<List<RoadmapUiModel>>() {
            override fun areItemsTheSame(
                oldItem: List<RoadmapUiModel>,
                newItem: List<RoadmapUiModel>
            ): Boolean {
                // Example: ids [a, b] and [a, b] are the same page even if contents differ, while
                // [a, b] and [a, c] are different pages.
                return oldItem.map { it.itemId } == newItem.map { it.itemId }
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: List<RoadmapUiModel>,
                newItem: List<RoadmapUiModel>
            ): Boolean {
                // Compares the lists with equals element by element, so the result depends on
                // RoadmapUiModel's equals.
                return oldItem == newItem
            }
        }
    }
}
