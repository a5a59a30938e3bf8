/*
 * Renders the line-details part of an around-me card for bus and rail stations. Each bindItem
 * overload sets the subheader title, points the direction button at the goto callback with a fixed
 * source tag, and feeds the transit rows to one shared SchedulesItemAdapter through bindTransits.
 * The rail overload also shows or hides a services bar whose text is a row of facility icons.
 * Child views are looked up lazily and cached, so binding must happen once the layout's children
 * exist. Every bind replaces the click listeners and the adapter's list, so the latest state
 * always wins.
 */
package fr.galrotec.feature.aroundme.ui.card

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.model.CardUiState
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.design.extension.nbsp
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.transportIcon
import fr.galrotec.library.navigation.extras.NextStopsExtras
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel.Facility
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel.Transit
import fr.galrotec.library.schedules.home.ui.setupWithSchedulesItemAdapter

/**
 * Source tag passed as the first argument of onGotoClick by both bindItem overloads.
 */
private const val POI_STATION_SOURCE = "ri_poi_station"

/**
 * Custom view for line details (subheader, services, schedules) with [bindItem] overloads per [CardUiState].
 */
class LineDetailsView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * A single adapter serves the view's whole lifetime; each bind swaps its click listener and
     * submits a new list instead of creating another adapter.
     */
    private val transitsAdapter = SchedulesItemAdapter()

    /**
     * Each child view is resolved by id on first access and then reused on later binds.
     */
    private val lineNextStopsRecyclerView: RecyclerView by lazy {
        findViewById(R.id.line_next_stops_recycler_view)
    }
    private val lineSubheaderDirectionBtn: ImageView by lazy {
        findViewById(R.id.line_subheader_direction_btn)
    }
    private val lineSubheaderTitle: TextView by lazy {
        findViewById(R.id.line_subheader_title)
    }
    private val stationServicesBackground: View by lazy {
        findViewById(R.id.station_services_background)
    }
    private val stationServicesContent: TextView by lazy {
        findViewById(R.id.station_services_content)
    }
    private val stationServicesGroup: Group by lazy {
        findViewById(R.id.station_services_group)
    }

    /**
     * Binds bus station card content (lines list, directions, next stops).
     */
    fun bindItem(
        uiState: CardUiState.BusStation,
        onNextStopsClick: (NextStopsExtras) -> Unit,
        onGotoClick: (String, RouteSearchPoint?) -> Unit
    ) {
        lineSubheaderTitle.text = uiState.enableLines
        // The listener captures this uiState, so the button keeps using this searchPoint until the
        // next bind replaces the listener.
        lineSubheaderDirectionBtn.setDebouncedOnClickListener {
            onGotoClick(POI_STATION_SOURCE, uiState.searchPoint)
        }
        bindTransits(transitsAdapter, uiState.transits, onNextStopsClick)
    }

    /**
     * Binds rail station card content including station facilities and services bar.
     */
    fun bindItem(
        uiState: CardUiState.RailStation,
        onNextStopsClick: (NextStopsExtras) -> Unit,
        onGotoClick: (String, RouteSearchPoint?) -> Unit,
        onFacilitiesClick: (nameLabels: Labels?, facilities: List<Facility>?) -> Unit
    ) {
        lineSubheaderTitle.text = uiState.enableLines
        lineSubheaderDirectionBtn.setDebouncedOnClickListener {
            onGotoClick(POI_STATION_SOURCE, uiState.searchPoint)
        }
        // The transit rows are bound before the services bar, whichever way the facilities branch
        // below goes.
        bindTransits(transitsAdapter, uiState.transits, onNextStopsClick)
        // Null or empty facilities hide the services group and clear its text and click listener.
        val facilities = uiState.facilities
        if (facilities.isNullOrEmpty()) {
            stationServicesGroup.isVisible = false
            stationServicesContent.text = null
            stationServicesBackground.setOnClickListener(null)
        } else {
            stationServicesGroup.isVisible = true
            stationServicesContent.text = buildFacilitiesText(facilities)
            // The click passes nameLabels together with the same facilities list that was checked
            // non-empty above.
            stationServicesBackground.setDebouncedOnClickListener {
                onFacilitiesClick(uiState.nameLabels, uiState.facilities)
            }
        }
    }

    /**
     * Builds facilities text with icons for display in the station services bar.
     */
    private fun buildFacilitiesText(facilities: List<Facility>): SpannedString {
        val builder = SpannableStringBuilder()
        // A facility whose drawable resolves to null is skipped. Each resolved one adds an icon
        // and a non-breaking space, so three facilities give icon, nbsp, icon, nbsp, icon, nbsp.
        facilities.forEach { facility ->
            ContextCompat.getDrawable(context, facility.iconResId)?.let { drawable ->
                builder.transportIcon(drawable)
                builder.nbsp()
            }
        }
        // The mutable builder is copied into an immutable SpannedString before being set on the
        // TextView.
        return SpannedString(builder)
    }

    /**
     * Binds the transit list and next-stops click listener to the adapter and RecyclerView.
     */
    private fun bindTransits(
        adapter: SchedulesItemAdapter,
        transits: List<SchedulesItemUiModel>,
        onNextStopsClick: (NextStopsExtras) -> Unit
    ) {
        // Only Transit items trigger onNextStopsClick, with their five ids copied into
        // NextStopsExtras. Clicks on any other item type do nothing, and the other three callbacks
        // are no-ops.
        adapter.onItemClickListener = object : SchedulesItemAdapter.OnItemClickListener {
            override fun onItemClick(item: SchedulesItemUiModel) {
                if (item is Transit) {
                    onNextStopsClick(
                        NextStopsExtras(
                            transitId = item.transitId,
                            stopAreaId = item.stopAreaId,
                            lineId = item.lineId,
                            directionId = item.directionId,
                            poiId = item.poiId
                        )
                    )
                }
            }

            override fun onButtonClick() = Unit
            override fun onEmptyStateButtonClick() = Unit
            override fun onMenuClick(item: SchedulesItemUiModel) = Unit
        }
        // The RecyclerView is set up with the adapter on every bind, before the new list is
        // submitted.
        lineNextStopsRecyclerView.setupWithSchedulesItemAdapter(adapter, false)
        // submitList replaces the rows shown with the given transits.
        adapter.submitList(transits)
    }
}
