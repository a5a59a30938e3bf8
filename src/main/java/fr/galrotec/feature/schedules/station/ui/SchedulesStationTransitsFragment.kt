/*
 * Shows a station's transits in a RecyclerView built in code. Two flows of the activity-scoped
 * station view model fill the list, and the fragment asks that model to load details for the rows
 * on screen. Item and menu clicks go to the fragment-scoped transits view model, whose effects
 * come back through eventLive and are passed to the host, which must implement
 * SchedulesChildFragmentListener from onAttach on. The visible range is requested when a list is
 * inserted from position 0, when scrolling settles and whenever the bottom sheet's expanded state
 * changes.
 */
package fr.galrotec.feature.schedules.station.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.schedules.home.ui.SchedulesChildFragmentListener
import fr.galrotec.feature.schedules.home.viewmodel.SchedulesBottomSheetViewModel
import fr.galrotec.feature.schedules.station.ui.model.StationTransitsUiState
import fr.galrotec.feature.schedules.station.viewmodel.SchedulesStationTransitsViewModel
import fr.galrotec.feature.schedules.station.viewmodel.SchedulesStationViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.isSafe
import fr.galrotec.library.schedules.home.ui.SchedulesChildScrollable
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.setupWithSchedulesItemAdapter
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
internal class SchedulesStationTransitsFragment :
    Hilt_SchedulesStationTransitsFragment(),
    SchedulesItemAdapter.OnItemClickListener,
    SchedulesChildScrollable {

    /**
     * Set in onAttach, so it is ready before the effect observer set up in onViewCreated can use
     * it.
     */
    private lateinit var schedulesChildFragmentListener: SchedulesChildFragmentListener
    /**
     * The transits model belongs to this fragment, while the station and bottom-sheet models are
     * scoped to the activity and shared with the screens around it.
     */
    private val transitsViewModel: SchedulesStationTransitsViewModel by viewModels()
    private val stationViewModel: SchedulesStationViewModel by activityViewModels()
    private val bottomSheetViewModel: SchedulesBottomSheetViewModel by activityViewModels()

    /**
     * Created in onCreateView and then read by the flow collectors, the listeners,
     * loadVisibleItems and scrollToTop.
     */
    private var recyclerView: RecyclerView by autoCleared()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that does not implement the listener fails here with
        // IllegalStateException naming its class, rather than at the first effect.
        val castContext = context as? SchedulesChildFragmentListener
            ?: throw IllegalStateException(
                "Parent activity with class ${context::class.java} " +
                    "does not implement ${SchedulesChildFragmentListener::class.java}",
            )

        schedulesChildFragmentListener = castContext
    }

    override fun onButtonClick() {
        // Do nothing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole view is a bare RecyclerView, and its adapter and layout are set up in
        // onViewCreated.
        recyclerView = RecyclerView(requireContext())
        return recyclerView
    }

    override fun onEmptyStateButtonClick() {
        // Do nothing
    }

    override fun onItemClick(item: SchedulesItemUiModel) {
        transitsViewModel.takeItemClick(item)
    }

    override fun onMenuClick(item: SchedulesItemUiModel) {
        transitsViewModel.takeMenuClick(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The casts in both collectors expect the SchedulesItemAdapter attached below to be in
        // place when the first value arrives.
        launchWhenStarted(
            {
                // Only a Success state submits a list; Loading and Error leave the last submitted
                // list on screen.
                stationViewModel.transitsStateFlow.collectLatest { uiState ->
                    when (uiState) {
                        StationTransitsUiState.Loading,
                        StationTransitsUiState.Error,
                        -> {
                            // No-op
                        }
                        is StationTransitsUiState.Success -> {
                            (recyclerView.adapter as SchedulesItemAdapter).submitList(uiState.transits)
                        }
                    }
                }
            },
            {
                // This collector submits to the same adapter as the one above, so the list shown
                // is whichever of the two flows emitted last.
                stationViewModel.transitsWithNextStopsFlow.collectLatest { transitsItems ->
                    (recyclerView.adapter as SchedulesItemAdapter).submitList(transitsItems)
                }
            },
        )

        val adapter = SchedulesItemAdapter()

        adapter.onItemClickListener = this
        recyclerView.setupWithSchedulesItemAdapter(adapter = adapter, enableOverDrawUiModels = false)

        // Add opens the host menu with menu type 2 and Delete with menu type 1, both for the
        // clicked item. Open opens the transit. Using the when as the receiver of run makes it an
        // expression, so every Effect subtype must be handled.
        transitsViewModel.eventLive.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is SchedulesStationTransitsViewModel.Effect.Add -> {
                    schedulesChildFragmentListener.openMenu(schedulesItemUiModel = effect.item, menu = 2)
                }
                is SchedulesStationTransitsViewModel.Effect.Delete -> {
                    schedulesChildFragmentListener.openMenu(schedulesItemUiModel = effect.item, menu = 1)
                }
                is SchedulesStationTransitsViewModel.Effect.Open -> {
                    schedulesChildFragmentListener
                        .openSchedulesTransit(transitItem = effect.transitItem)
                }
            }.run { Unit }
        }

        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Visible items are requested only once scrolling stops, not on every scroll
                    // frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadVisibleItems()
                    }

                    super.onScrollStateChanged(recyclerView, newState)
                }
            },
        )
        adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // An insert starting at 0, such as a first list filling an empty adapter, asks
                    // the station model for its default visible rows, while inserts further down
                    // trigger nothing.
                    if (positionStart == 0) {
                        stationViewModel.loadDefaultVisibleItems()
                    }
                }
            },
        )
        // Each change of the bottom sheet's expanded state resends the current visible range.
        bottomSheetViewModel.bottomSheetExpendedStatesLiveData.observe(viewLifecycleOwner) {
            loadVisibleItems()
        }
    }

    override fun scrollToTop() {
        // Does nothing unless isSafe holds. Otherwise a zero-velocity fling is issued before the
        // jump to the first item.
        if (isSafe) {
            recyclerView.fling(0, 0)
            recyclerView.scrollToPosition(0)
        }
    }

    private fun loadVisibleItems() {
        // With no layout manager nothing is sent, and a layout manager other than
        // LinearLayoutManager makes the cast throw ClassCastException. When no row is visible,
        // both positions are RecyclerView.NO_POSITION (-1) and are passed on unchanged.
        recyclerView.layoutManager?.let { layoutManager ->
            val linearLayoutManager = layoutManager as LinearLayoutManager

            stationViewModel
                .loadVisibleItems(
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition(),
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition(),
                )
        }
    }
}
