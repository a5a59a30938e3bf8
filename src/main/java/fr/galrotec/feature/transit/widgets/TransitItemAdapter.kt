/*
 * Shows a mixed list of transit UI models in a RecyclerView: each model subtype maps to an integer
 * view type, that type picks a layout and view holder, and binding casts the item back to the
 * model that holder expects. getItemViewType, onCreateViewHolder and onBindViewHolder must
 * therefore stay in step; a model routed to the wrong holder fails with a cast error at bind time.
 * Row, menu and button taps are forwarded to the mutable onItemClickListener. List updates are
 * diffed through DiffCallback.
 */
package fr.galrotec.feature.transit.widgets

import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class TransitItemAdapter : ListAdapter<TransitItemUiModel, TransitItemViewHolder<*>>(DiffCallback) {

    /**
     * Read inside each click lambda at tap time, not at bind time, so setting or clearing it later
     * also affects rows that are already bound; while it is null, taps do nothing.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Only the item and menu callbacks receive the tapped model; the empty-state and button
     * callbacks carry nothing, so a receiver cannot tell apart several such rows.
     */
    interface OnItemClickListener {
        fun onItemClick(model: TransitItemUiModel)
        fun onMenuClick(model: TransitItemUiModel)
        fun onEmptyStateButtonClick()
        fun onButtonClick()
    }

    /**
     * Values must stay distinct, because onCreateViewHolder chooses the holder from the integer
     * alone.
     */
    companion object {
        const val VIEW_TYPE_STOP_AREA = 0
        const val VIEW_TYPE_TRANSIT = 1
        const val VIEW_TYPE_TRANSIT_ADDITIONAL_NOTE = 2
        const val VIEW_TYPE_SECTION = 3
        private const val VIEW_TYPE_EMPTY_STATE = 4
        private const val VIEW_TYPE_BUTTON = 5
        const val VIEW_TYPE_NEXT_STOP = 6
        const val VIEW_TYPE_NEXT_STOP_NEW_HOUR_OF_DAY = 7
        private const val VIEW_TYPE_STOP_AREA_LOADER = 8
        private const val VIEW_TYPE_TRANSIT_LOADER = 9
        const val VIEW_TYPE_FACILITY = 10
        const val VIEW_TYPE_FACILITY_BUSINESS = 11
        const val VIEW_TYPE_BANNER_AD = 12
        const val VIEW_TYPE_TERMINUS_STATE = 13
        const val VIEW_TYPE_TRANSIT_DETAILS = 14
    }

    override fun getItemViewType(position: Int): Int {
        // Used as an expression with no else branch, so the when must cover every model subtype;
        // adding a subtype will not compile until it is mapped here.
        return when(val item = getItem(position)) {
            is TransitItemUiModel.StopArea -> VIEW_TYPE_STOP_AREA
            is TransitItemUiModel.Transit.NoAdditionalNote -> VIEW_TYPE_TRANSIT
            is TransitItemUiModel.Transit.WithAdditionalNote -> VIEW_TYPE_TRANSIT_ADDITIONAL_NOTE
            is TransitItemUiModel.TransitDetails -> VIEW_TYPE_TRANSIT_DETAILS
            is TransitItemUiModel.Section -> VIEW_TYPE_SECTION
            is TransitItemUiModel.EmptyState -> VIEW_TYPE_EMPTY_STATE
            is TransitItemUiModel.TerminusState -> VIEW_TYPE_TERMINUS_STATE
            is TransitItemUiModel.Button -> VIEW_TYPE_BUTTON
            is TransitItemUiModel.NextStop -> {
                // Both values create the same holder and layout in onCreateViewHolder. Splitting
                // them only keeps new-hour rows in their own RecyclerView recycling pool.
                if (item.isNewHourOfDay) VIEW_TYPE_NEXT_STOP_NEW_HOUR_OF_DAY else VIEW_TYPE_NEXT_STOP
            }
            TransitItemUiModel.StopAreaLoader -> VIEW_TYPE_STOP_AREA_LOADER
            TransitItemUiModel.TransitLoader -> VIEW_TYPE_TRANSIT_LOADER
            is TransitItemUiModel.Facility.FacilityService -> VIEW_TYPE_FACILITY
            is TransitItemUiModel.Facility.FacilityBusiness -> VIEW_TYPE_FACILITY_BUSINESS
            is TransitItemUiModel.BannerAd -> VIEW_TYPE_BANNER_AD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransitItemViewHolder<*> {
        return when(viewType) {
            VIEW_TYPE_STOP_AREA -> TransitItemViewHolder.StopArea(parent.inflate(R.layout.item_stop_area))
            VIEW_TYPE_TRANSIT -> {
                // The shared item_transit layout holds a ViewStub, next_stops, whose layout is
                // chosen per view type. The stub is inflated here, before the holder is
                // constructed, so its content is already in the view tree passed to the holder.
                parent.inflate(R.layout.item_transit).run {
                    findViewById<ViewStub>(R.id.next_stops).apply {
                        layoutResource = R.layout.item_transit_stub_next_stops_no_additional_note
                        inflate()
                    }

                    // Because run is inline, this return leaves onCreateViewHolder directly.
                    return TransitItemViewHolder.Transit.NoAdditionalNote(this)
                }
            }
            VIEW_TYPE_TRANSIT_ADDITIONAL_NOTE -> {
                parent.inflate(R.layout.item_transit).run {
                    findViewById<ViewStub>(R.id.next_stops).apply {
                        layoutResource = R.layout.item_transit_stub_next_stops_additional_note
                        inflate()
                    }

                    return TransitItemViewHolder.Transit.AdditionalNote(this)
                }
            }
            VIEW_TYPE_TRANSIT_DETAILS -> TransitItemViewHolder.TransitDetails(parent.inflate(R.layout.item_transit_details))
            VIEW_TYPE_SECTION -> TransitItemViewHolder.Section(parent.inflate(R.layout.item_section_header))
            // EmptyState and TerminusState inflate the same layout, but only EmptyState gets a
            // button listener in onBindViewHolder.
            VIEW_TYPE_EMPTY_STATE -> TransitItemViewHolder.EmptyState(parent.inflate(R.layout.item_two_texts_button))
            VIEW_TYPE_TERMINUS_STATE -> TransitItemViewHolder.TerminusState(parent.inflate(R.layout.item_two_texts_button))
            VIEW_TYPE_BUTTON -> TransitItemViewHolder.Button(parent.inflate(R.layout.item_button))
            VIEW_TYPE_NEXT_STOP, VIEW_TYPE_NEXT_STOP_NEW_HOUR_OF_DAY -> TransitItemViewHolder.NextStop(parent.inflate(R.layout.item_next_stop))
            VIEW_TYPE_STOP_AREA_LOADER -> TransitItemViewHolder.StopAreaLoader(parent.inflate(R.layout.item_stop_area_loader))
            VIEW_TYPE_TRANSIT_LOADER -> TransitItemViewHolder.TransitLoader(parent.inflate(R.layout.item_transit_loader))
            VIEW_TYPE_FACILITY -> TransitItemViewHolder.Facility(parent.inflate(R.layout.item_facility_service))
            VIEW_TYPE_FACILITY_BUSINESS -> TransitItemViewHolder.FacilityBusiness(parent.inflate(R.layout.item_facility_business))
            VIEW_TYPE_BANNER_AD -> TransitItemViewHolder.BannerAd(parent.inflate(R.layout.item_banner_ad))
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    /**
     * Listeners are set again on every bind. This replaces those left by an earlier item on a
     * recycled holder, so each lambda captures the item now shown.
     */
    override fun onBindViewHolder(holder: TransitItemViewHolder<*>, position: Int) {
        val item = getItem(position)

        when (holder) {
            is TransitItemViewHolder.Section -> holder.bind(item as TransitItemUiModel.Section)
            is TransitItemViewHolder.StopArea -> holder.bind(item as TransitItemUiModel.StopArea)
            is TransitItemViewHolder.Transit.NoAdditionalNote -> {
                holder.bind(item as TransitItemUiModel.Transit.NoAdditionalNote)
                // The listener is set on the whole row, while the one on the menu view goes to
                // onMenuClick. A tap on the menu therefore reports only the menu, as long as the
                // menu view consumes its own clicks.
                holder.itemView.setDebouncedOnClickListener {
                    onItemClickListener?.onItemClick(item)
                }
                holder.menu.setDebouncedOnClickListener {
                    onItemClickListener?.onMenuClick(item)
                }
            }
            is TransitItemViewHolder.Transit.AdditionalNote -> {
                holder.bind(item as TransitItemUiModel.Transit.WithAdditionalNote)
                holder.itemView.setDebouncedOnClickListener {
                    onItemClickListener?.onItemClick(item)
                }
                holder.menu.setDebouncedOnClickListener {
                    onItemClickListener?.onMenuClick(item)
                }
            }
            is TransitItemViewHolder.NextStop -> holder.bind(item as TransitItemUiModel.NextStop)
            is TransitItemViewHolder.EmptyState -> {
                holder.bind(item as TransitItemUiModel.EmptyState)
                holder.button.setDebouncedOnClickListener {
                    onItemClickListener?.onEmptyStateButtonClick()
                }
            }
            is TransitItemViewHolder.TerminusState -> holder.bind(item as TransitItemUiModel.TerminusState)
            is TransitItemViewHolder.Button -> {
                holder.bind(item as TransitItemUiModel.Button)
                holder.button.setDebouncedOnClickListener {
                    onItemClickListener?.onButtonClick()
                }
            }
            is TransitItemViewHolder.StopAreaLoader -> holder.bind(item as TransitItemUiModel.StopAreaLoader)
            is TransitItemViewHolder.TransitLoader -> holder.bind(item as TransitItemUiModel.TransitLoader)
            is TransitItemViewHolder.Facility -> holder.bind(item as TransitItemUiModel.Facility.FacilityService)
            is TransitItemViewHolder.FacilityBusiness -> holder.bind(item as TransitItemUiModel.Facility.FacilityBusiness)
            is TransitItemViewHolder.BannerAd -> holder.bind(item as TransitItemUiModel.BannerAd)
            is TransitItemViewHolder.TransitDetails -> {
                holder.bind(item as TransitItemUiModel.TransitDetails)
                // This holder takes callbacks rather than exposing its views, and forwards them to
                // the same two listener methods as the other transit rows.
                holder.bindItemClickListener {
                    onItemClickListener?.onItemClick(item)
                }
                holder.bindMenuClickListener {
                    onItemClickListener?.onMenuClick(item)
                }
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<TransitItemUiModel>() {

        override fun areItemsTheSame(oldItem: TransitItemUiModel, newItem: TransitItemUiModel): Boolean {
            // When this returns true but areContentsTheSame returns false, DiffUtil rebinds the
            // row in place instead of removing and reinserting it.
            return oldItem.isSameItem(newItem)
        }

        override fun areContentsTheSame(oldItem: TransitItemUiModel, newItem: TransitItemUiModel): Boolean {
            // Contents are compared with equals on the models.
            return oldItem == newItem
        }

    }
}
