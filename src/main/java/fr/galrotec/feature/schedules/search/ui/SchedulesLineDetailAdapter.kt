/*
 * Shows a mixed list of line-plan states, section titles and station rows in a RecyclerView. Items
 * come from the list submitted to ListAdapter. getItemViewType maps each item's subtype to a
 * view-type enum ordinal, and onCreateViewHolder turns that ordinal back into an inflated layout
 * and its matching holder. onBindViewHolder then casts the holder to the same subtype before
 * binding it. Clicks on the plan expand icon and on station rows go to the optional listener, and
 * plan preview holders are released when they are recycled. The two type mappings must stay in
 * step, or the casts in binding fail.
 */
package fr.galrotec.feature.schedules.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineDetailItemUiModel
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineDetailItemViewType
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import java.io.File
import java.security.InvalidParameterException

class SchedulesLineDetailAdapter :
    ListAdapter<SchedulesLineDetailItemUiModel, SchedulesLineDetailItemViewHolder>(diffCallback) {

    /**
     * Read when a click happens, not when a row is bound, so a listener set or replaced later
     * still gets clicks from rows already on screen; while null, clicks do nothing.
     */
    public var onLineDetailItemClicked: OnSchedulesLineDetailItemClickListener? = null

    /**
     * viewType is the ordinal returned by getItemViewType; for example, STATION_ITEM's ordinal
     * yields a Station holder with item_line_detail_station, and any unmatched value throws.
     * Passing false for attachToRoot leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchedulesLineDetailItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SchedulesLineDetailItemViewType.PLAN_LOADING.ordinal -> {
                val view = inflater.inflate(R.layout.item_line_detail_plan_loading, parent, false)
                SchedulesLineDetailItemViewHolder.PlanLoading(view)
            }

            SchedulesLineDetailItemViewType.PLAN_PREVIEW.ordinal -> {
                val view = inflater.inflate(R.layout.item_line_detail_plan_preview, parent, false)
                SchedulesLineDetailItemViewHolder.PlanPreview(view)
            }

            SchedulesLineDetailItemViewType.PLAN_UNAVAILABLE.ordinal -> {
                val view = inflater.inflate(R.layout.item_line_detail_plan_unavailable, parent, false)
                SchedulesLineDetailItemViewHolder.PlanUnavailable(view)
            }

            SchedulesLineDetailItemViewType.SECTION_TITLE.ordinal -> {
                val view = inflater.inflate(R.layout.item_line_detail_section_title, parent, false)
                SchedulesLineDetailItemViewHolder.SectionTitle(view)
            }

            SchedulesLineDetailItemViewType.STATION_ITEM.ordinal -> {
                val view = inflater.inflate(R.layout.item_line_detail_station, parent, false)
                SchedulesLineDetailItemViewHolder.Station(view)
            }

            else -> throw InvalidParameterException("unknown view type")
        }
    }

    override fun onBindViewHolder(
        holder: SchedulesLineDetailItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // PlanLoading and PlanUnavailable get no binding here; their holders are only inflated.
        when (item) {
            // Plan block
            is SchedulesLineDetailItemUiModel.PlanLoading -> Unit
            is SchedulesLineDetailItemUiModel.PlanPreview -> {
                (holder as SchedulesLineDetailItemViewHolder.PlanPreview).let {
                    // After binding, the expand icon gets a fresh debounced listener that captures
                    // this item, so a reused holder reports the plan it now shows rather than an
                    // earlier one.
                    it.bind(item)

                    // Handle click events
                    it.expandIconView.setDebouncedOnClickListener {
                        onLineDetailItemClicked?.onExpandPlanClicked(
                            groupOfLinesName = item.groupOfLinesName,
                            lineCode = item.lineCode,
                            linePlanFile = item.planFile
                        )
                    }
                }
            }
            is SchedulesLineDetailItemUiModel.PlanUnavailable -> Unit

            // Station list block
            is SchedulesLineDetailItemUiModel.SectionTitle -> {
                (holder as SchedulesLineDetailItemViewHolder.SectionTitle).bind(item)
            }
            is SchedulesLineDetailItemUiModel.StationItem -> {
                (holder as SchedulesLineDetailItemViewHolder.Station).let {
                    // The same re-binding pattern applies here, but the whole row is clickable and
                    // the full StationItem is passed on.
                    it.bind(item)

                    // Handle click events
                    it.itemView.setDebouncedOnClickListener {
                        onLineDetailItemClicked?.onStationItemClicked(stationItem = item)
                    }
                }
            }

            else -> Unit
        }
    }

    override fun onViewRecycled(holder: SchedulesLineDetailItemViewHolder) {
        super.onViewRecycled(holder)

        // Only plan preview holders are given a recycle call when they leave the screen.
        if (holder is SchedulesLineDetailItemViewHolder.PlanPreview) {
            holder.recycle()
        }
    }

    /**
     * The item types have to match the ones checked in onBindViewHolder, since the ordinal chosen
     * here decides which holder that method receives.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val type = when (item) {
            // Plan block
            is SchedulesLineDetailItemUiModel.PlanLoading -> SchedulesLineDetailItemViewType.PLAN_LOADING
            is SchedulesLineDetailItemUiModel.PlanPreview -> SchedulesLineDetailItemViewType.PLAN_PREVIEW
            is SchedulesLineDetailItemUiModel.PlanUnavailable -> SchedulesLineDetailItemViewType.PLAN_UNAVAILABLE

            // Station list block
            is SchedulesLineDetailItemUiModel.SectionTitle -> SchedulesLineDetailItemViewType.SECTION_TITLE
            is SchedulesLineDetailItemUiModel.StationItem -> SchedulesLineDetailItemViewType.STATION_ITEM

            else -> throw InvalidParameterException("unknown item type")
        }

        // The enum ordinal is used as the view type, so the numbers follow the order of the enum
        // entries; both directions use ordinal, so they agree.
        return type.ordinal
    }

    // --------------------------------------------------
    // Companion
    // --------------------------------------------------

    companion object {
        /**
         * Both checks use equality, so an item that differs in any way from its old version counts
         * as a different item, and DiffUtil reports a removal and an insertion rather than an
         * in-place change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SchedulesLineDetailItemUiModel>() {
            override fun areItemsTheSame(
                oldItem: SchedulesLineDetailItemUiModel,
                newItem: SchedulesLineDetailItemUiModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: SchedulesLineDetailItemUiModel,
                newItem: SchedulesLineDetailItemUiModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    // --------------------------------------------------
    // Callbacks
    // --------------------------------------------------

    public interface OnSchedulesLineDetailItemClickListener {
        /**
         * The group name, line code and plan file are taken straight from the PlanPreview item
         * whose icon was tapped.
         */
        public fun onExpandPlanClicked(groupOfLinesName: String, lineCode: String, linePlanFile: File)

        public fun onStationItemClicked(stationItem: SchedulesLineDetailItemUiModel.StationItem)
    }
}
