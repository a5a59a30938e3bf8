/*
 * Shows a RecyclerView list of line-detail rows (plan loading, plan unavailable, plan preview,
 * section title and station) and passes taps to an optional listener. getItemViewType turns each
 * item's subtype into an enum ordinal. onCreateViewHolder inflates the layout and holder for that
 * ordinal, and onBindViewHolder casts the holder back by the item's subtype, so a new subtype
 * needs a branch in all three methods. ListAdapter diffs submitted lists with the equality-based
 * callback below, and plan preview holders get an extra release step when recycled.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineDetailItemUiModel
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineDetailItemViewType
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import java.io.File
import java.security.InvalidParameterException

internal class SchedulesLineDetailAdapter :
    ListAdapter<SchedulesLineDetailItemUiModel, SchedulesLineDetailItemViewHolder>(diffCallback) {

    /**
     * Station taps hand over the whole item, while plan expansion hands over three fields read
     * from the PlanPreview item.
     */
    interface OnSchedulesLineDetailItemClickListener {
        fun onStationItemClicked(item: SchedulesLineDetailItemUiModel.StationItem)
        fun onExpandPlanClicked(groupOfLinesName: String, lineCode: String, planFile: File)
    }

    private var onLineDetailItemClickListener: OnSchedulesLineDetailItemClickListener? = null

    /**
     * Click lambdas read this property when the tap happens, not when the row is bound, so setting
     * it or clearing it to null also affects rows already on screen.
     */
    var onLineDetailItemClicked: OnSchedulesLineDetailItemClickListener?
        get() = onLineDetailItemClickListener
        set(value) {
            onLineDetailItemClickListener = value
        }

    /**
     * The view type int is the enum ordinal, and onCreateViewHolder matches on the same ordinals,
     * so the two mappings stay in step. An item of any other subtype throws here before any holder
     * is created.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SchedulesLineDetailItemUiModel.PlanLoading -> SchedulesLineDetailItemViewType.PLAN_LOADING
        is SchedulesLineDetailItemUiModel.PlanUnavailable -> SchedulesLineDetailItemViewType.PLAN_UNAVAILABLE
        is SchedulesLineDetailItemUiModel.PlanPreview -> SchedulesLineDetailItemViewType.PLAN_PREVIEW
        is SchedulesLineDetailItemUiModel.SectionTitle -> SchedulesLineDetailItemViewType.SECTION_TITLE
        is SchedulesLineDetailItemUiModel.StationItem -> SchedulesLineDetailItemViewType.STATION_ITEM
        else -> throw InvalidParameterException("unknown item type")
    }.ordinal

    /**
     * PlanLoading and PlanUnavailable rows reach the else branch and bind nothing. Each cast
     * depends on getItemViewType having produced the matching holder, and a mismatch throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: SchedulesLineDetailItemViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is SchedulesLineDetailItemUiModel.PlanPreview -> {
                val viewHolder = holder as SchedulesLineDetailItemViewHolder.PlanPreview
                viewHolder.bind(item)
                // Expand icon only fires onExpandPlanClicked.
                viewHolder.expandIconView.setDebouncedOnClickListener { onLineDetailItemClicked?.onExpandPlanClicked(item.groupOfLinesName, item.lineCode, item.planFile) }
            }
            is SchedulesLineDetailItemUiModel.SectionTitle -> {
                val viewHolder = holder as SchedulesLineDetailItemViewHolder.SectionTitle
                viewHolder.bind(item)
            }
            is SchedulesLineDetailItemUiModel.StationItem -> {
                val viewHolder = holder as SchedulesLineDetailItemViewHolder.Station
                viewHolder.bind(item)
                // The listener is set again on every bind, so the captured item is always the row
                // now shown and not a recycled row's earlier item.
                viewHolder.itemView.setDebouncedOnClickListener { onLineDetailItemClicked?.onStationItemClicked(item) }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchedulesLineDetailItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SchedulesLineDetailItemViewType.PLAN_LOADING.ordinal -> {
                val itemView = layoutInflater.inflate(R.layout.item_line_detail_plan_loading, parent, false)
                SchedulesLineDetailItemViewHolder.PlanLoading(itemView)
            }
            SchedulesLineDetailItemViewType.PLAN_PREVIEW.ordinal -> {
                val itemView = layoutInflater.inflate(R.layout.item_line_detail_plan_preview, parent, false)
                SchedulesLineDetailItemViewHolder.PlanPreview(itemView)
            }
            SchedulesLineDetailItemViewType.PLAN_UNAVAILABLE.ordinal -> {
                val itemView = layoutInflater.inflate(R.layout.item_line_detail_plan_unavailable, parent, false)
                SchedulesLineDetailItemViewHolder.PlanUnavailable(itemView)
            }
            SchedulesLineDetailItemViewType.SECTION_TITLE.ordinal -> {
                val itemView = layoutInflater.inflate(R.layout.item_line_detail_section_title, parent, false)
                SchedulesLineDetailItemViewHolder.SectionTitle(itemView)
            }
            SchedulesLineDetailItemViewType.STATION_ITEM.ordinal -> {
                val itemView = layoutInflater.inflate(R.layout.item_line_detail_station, parent, false)
                SchedulesLineDetailItemViewHolder.Station(itemView)
            }
            else -> throw InvalidParameterException("unknown view type")
        }
    }

    /**
     * Only PlanPreview holders get recycle(); the other holders need nothing beyond the default.
     */
    override fun onViewRecycled(holder: SchedulesLineDetailItemViewHolder) {
        super.onViewRecycled(holder)
        if (holder is SchedulesLineDetailItemViewHolder.PlanPreview) {
            holder.recycle()
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SchedulesLineDetailItemUiModel>() {
            // Since identity here is full equality, an item with any field changed counts as a
            // removal plus an insertion rather than an in-place update. For example, a StationItem
            // differing in one field is animated out and in again, not rebound.
            override fun areItemsTheSame(
                oldItem: SchedulesLineDetailItemUiModel,
                newItem: SchedulesLineDetailItemUiModel,
            ): Boolean = oldItem == newItem

            // This is only called for items already judged the same, which are equal, so in
            // practice it always returns true.
            override fun areContentsTheSame(
                oldItem: SchedulesLineDetailItemUiModel,
                newItem: SchedulesLineDetailItemUiModel,
            ): Boolean = oldItem == newItem
        }
    }
}
