/*
 * Drives the schedules line list from SchedulesLineItemUiModel items, turning each item's subtype
 * into a view type, a layout and a view holder. getItemViewType maps a subtype to a
 * SchedulesLineItemViewType ordinal, and onCreateViewHolder maps that ordinal back to a layout and
 * holder class. onBindViewHolder then casts the holder to the matching class, so all three must
 * stay in step when a type is added. Taps on line rows and on the search button go to
 * onLineItemClickListener, which may be null.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineItemViewType
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import java.security.InvalidParameterException

class SchedulesLineAdapter :
    ListAdapter<SchedulesLineItemUiModel, SchedulesLineItemViewHolder>(
        DIFF_CALLBACK,
    ) {

    /**
     * The screen that hosts the list implements this. Both callbacks are dropped silently while
     * onLineItemClickListener is null.
     */
    interface OnSchedulesLineItemClickListener {
        fun onLineItemClicked(item: SchedulesLineItemUiModel.LineDetail, position: Int)

        fun onSearchButtonClicked()
    }

    var onLineItemClickListener: OnSchedulesLineItemClickListener? = null

    /**
     * Uses the enum ordinal as the view type; for example, a LineDetail item gives
     * LINE_DETAIL.ordinal. Any subtype not listed throws InvalidParameterException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SchedulesLineItemUiModel.Category -> SchedulesLineItemViewType.CATEGORY_TITLE.ordinal
            is SchedulesLineItemUiModel.LineDetail -> SchedulesLineItemViewType.LINE_DETAIL.ordinal
            is SchedulesLineItemUiModel.NoLineFoundError -> SchedulesLineItemViewType.NO_LINE_FOUND_ERROR.ordinal
            is SchedulesLineItemUiModel.BannerAd -> SchedulesLineItemViewType.BANNER_AD.ordinal
            is SchedulesLineItemUiModel.SearchButton -> SchedulesLineItemViewType.SEARCH_BUTTON.ordinal
            else -> throw InvalidParameterException("unknown item type")
        }
    }

    override fun onBindViewHolder(holder: SchedulesLineItemViewHolder, position: Int) {
        val model = getItem(position)
        // The casts rely on onCreateViewHolder having built the holder for this same view type; a
        // mismatch would throw ClassCastException.
        when (model) {
            is SchedulesLineItemUiModel.Category -> (holder as SchedulesLineItemViewHolder.Category).bind(model)

            is SchedulesLineItemUiModel.LineDetail -> {
                (holder as SchedulesLineItemViewHolder.LineDetail).let {
                    it.bind(model)

                    // Each bind sets a new listener that replaces the one from the holder's
                    // previous item, so a recycled row reports the model it now shows.
                    it.itemView.setDebouncedOnClickListener {
                        // The position and the listener are read at click time, so the listener can
                        // be assigned after binding.
                        val currentPosition = holder.bindingAdapterPosition
                        // NO_POSITION is returned when the row has been removed or the adapter is
                        // mid-update; the tap is then ignored.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            onLineItemClickListener?.onLineItemClicked(model, currentPosition)
                        }
                    }
                }
            }

            is SchedulesLineItemUiModel.BannerAd -> (holder as SchedulesLineItemViewHolder.BannerAd).bind(model)
            // The error row is static: its holder needs no data, so nothing is bound.
            SchedulesLineItemUiModel.NoLineFoundError -> { /**
             * No action required
             */
            }
            // Safe cast: if the holder is not a SearchButton or has no button, no listener is set
            // and nothing throws.
            SchedulesLineItemUiModel.SearchButton -> (holder as? SchedulesLineItemViewHolder.SearchButton)
                ?.getSearchButton()?.setDebouncedOnClickListener {
                    onLineItemClickListener?.onSearchButtonClicked()
                }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SchedulesLineItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Each branch inflates with attachToRoot false, because RecyclerView attaches the item
        // view itself. An unknown view type throws InvalidParameterException.
        return when (viewType) {
            SchedulesLineItemViewType.CATEGORY_TITLE.ordinal -> {
                val itemView = layoutInflater.inflate(R.layout.item_section_header, parent, false)
                SchedulesLineItemViewHolder.Category(itemView)
            }

            SchedulesLineItemViewType.LINE_DETAIL.ordinal -> {
                val itemView = layoutInflater.inflate(R.layout.item_line_two_directions, parent, false)
                SchedulesLineItemViewHolder.LineDetail(itemView)
            }

            SchedulesLineItemViewType.NO_LINE_FOUND_ERROR.ordinal -> {
                val itemView = layoutInflater.inflate(R.layout.item_schedules_no_line_found_error, parent, false)
                SchedulesLineItemViewHolder.NoLineFoundError(itemView)
            }

            SchedulesLineItemViewType.BANNER_AD.ordinal -> {
                val itemView = layoutInflater.inflate(R.layout.item_banner_ad, parent, false)
                SchedulesLineItemViewHolder.BannerAd(itemView)
            }

            SchedulesLineItemViewType.SEARCH_BUTTON.ordinal -> {
                val itemView = layoutInflater.inflate(R.layout.item_search_lines_button, parent, false)
                SchedulesLineItemViewHolder.SearchButton(itemView)
            }

            else -> throw InvalidParameterException("unknown view type")
        }
    }

    companion object {
        /**
         * Both checks return false, so DiffUtil treats every item of each submitted list as new.
         * On every submitList all rows are removed, re-inserted and rebound, whatever their
         * content.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SchedulesLineItemUiModel>() {
            override fun areItemsTheSame(
                oldItem: SchedulesLineItemUiModel,
                newItem: SchedulesLineItemUiModel,
            ) = false

            override fun areContentsTheSame(
                oldItem: SchedulesLineItemUiModel,
                newItem: SchedulesLineItemUiModel,
            ) = false
        }
    }
}
