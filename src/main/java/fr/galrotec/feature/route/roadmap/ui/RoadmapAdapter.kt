/*
 * Displays RoadmapUiModel items in a list and routes every interactive part of a row to the shared
 * onItemClickListener, passing the item together with the view that was clicked. Rows get stable
 * ids taken from the item's hashCode. The diff callback treats items with the same itemId as the
 * same row and uses equals to decide whether that row must be rebound. The adapter keeps a weak
 * reference to its RecyclerView from attach until detach.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.route.roadmap.ui.model.ItineraryCostUiModel
import fr.galrotec.feature.route.roadmap.ui.model.NextStopUiModel
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapShareUiModel
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapUiModel
import fr.galrotec.feature.route.roadmap.ui.model.SegmentPerturbationUiModel
import fr.galrotec.feature.route.roadmap.ui.model.SummaryUiModel
import fr.galrotec.feature.route.roadmap.ui.model.TransportSegmentUiModel
import fr.galrotec.feature.route.roadmap.ui.viewholder.ItineraryCostViewHolder
import fr.galrotec.feature.route.roadmap.ui.viewholder.PerturbationViewHolder
import fr.galrotec.feature.route.roadmap.ui.viewholder.RoadmapShareViewHolder
import fr.galrotec.feature.route.roadmap.ui.viewholder.TransportSegmentViewHolder
import fr.galrotec.library.design.adapter.ItemListAdapter
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import java.lang.ref.WeakReference

class RoadmapAdapter : ItemListAdapter<RoadmapUiModel>(DIFF_CALLBACK) {

    /**
     * Held weakly so the adapter does not keep the RecyclerView reachable. It can be lateinit
     * because RecyclerView calls onAttachedToRecyclerView before onDetachedFromRecyclerView.
     */
    private lateinit var weakRecyclerView: WeakReference<RecyclerView>

    init {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: ViewHolder<RoadmapUiModel>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)

        // Each cast assumes the holder built for that item type is of that class; a mismatch
        // throws ClassCastException. Items that match no branch get no listener here.
        when (item) {
            is SummaryUiModel -> {
                holder.itemView.setDebouncedOnClickListener { view -> onItemClickListener?.onItemClick(item, view) }
            }
            is NextStopUiModel -> {
                holder.itemView.setDebouncedOnClickListener { view -> onItemClickListener?.onItemClick(item, view) }
            }
            is SegmentPerturbationUiModel -> {
                (holder as PerturbationViewHolder).binToggleListener(object : PerturbationViewHolder.OnPerturbationToggleListener {
                    // The isExpanded state is not forwarded; the receiver gets only the item and
                    // the view.
                    override fun onPerturbationToggleClick(isExpanded: Boolean, view: View) {
                        onItemClickListener?.onItemClick(item, view)
                    }
                })
            }
            is ItineraryCostUiModel -> {
                (holder as ItineraryCostViewHolder).bindClickListener(object : ItineraryCostViewHolder.OnItemViewClickListener {
                    // Buy and more-info both report the same item, so the receiver must tell them
                    // apart by the view it is passed.
                    override fun onBuyClick(view: View) {
                        onItemClickListener?.onItemClick(item, view)
                    }

                    override fun onMoreInfoClick(view: View) {
                        onItemClickListener?.onItemClick(item, view)
                    }
                })
            }
            is TransportSegmentUiModel -> {
                (holder as TransportSegmentViewHolder).bindClickListener(object : TransportSegmentViewHolder.OnButtonClickListener {
                    override fun onButtonClick(view: View) {
                        onItemClickListener?.onItemClick(item, view)
                    }
                })
            }
            is RoadmapShareUiModel -> {
                (holder as RoadmapShareViewHolder).bindClickListener {
                    // The whole row view is reported rather than the child that was clicked.
                    onItemClickListener?.onItemClick(item, holder.itemView)
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Because the id comes from hashCode, equal items share an id, and any change that alters
        // the hash gives the row a new id.
        return getItem(position).hashCode().toLong()
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        weakRecyclerView = WeakReference(recyclerView)
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        weakRecyclerView.clear()
    }

    companion object {

        @VisibleForTesting
        val DIFF_CALLBACK: DiffUtil.ItemCallback<RoadmapUiModel> = object : DiffUtil.ItemCallback<RoadmapUiModel>() {

            // Rows are matched by itemId. When the ids match, areContentsTheSame uses equals to
            // decide whether the row is rebound.
            override fun areItemsTheSame(oldItem: RoadmapUiModel, newItem: RoadmapUiModel): Boolean {
                return oldItem.itemId == newItem.itemId
            }

            override fun areContentsTheSame(oldItem: RoadmapUiModel, newItem: RoadmapUiModel): Boolean {
                return oldItem == newItem
            }
        }

    }

}
