/*
 * Shows a bike docking station's card: three availability counters, a title and two buttons that
 * report back through caller callbacks. bindItem first renders the counters from the details
 * state, then sets the title, then attaches click listeners that pass a fixed source tag with
 * either the station's search point or its service URL. Each child view is looked up by id on
 * first use and cached, so binding needs the layout's children to be present already.
 * renderDetails shows either the real counts with their accessibility labels or, on error, a
 * placeholder with no-data labels.
 */
package fr.galrotec.feature.aroundme.ui.card

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.model.CardUiState
import fr.galrotec.feature.aroundme.ui.model.DockingStationDetailsUiState
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

/**
 * Placeholder text put in all three counters when the details are in the Error state.
 */
private const val NO_DATA_TEXT = "--"
/**
 * Source tag sent with the service URL when the footer button is clicked.
 */
private const val VELIB_SOURCE = "velib"
/**
 * Source tag sent with the search point when the direction button is clicked.
 */
private const val VELIB_POI_SOURCE = "ri_poi_velib"

class VelibDetailsView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Found by id on first access and reused afterwards; because the type is non-null, reading it
     * before the child view exists fails instead of yielding null.
     */
    private val velibAvailableElectric: TextView by lazy {
        findViewById(R.id.velib_available_electric)
    }

    private val velibAvailableMechanic: TextView by lazy {
        findViewById(R.id.velib_available_mechanic)
    }

    private val velibAvailableParking: TextView by lazy {
        findViewById(R.id.velib_available_parking)
    }

    private val velibFooterServiceBtn: TextView by lazy {
        findViewById(R.id.velib_footer_service_btn)
    }

    private val velibSubheaderDirectionBtn: ImageView by lazy {
        findViewById(R.id.velib_subheader_direction_btn)
    }

    private val velibSubheaderTitle: TextView by lazy {
        findViewById(R.id.velib_subheader_title)
    }

    /**
     * Both branches set the text and contentDescription of all three counters, so a reused view
     * switching from a valid station to Error keeps no stale numbers or labels.
     */
    private fun renderDetails(state: DockingStationDetailsUiState) {
        when (state) {
            is DockingStationDetailsUiState.DockingStation -> {
                velibAvailableMechanic.apply {
                    // The numeric value is shown through toString, so a count of 3 reads "3",
                    // while the spoken label comes from a separate string resource.
                    text = state.availableMechanicalBikesLabels.value.toString()
                    contentDescription = this@VelibDetailsView.getString(
                        state.availableMechanicalBikesLabels.contentDescription
                    )
                }
                velibAvailableElectric.apply {
                    text = state.availableElectricalBikesLabels.value.toString()
                    contentDescription = this@VelibDetailsView.getString(
                        state.availableElectricalBikesLabels.contentDescription
                    )
                }
                velibAvailableParking.apply {
                    text = state.availableStandsLabels.value.toString()
                    contentDescription = this@VelibDetailsView.getString(
                        state.availableStandsLabels.contentDescription
                    )
                }
            }

            // The mechanical and electric counters share the bicycle no-data label; only parking
            // gets its own.
            DockingStationDetailsUiState.Error -> {
                velibAvailableMechanic.apply {
                    text = NO_DATA_TEXT
                    contentDescription = this@VelibDetailsView.getString(
                        R.string.route_result_roadmap_accessibility_no_data_for_available_bicycle
                    )
                }
                velibAvailableElectric.apply {
                    text = NO_DATA_TEXT
                    contentDescription = this@VelibDetailsView.getString(
                        R.string.route_result_roadmap_accessibility_no_data_for_available_bicycle
                    )
                }
                velibAvailableParking.apply {
                    text = NO_DATA_TEXT
                    contentDescription = this@VelibDetailsView.getString(
                        R.string.route_result_roadmap_accessibility_no_data_for_available_parking
                    )
                }
            }
        }
    }

    /**
     * Both listener lambdas capture this uiState, so clicks report the search point and service
     * URL given at this bind.
     */
    fun bindItem(
        uiState: CardUiState.DockingStation,
        onGotoClick: (String, RouteSearchPoint) -> Unit,
        onAccessDockingStationClick: (String, String) -> Unit
    ) {
        // Details are rendered before the title and listeners; these steps touch separate views,
        // so their order does not change the result.
        renderDetails(uiState.details)

        // The title text and its accessibility label both come from the station name here.
        velibSubheaderTitle.text = uiState.stationName
        velibSubheaderTitle.contentDescription = uiState.stationName

        velibSubheaderDirectionBtn.setDebouncedOnClickListener {
            onGotoClick(VELIB_POI_SOURCE, uiState.searchPoint)
        }

        velibFooterServiceBtn.setDebouncedOnClickListener {
            onAccessDockingStationClick(VELIB_SOURCE, uiState.serviceUrl)
        }
    }
}
