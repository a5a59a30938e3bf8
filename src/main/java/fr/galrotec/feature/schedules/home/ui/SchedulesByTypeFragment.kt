/*
 * Shows the schedule items of one schedules group, passed in the fragment arguments, in a
 * RecyclerView fed by SchedulesByTypeViewModel LiveData. onAttach resolves the host activity and
 * parent fragment listeners, onCreate reads the group, and onViewCreated wires the adapter, scroll
 * listener and observers. onResume starts streaming stations and onPause stops it. The first and
 * last visible item positions are sent to the view model after a scroll settles, after UI updates
 * and after bottom sheet changes. Map camera gestures and map center changes go to the view model,
 * and clicks go to the activity or the parent fragment.
 */
package fr.galrotec.feature.schedules.home.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.viewmodel.SchedulesBottomSheetViewModel
import fr.galrotec.feature.schedules.home.viewmodel.SchedulesByTypeViewModel
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.isSafe
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.schedules.home.ui.SchedulesChildScrollable
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.setupWithSchedulesItemAdapter
import javax.inject.Inject

@AndroidEntryPoint
class SchedulesByTypeFragment :
    BaseFragment(R.layout.schedules_list_fragment),
    SchedulesChildScrollable,
    SchedulesItemAdapter.OnItemClickListener,
    MapViewModel.CameraListener {
    companion object {
        private const val EXTRA_SCHEDULES_TYPE = "EXTRA_SCHEDULES_TYPE"

        /**
         * A null group is allowed; the fragment then never starts streaming and skips all click
         * tracking.
         */
        fun newInstance(schedulesGroupExtra: SchedulesGroupExtra?): SchedulesByTypeFragment {
            return SchedulesByTypeFragment().apply {
                arguments = bundleOf(EXTRA_SCHEDULES_TYPE to schedulesGroupExtra)
            }
        }
    }

    /**
     * Set in onCreate from the arguments; stays null when no arguments were given.
     */
    private var schedulesGroupExtra: SchedulesGroupExtra? = null

    @Inject
    lateinit var schedulesTracker: SchedulesTracker

    private var scheduleItemsRecyclerView: RecyclerView by autoCleared()
    private var schedulesItemAdapter: SchedulesItemAdapter by autoCleared()
    private var schedulesAdapterDataObserver: AdapterDataObserver by autoCleared()

    private val schedulesByTypeViewModel: SchedulesByTypeViewModel by viewModels()
    private val mapViewModel: MapViewModel by activityViewModels()
    private val schedulesBottomSheetViewModel: SchedulesBottomSheetViewModel by activityViewModels()

    private lateinit var parentActivity: SchedulesChildFragmentListener
    private lateinit var parentFragment: InteractionListener

    /**
     * The cast assumes the layout manager installed by setupWithSchedulesItemAdapter is a
     * LinearLayoutManager, or it throws. With no visible item, both find calls return
     * RecyclerView.NO_POSITION (-1), so an empty list sends startIndex -1 and endIndex -1.
     */
    private fun saveVisibleStopsPosition() {
        val layoutManager = scheduleItemsRecyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        schedulesByTypeViewModel.updateNextStopsListIndexPosition(
            startIndex = firstVisibleItemPosition,
            endIndex = lastVisibleItemPosition
        )
    }

    private fun openItemMenu(station: SchedulesItemUiModel, menuType: Int) {
        parentActivity.openMenu(station, menuType)
    }

    /**
     * Tracking needs the group, but navigation to the search by line happens even without it.
     */
    private fun openScheduleSearchByLine() {
        schedulesGroupExtra?.let {
            schedulesTracker.trackAllLinesClick(it)
        }
        parentFragment.openScheduleSearchByLine()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time, so later calls on
        // parentActivity need no checks.
        parentActivity = (context as? SchedulesChildFragmentListener)
            ?: throw IllegalStateException(
                "Parent activity with class ${context.javaClass} does not implement " +
                    SchedulesChildFragmentListener::class.java
            )
        // The parent fragment is checked the same way, so openScheduleSearchByLine can call it
        // directly.
        parentFragment = (getParentFragment() as? InteractionListener)
            ?: throw IllegalStateException(
                "Parent fragment with class ${context.javaClass} does not implement " +
                    InteractionListener::class.java
            )
    }

    override fun onButtonClick() {
        openScheduleSearchByLine()
    }

    override fun onCameraAnimationMoveStarted(map: MapController) {
        super.onCameraAnimationMoveStarted(map)
    }

    override fun onCameraGestureMoveStarted(map: MapController) {
        // Only a user gesture on the map puts the list in its loading state; animated moves and
        // idle do not.
        schedulesByTypeViewModel.setLoadingState()
    }

    override fun onCameraIdle(map: MapController) {
        // Do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        schedulesGroupExtra = arguments?.getParcelable(EXTRA_SCHEDULES_TYPE)
    }

    override fun onEmptyStateButtonClick() {
        openScheduleSearchByLine()
    }

    override fun onItemClick(item: SchedulesItemUiModel) {
        // Only Transit items react; the transit screen opens first, then the click is tracked when
        // the group is known.
        if (item is SchedulesItemUiModel.Transit) {
            parentActivity.openSchedulesTransit(item)
            schedulesGroupExtra?.let {
                schedulesByTypeViewModel.trackTransitClick(
                    schedulesGroup = it,
                    stopAreaId = item.stopAreaId
                )
            }
        }
    }

    override fun onMenuClick(item: SchedulesItemUiModel) {
        // The menu does not open here: the view model picks the menu type and emits it on
        // menuToOpenLiveData, which openItemMenu consumes.
        schedulesByTypeViewModel.determineActionMenuTypeForTransit(item)
    }

    override fun onPause() {
        // The stream stops before super.onPause so no updates arrive while paused; onResume starts
        // it again.
        schedulesByTypeViewModel.stopUiModelsFlow()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        schedulesGroupExtra?.let {
            // Streaming restarts on every resume and pairs with stopUiModelsFlow in onPause.
            schedulesByTypeViewModel.startStreamingStations(it)
            schedulesByTypeViewModel.addViewWaitingOperation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        schedulesItemAdapter = SchedulesItemAdapter()
        schedulesItemAdapter.setOnItemClickListener(this)

        scheduleItemsRecyclerView = view.findViewById(R.id.schedules_by_type)
        scheduleItemsRecyclerView.let {
            it.setupWithSchedulesItemAdapter(
                adapter = schedulesItemAdapter,
                enableNestedScrolling = false
            )

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Saving only at SCROLL_STATE_IDLE reports one range per scroll, not one per
                    // frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        saveVisibleStopsPosition()
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }

        schedulesByTypeViewModel.uiUpdateLiveData.observe(viewLifecycleOwner) {
            saveVisibleStopsPosition()
        }

        // Only inserts and moves notify the view model; removals and content changes do not.
        schedulesAdapterDataObserver = object : AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                schedulesByTypeViewModel.addViewWaitingOperation()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                schedulesByTypeViewModel.addViewWaitingOperation()
            }
        }
        // Registers on the adapter attached by setupWithSchedulesItemAdapter; if none is attached,
        // the observer is never registered.
        scheduleItemsRecyclerView.adapter?.registerAdapterDataObserver(schedulesAdapterDataObserver)

        schedulesByTypeViewModel.stationUiModels.observe(viewLifecycleOwner) { stations ->
            schedulesItemAdapter.submitList(stations)
        }

        // Delivers camera callbacks to this fragment's CameraListener methods for as long as the
        // view lifecycle lasts.
        MapObserver(mapViewModel, this).bind(lifecycle = viewLifecycleOwner.lifecycle)

        mapViewModel.mapCenterLocation.observe(viewLifecycleOwner) {
            schedulesByTypeViewModel.onLocationChanged(it)
        }

        // Expanding or collapsing the bottom sheet changes which rows are visible, so the range is
        // saved again.
        schedulesBottomSheetViewModel.bottomSheetExpendedStatesLiveData.observe(viewLifecycleOwner) {
            saveVisibleStopsPosition()
        }

        // The pair holds the item first and the menu type second.
        schedulesByTypeViewModel.menuToOpenLiveData.observe(viewLifecycleOwner) { menuToOpen ->
            openItemMenu(menuToOpen.first, menuToOpen.second)
        }
    }

    override fun scrollToTop() {
        if (isSafe) {
            // Runs only when isSafe holds, then jumps straight to the first item without a smooth
            // scroll.
            scheduleItemsRecyclerView.fling(0, 0)
            scheduleItemsRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * The parent fragment must implement this interface, which onAttach checks.
     */
    interface InteractionListener {
        fun openScheduleSearchByLine()
    }
}
