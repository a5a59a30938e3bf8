/*
 * Renders a mixed list of schedule items: category headers, line details, a no-line-found error
 * and banner ads. getItemViewType maps each model subtype to the ordinal of an enum entry, and
 * onCreateViewHolder turns that ordinal back into the matching holder and layout. onBindViewHolder
 * then casts the holder to the subtype that fits the item. Taps on line-detail rows reach
 * onLineItemClickListener along with the row's current position. The diff callback never treats an
 * old item and a new one as the same, so each submitted list replaces every row instead of moving
 * or updating rows in place.
 */
package fr.galrotec.feature.schedules.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemViewType.BANNER_AD
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemViewType.CATEGORY_TITLE
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemViewType.LINE_DETAIL
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemViewType.NO_LINE_FOUND_ERROR
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import java.security.InvalidParameterException

class SchedulesLineAdapter :
    ListAdapter<SchedulesLineItemUiModel, SchedulesLineItemViewHolder>(DIFF_CALLBACK) {

    /**
     * While this is null, taps on line rows are dropped.
     */
    var onLineItemClickListener: OnSchedulesLineItemClickListener? = null

    /**
     * For example, a LineDetail item yields LINE_DETAIL.ordinal, and onCreateViewHolder must match
     * that same ordinal. A new item type therefore needs a branch in both when blocks.
     */
    override fun getItemViewType(position: Int): Int {
        // NoLineFoundError is matched with "is" here, but onBindViewHolder compares against the
        // object itself.
        return when (getItem(position)) {
            is SchedulesLineItemUiModel.Category -> CATEGORY_TITLE
            is SchedulesLineItemUiModel.LineDetail -> LINE_DETAIL
            is SchedulesLineItemUiModel.NoLineFoundError -> NO_LINE_FOUND_ERROR
            is SchedulesLineItemUiModel.BannerAd -> BANNER_AD
            else -> throw InvalidParameterException("unknown item type")
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchedulesLineItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CATEGORY_TITLE.ordinal -> SchedulesLineItemViewHolder.Category(
                layoutInflater.inflate(R.layout.item_section_header, parent, false)
            )
            LINE_DETAIL.ordinal -> SchedulesLineItemViewHolder.LineDetail(
                layoutInflater.inflate(R.layout.item_line_two_directions, parent, false)
            )
            NO_LINE_FOUND_ERROR.ordinal -> SchedulesLineItemViewHolder.NoLineFoundError(
                layoutInflater.inflate(R.layout.item_schedules_no_line_found_error, parent, false)
            )
            BANNER_AD.ordinal -> SchedulesLineItemViewHolder.BannerAd(
                layoutInflater.inflate(R.layout.item_schedules_banner_ad, parent, false)
            )
            else -> throw InvalidParameterException("unknown view type")
        }
    }

    /**
     * The casts below hold because the holder was created from the view type of this same item.
     */
    override fun onBindViewHolder(holder: SchedulesLineItemViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is SchedulesLineItemUiModel.Category -> {
                holder as SchedulesLineItemViewHolder.Category
                holder.bind(item)
            }
            is SchedulesLineItemUiModel.LineDetail -> {
                holder as SchedulesLineItemViewHolder.LineDetail
                holder.bind(item)
                // Each bind replaces the previous listener. A tap reports the item from this bind
                // and the position the holder has when tapped.
                holder.itemView.setDebouncedOnClickListener {
                    // The position is read at tap time rather than captured at bind time, because
                    // rows can shift after binding. NO_POSITION means the holder no longer maps to
                    // an adapter item, so the tap is ignored.
                    val currentPosition = holder.bindingAdapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        onLineItemClickListener?.onLineItemClicked(item, currentPosition)
                    }
                }
            }
            // The error row has a fixed layout, so there is nothing to bind.
            SchedulesLineItemUiModel.NoLineFoundError -> {}
            is SchedulesLineItemUiModel.BannerAd -> {
                holder as SchedulesLineItemViewHolder.BannerAd
                holder.bind(item)
            }
        }
    }

    interface OnSchedulesLineItemClickListener {
        fun onLineItemClicked(lineDetail: SchedulesLineItemUiModel.LineDetail, position: Int)
    }

    companion object {
        /**
         * Both checks return false for every pair of items, so DiffUtil reports a full removal and
         * insertion on each update.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SchedulesLineItemUiModel>() {
            override fun areItemsTheSame(
                oldItem: SchedulesLineItemUiModel,
                newItem: SchedulesLineItemUiModel
            ): Boolean = false

            override fun areContentsTheSame(
                oldItem: SchedulesLineItemUiModel,
                newItem: SchedulesLineItemUiModel
            ): Boolean = false
        }
    }

}
