/*
 * Shows a mixed list of schedules UI models in a RecyclerView, giving each model kind its own row
 * layout and view holder. getItemViewType turns each model subtype into an integer,
 * onCreateViewHolder turns that integer into an inflated layout and holder, and onBindViewHolder
 * casts the item back to the subtype that matches the holder. These three mappings must agree, so
 * a new model kind needs a constant and a branch in each. Clicks on transit rows, the empty-state
 * button and the plain button go to the optional onItemClickListener, and list changes are diffed
 * through DiffCallback.
 */
package fr.galrotec.library.schedules.home.ui

import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.schedules.ui.R

class SchedulesItemAdapter :
    ListAdapter<SchedulesItemUiModel, SchedulesItemViewHolder<*>>(DiffCallback) {

    /**
     * Callbacks fired from row clicks: onItemClick and onMenuClick receive the tapped transit
     * item, while the two button callbacks receive no item.
     */
    interface OnItemClickListener {
        fun onItemClick(item: SchedulesItemUiModel)

        fun onMenuClick(item: SchedulesItemUiModel)

        fun onButtonClick()

        fun onEmptyStateButtonClick()
    }

    /**
     * View-type ids. Each value must be unique, because onCreateViewHolder picks the layout and
     * holder from the number alone. The public ones can also be read from outside the class.
     */
    companion object {
        private const val VIEW_TYPE_EMPTY_STATE = 4

        private const val VIEW_TYPE_BUTTON = 5

        private const val VIEW_TYPE_STOP_AREA_LOADER = 8

        private const val VIEW_TYPE_TRANSIT_LOADER = 9

        const val VIEW_TYPE_TERMINUS_STATE = 13

        const val VIEW_TYPE_BANNER_AD = 12

        const val VIEW_TYPE_FACILITY_BUSINESS = 11

        const val VIEW_TYPE_FACILITY = 10

        const val VIEW_TYPE_NEXT_STOP_NEW_HOUR_OF_DAY = 7

        const val VIEW_TYPE_NEXT_STOP = 6

        const val VIEW_TYPE_SECTION = 3

        const val VIEW_TYPE_TRANSIT_ADDITIONAL_NOTE = 2

        const val VIEW_TYPE_TRANSIT = 1

        const val VIEW_TYPE_STOP_AREA = 0
    }

    /**
     * Row identity comes from the model's own isSameItem, and content from equals. An item that is
     * the same but not equal is rebound in place instead of being removed and re-inserted.
     */
    object DiffCallback : DiffUtil.ItemCallback<SchedulesItemUiModel>() {

        override fun areItemsTheSame(
            oldItem: SchedulesItemUiModel,
            newItem: SchedulesItemUiModel
        ): Boolean {
            return oldItem.isSameItem(newItem)
        }

        override fun areContentsTheSame(
            oldItem: SchedulesItemUiModel,
            newItem: SchedulesItemUiModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Optional. When it is null, clicks are dropped through the safe calls. The click lambdas read
     * this property when the click happens, so a listener set after binding still receives clicks.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SchedulesItemUiModel.StopArea -> VIEW_TYPE_STOP_AREA
            is SchedulesItemUiModel.Transit.NoAdditionalNote -> VIEW_TYPE_TRANSIT
            is SchedulesItemUiModel.Transit.WithAdditionalNote -> VIEW_TYPE_TRANSIT_ADDITIONAL_NOTE
            is SchedulesItemUiModel.Section -> VIEW_TYPE_SECTION
            is SchedulesItemUiModel.NextStop -> if (item.isNewHourOfDay) {
                VIEW_TYPE_NEXT_STOP_NEW_HOUR_OF_DAY
            } else {
                VIEW_TYPE_NEXT_STOP
            }

            is SchedulesItemUiModel.Facility.FacilityService -> VIEW_TYPE_FACILITY
            is SchedulesItemUiModel.Facility.FacilityBusiness -> VIEW_TYPE_FACILITY_BUSINESS
            is SchedulesItemUiModel.BannerAd -> VIEW_TYPE_BANNER_AD
            // The loaders are matched by equality rather than by type check, so each branch
            // matches exactly that one value.
            SchedulesItemUiModel.StopAreaLoader -> VIEW_TYPE_STOP_AREA_LOADER
            SchedulesItemUiModel.TransitLoader -> VIEW_TYPE_TRANSIT_LOADER
            is SchedulesItemUiModel.EmptyState -> VIEW_TYPE_EMPTY_STATE
            is SchedulesItemUiModel.Button -> VIEW_TYPE_BUTTON
            is SchedulesItemUiModel.TerminusState -> VIEW_TYPE_TERMINUS_STATE
        }
    }

    /**
     * An id not handled here makes error throw IllegalStateException. This can only happen if
     * getItemViewType returns a value with no branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchedulesItemViewHolder<*> {
        return when (viewType) {
            VIEW_TYPE_STOP_AREA -> SchedulesItemViewHolder.StopArea(
                parent.inflate(R.layout.item_schedules_stop_area)
            )

            // The next-stops area is a ViewStub whose layout is chosen here before inflation. It
            // must be inflated before the holder is built so that those views already exist in the
            // row. A stub can be inflated only once, so each new holder gets a freshly inflated
            // parent.
            VIEW_TYPE_TRANSIT -> {
                val parentView = parent.inflate(R.layout.item_schedules_transit)
                val stub: ViewStub = parentView.findViewById(R.id.sched_next_stops)
                stub.setLayoutResource(R.layout.item_schedules_transit_stub_next_stops_no_additional_note)
                stub.inflate()
                SchedulesItemViewHolder.Transit.NoAdditionalNote(parentView)
            }

            // Same shell layout as the plain transit row, but the stub is filled with the
            // additional-note variant.
            VIEW_TYPE_TRANSIT_ADDITIONAL_NOTE -> {
                val parentView = parent.inflate(R.layout.item_schedules_transit)
                val stub: ViewStub = parentView.findViewById(R.id.sched_next_stops)
                stub.setLayoutResource(R.layout.item_schedules_transit_stub_next_stops_additional_note)
                stub.inflate()
                SchedulesItemViewHolder.Transit.AdditionalNote(parentView)
            }

            VIEW_TYPE_SECTION -> SchedulesItemViewHolder.Section(
                parent.inflate(R.layout.item_section_header)
            )

            VIEW_TYPE_EMPTY_STATE -> SchedulesItemViewHolder.EmptyState(
                parent.inflate(R.layout.item_two_texts_button)
            )

            VIEW_TYPE_BUTTON -> SchedulesItemViewHolder.Button(
                parent.inflate(R.layout.item_button)
            )

            // Both next-stop ids build the same holder and layout. Because RecyclerView pools
            // recycled views by view type, rows that start a new hour and rows that do not are
            // never recycled into each other.
            VIEW_TYPE_NEXT_STOP, VIEW_TYPE_NEXT_STOP_NEW_HOUR_OF_DAY -> SchedulesItemViewHolder.NextStop(
                parent.inflate(
                    R.layout.item_schedules_next_stop
                )
            )
            VIEW_TYPE_STOP_AREA_LOADER -> SchedulesItemViewHolder.StopAreaLoader(
                parent.inflate(
                    R.layout.item_schedules_stop_area_loader
                )
            )

            VIEW_TYPE_TRANSIT_LOADER -> SchedulesItemViewHolder.TransitLoader(
                parent.inflate(R.layout.item_schedules_transit_loader)
            )

            VIEW_TYPE_FACILITY -> SchedulesItemViewHolder.Facility(
                parent.inflate(R.layout.item_schedules_facility)
            )

            VIEW_TYPE_FACILITY_BUSINESS -> SchedulesItemViewHolder.FacilityBusiness(
                parent.inflate(R.layout.item_schedules_facility_business)
            )

            VIEW_TYPE_BANNER_AD -> SchedulesItemViewHolder.BannerAd(
                parent.inflate(R.layout.item_schedules_banner_ad)
            )

            // Reuses the empty-state layout with a different holder. Unlike EmptyState, no click
            // listener is attached to its button in onBindViewHolder.
            VIEW_TYPE_TERMINUS_STATE -> SchedulesItemViewHolder.TerminusState(
                parent.inflate(R.layout.item_two_texts_button)
            )
            else -> error("Unknown view type $viewType")
        }
    }

    /**
     * Each branch casts the item to the subtype that getItemViewType paired with this holder's
     * view type, so a mismatch between the two methods throws ClassCastException. A holder type
     * with no branch here is left unbound.
     */
    override fun onBindViewHolder(holder: SchedulesItemViewHolder<*>, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SchedulesItemViewHolder.Section -> holder.bind(item as SchedulesItemUiModel.Section)
            is SchedulesItemViewHolder.StopArea -> holder.bind(item as SchedulesItemUiModel.StopArea)
            is SchedulesItemViewHolder.Transit.NoAdditionalNote -> {
                holder.bind(item as SchedulesItemUiModel.Transit.NoAdditionalNote)
                holder.itemView.setDebouncedOnClickListener {
                    // The lambda captures the item bound at this moment. A click therefore reports
                    // the model shown in the row when it was last bound.
                    onItemClickListener?.onItemClick(item)
                }
                holder.menu.setDebouncedOnClickListener {
                    onItemClickListener?.onMenuClick(item)
                }
            }

            is SchedulesItemViewHolder.Transit.AdditionalNote -> {
                holder.bind(item as SchedulesItemUiModel.Transit.WithAdditionalNote)
                holder.itemView.setDebouncedOnClickListener {
                    onItemClickListener?.onItemClick(item)
                }
                holder.menu.setDebouncedOnClickListener {
                    onItemClickListener?.onMenuClick(item)
                }
            }

            is SchedulesItemViewHolder.NextStop -> holder.bind(
                item as SchedulesItemUiModel.NextStop
            )

            is SchedulesItemViewHolder.EmptyState -> {
                holder.bind(item as SchedulesItemUiModel.EmptyState)
                // This button reports no item, only that the empty state's action was tapped.
                holder.button.setDebouncedOnClickListener {
                    onItemClickListener?.onEmptyStateButtonClick()
                }
            }

            is SchedulesItemViewHolder.TerminusState -> {
                holder.bind(item as SchedulesItemUiModel.TerminusState)
            }

            is SchedulesItemViewHolder.Button -> {
                holder.bind(item as SchedulesItemUiModel.Button)
                holder.button.setDebouncedOnClickListener {
                    // As with the empty state, the click reports no item.
                    onItemClickListener?.onButtonClick()
                }
            }

            is SchedulesItemViewHolder.StopAreaLoader -> holder.bind(
                item as SchedulesItemUiModel.StopAreaLoader
            )

            is SchedulesItemViewHolder.TransitLoader -> holder.bind(
                item as SchedulesItemUiModel.TransitLoader
            )

            is SchedulesItemViewHolder.Facility -> holder.bind(
                item as SchedulesItemUiModel.Facility.FacilityService
            )

            is SchedulesItemViewHolder.FacilityBusiness -> holder.bind(
                item as SchedulesItemUiModel.Facility.FacilityBusiness
            )

            is SchedulesItemViewHolder.BannerAd -> {
                holder.bind(item as SchedulesItemUiModel.BannerAd)
            }
        }
    }
}
