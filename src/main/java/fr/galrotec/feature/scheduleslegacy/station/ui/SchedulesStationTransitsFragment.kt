/*
 * Fills a RecyclerView built in code with a station's transits from the activity-scoped station
 * view model. Row clicks are routed through the fragment-scoped transits view model and back to
 * the host listener. Only Success states reach the adapter, which onViewCreated keeps as a local
 * instead of reading it back from the view. Effects carry a transit id, and bookmark menus get
 * tracking data looked up in the station model's state at the moment of the click. The host
 * context must implement SchedulesChildFragmentListener, which onAttach checks before any effect
 * can arrive.
 */
package fr.galrotec.feature.scheduleslegacy.station.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesChildFragmentListener
import fr.galrotec.feature.scheduleslegacy.home.ui.model.ScheduleBookmarkTrackingData
import fr.galrotec.feature.scheduleslegacy.station.ui.model.StationTransitsUiState
import fr.galrotec.feature.scheduleslegacy.station.viewmodel.SchedulesStationTransitsViewModel
import fr.galrotec.feature.scheduleslegacy.station.viewmodel.SchedulesStationViewModel
import fr.galrotec.feature.scheduleslegacy.utils.SchedulesChildScrollable
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.feature.transit.widgets.TransitItemAdapter
import fr.galrotec.feature.transit.widgets.setupWithTransitItemAdapter
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.isSafe
import kotlinx.coroutines.flow.collectLatest

/**
 * The "schedules" tab of a station: the lines that serve it with their next departures, as the
 * station view model (shared with the station screen) computes them. A click opens the line at
 * this station; the menu adds or removes the bookmark of that line.
 */
@AndroidEntryPoint
internal class SchedulesStationTransitsFragment :
    Hilt_SchedulesStationTransitsFragment(),
    TransitItemAdapter.OnItemClickListener,
    SchedulesChildScrollable {

    /**
     * Assigned in onAttach, before any view exists, and read only by the effect observer.
     */
    private lateinit var schedulesChildFragmentListener: SchedulesChildFragmentListener
    private val transitsViewModel: SchedulesStationTransitsViewModel by viewModels()
    private val stationViewModel: SchedulesStationViewModel by activityViewModels()

    private var recyclerView: RecyclerView by autoCleared()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails here with IllegalStateException naming
        // its class.
        schedulesChildFragmentListener = context as? SchedulesChildFragmentListener
            ?: throw IllegalStateException(
                "Parent activity with class ${context::class.java} " +
                    "does not implement ${SchedulesChildFragmentListener::class.java}",
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // There is no layout file; the view is a bare RecyclerView configured in onViewCreated.
        recyclerView = RecyclerView(requireContext())
        return recyclerView
    }

    /**
     * These callbacks are required by the implemented interfaces and do nothing on this tab.
     */
    override fun onButtonClick() = Unit

    override fun onEmptyStateButtonClick() = Unit

    override fun onItemClick(model: TransitItemUiModel) {
        transitsViewModel.takeItemClick(model)
    }

    override fun onMenuClick(model: TransitItemUiModel) {
        transitsViewModel.takeMenuClick(model)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = TransitItemAdapter()
        adapter.onItemClickListener = this
        // The collector below submits to this same adapter instance, so no cast of
        // recyclerView.adapter is needed.
        recyclerView.setupWithTransitItemAdapter(adapter, false)

        launchWhenStarted {
            // Loading and Error submit nothing, so the previous list stays visible until the next
            // Success.
            stationViewModel.transitsStateFlow.collectLatest { uiState ->
                when (uiState) {
                    StationTransitsUiState.Loading,
                    StationTransitsUiState.Error,
                    -> Unit
                    is StationTransitsUiState.Success -> adapter.submitList(uiState.transits)
                }
            }
        }

        // Add and Delete open the host menu with FAST_ADD or DELETE and the transit's tracking
        // data. Open passes both the transit id and the POI id to the details screen.
        transitsViewModel.eventLive.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is SchedulesStationTransitsViewModel.Effect.Add ->
                    schedulesChildFragmentListener.openMenu(trackingData(effect.transitId), FAST_ADD)
                is SchedulesStationTransitsViewModel.Effect.Delete ->
                    schedulesChildFragmentListener.openMenu(trackingData(effect.transitId), DELETE)
                is SchedulesStationTransitsViewModel.Effect.Open ->
                    schedulesChildFragmentListener.openTransitDetails(effect.transitId, effect.poiId)
            }
        }
    }

    /**
     * The tracking data the station view model keeps for this transit, or the transit id alone
     * while the transits are not loaded.
     */
    private fun trackingData(transitId: String): ScheduleBookmarkTrackingData =
        (stationViewModel.transitsStateFlow.value as? StationTransitsUiState.Success)
            ?.bookmarkTrackingDataByTransitId
            ?.get(transitId)
            ?: ScheduleBookmarkTrackingData(transitId)

    /**
     * Acts only when isSafe holds, and the zero-velocity fling comes before the jump to position
     * 0.
     */
    override fun scrollToTop() {
        if (isSafe) {
            recyclerView.fling(0, 0)
            recyclerView.scrollToPosition(0)
        }
    }

    private companion object {
        // Menu types of the referential item actions dialog.
        const val DELETE = 1
        /**
         * Paired with Effect.Add in the effect observer, as DELETE is with Effect.Delete.
         */
        const val FAST_ADD = 2
    }
}
