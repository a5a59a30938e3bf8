/*
 * Shows a list of transit items for one schedules group in a RecyclerView and passes user actions
 * on to the host activity and the parent fragment. The group is stored as a Parcelable in the
 * arguments bundle by newInstance and read back in onCreate. It is then given to the view model on
 * each resume to start streaming, and with each item click and tracking call. The view model's
 * item list feeds the adapter, and its one-off events are routed to the host activity. Map-center
 * changes and camera gestures from the activity-scoped map view model drive reloads and the
 * loading state.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.viewmodel.SchedulesByTypeViewModel
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker
import fr.galrotec.feature.scheduleslegacy.utils.SchedulesChildScrollable
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.feature.transit.widgets.TransitItemAdapter
import fr.galrotec.feature.transit.widgets.setupWithTransitItemAdapter
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.isSafe
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

@AndroidEntryPoint
class SchedulesByTypeFragment : HiltSchedulesByTypeFragment(R.layout.schedules_list_fragment),
    TransitItemAdapter.OnItemClickListener, MapViewModel.CameraListener, SchedulesChildScrollable {

    /**
     * Set in onAttach from the context, which must implement this listener or attaching throws.
     */
    private lateinit var parentActivity: SchedulesChildFragmentListener
    /**
     * Set in onAttach from the enclosing fragment, which must implement InteractionListener, so
     * this fragment cannot be added straight to an activity.
     */
    private lateinit var parentFragment: SchedulesByTypeFragment.InteractionListener
    private lateinit var schedulesType: SchedulesGroupExtra
    /**
     * Backed by autoCleared, so it is only usable while the view exists; scrollToTop checks isSafe
     * before touching it.
     */
    private var scheduleItemsRecyclerView by autoCleared<RecyclerView>()
    private var transitItemAdapter by autoCleared<TransitItemAdapter>()

    @Inject
    lateinit var schedulesTracker: SchedulesTracker

    private val viewModel: SchedulesByTypeViewModel by viewModels()
    /**
     * Scoped to the activity, so the map state is shared with other fragments of the same host.
     */
    private val mapViewModel: MapViewModel by activityViewModels()

    // region Companion object
    companion object {

        // A null group is accepted here, but then the bundle holds no parcelable and onCreate
        // throws.
        fun newInstance(
            schedulesType: SchedulesGroupExtra?,
        ): SchedulesByTypeFragment {
            return SchedulesByTypeFragment().apply {
                arguments = bundleOf(
                    "EXTRA_SCHEDULES_TYPE" to schedulesType
                )
            }
        }
    }
    // endregion

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = when (context) {
            is SchedulesChildFragmentListener -> context
            else -> throw IllegalStateException("Parent activity with class ${context.javaClass} does not implement ${SchedulesChildFragmentListener::class.java}")
        }
        parentFragment = when (val parent = getParentFragment()) {
            is SchedulesByTypeFragment.InteractionListener -> parent
            else -> throw IllegalStateException("Parent fragment with class ${context.javaClass} does not implement ${SchedulesByTypeFragment.InteractionListener::class.java}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the typed getParcelable overload from API 33 (TIRAMISU) onwards and the deprecated
        // untyped one below it; a missing value throws rather than leaving the lateinit field
        // unset.
        schedulesType = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("EXTRA_SCHEDULES_TYPE", SchedulesGroupExtra::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<SchedulesGroupExtra>("EXTRA_SCHEDULES_TYPE")
            }
        } ?: throw IllegalStateException("Schedules type not found")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init adapter & recyclerview
        transitItemAdapter = TransitItemAdapter()
        transitItemAdapter.onItemClickListener = this
        val recyclerView = view.findViewById<RecyclerView>(R.id.schedules_by_type)
        recyclerView.setupWithTransitItemAdapter(transitItemAdapter, false)
        scheduleItemsRecyclerView = recyclerView

        // Both collectors run while the fragment is at least started; collectLatest cancels the
        // handling of a value when a newer one arrives.
        launchWhenStarted(
            {
                viewModel.uiEvent.collectLatest { uiEvent ->
                    handleUiEvent(uiEvent)
                }
            },
            {
                viewModel.stateSchedulesByType.collectLatest { uiItems ->
                    transitItemAdapter.submitList(uiItems.items)
                }
            },
        )

        // Bound to the view lifecycle rather than the fragment lifecycle, matching the lifetime of
        // the autoCleared view fields.
        MapObserver(mapViewModel, this).bind(viewLifecycleOwner.lifecycle)
        // Each new map center is forwarded so the view model can update its list for that
        // position.
        mapViewModel.mapCenterLocation.observe(viewLifecycleOwner) { position ->
            viewModel.onLocationChanged(position!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Streaming restarts on every resume and is stopped in onPause, so it only runs while the
        // fragment is resumed.
        viewModel.startStreamingStations(schedulesType)
    }

    override fun onPause() {
        // Stopped before super.onPause, mirroring the start after super.onResume.
        viewModel.stopUiModelsFlow()
        super.onPause()
    }
    // endregion

    // region Private functions
    private fun openScheduleSearchByLine() {
        // The click is tracked with the same group the list shows, before the parent fragment
        // opens the line search.
        schedulesTracker.trackAllLinesClick(schedulesType)
        parentFragment.openScheduleSearchByLine()
    }
    // endregion

    // region Internal functions
    internal fun handleUiEvent(uiEvent: SchedulesByTypeViewModel.UiEvent) {
        // Every event is delegated to the host activity; add and delete bookmark both call
        // openMenu and differ only in the integer passed.
        when(uiEvent) {
            is SchedulesByTypeViewModel.UiEvent.OpenTransitDetails -> parentActivity.openTransitDetails(uiEvent.transitId, uiEvent.poiId)
            is SchedulesByTypeViewModel.UiEvent.AddBookmark -> parentActivity.openMenu(uiEvent.data, 2)
            is SchedulesByTypeViewModel.UiEvent.DeleteBookmark -> parentActivity.openMenu(uiEvent.data, 3)
        }
    }
    // endregion

    interface InteractionListener {
        fun openScheduleSearchByLine()
    }

    // region TransitItemAdapter.OnItemClickListener implementation
    override fun onItemClick(item: TransitItemUiModel) {
        viewModel.onItemClick(item, schedulesType)
    }

    /**
     * The list button and the empty-state button both lead to the same tracked line search.
     */
    override fun onButtonClick() {
        openScheduleSearchByLine()
    }

    override fun onEmptyStateButtonClick() {
        openScheduleSearchByLine()
    }

    override fun onMenuClick(item: TransitItemUiModel) {
        // The view model picks the menu action and replies through uiEvent, which handleUiEvent
        // turns into an openMenu call.
        viewModel.determineActionMenuTypeForTransit(item)
    }
    // endregion

    // region CameraListener implementation
    override fun onCameraGestureMoveStarted(map: MapController) {
        //Show loading when user move the map
        viewModel.setLoadingState()
    }

    /**
     * Nothing happens when the camera settles; updates come through mapCenterLocation instead.
     */
    override fun onCameraIdle(map: MapController) = Unit

    /**
     * Delegates explicitly to the CameraListener default implementation.
     */
    override fun onCameraAnimationMoveStarted(
        controller: MapController,
    ) = super<MapViewModel.CameraListener>.onCameraAnimationMoveStarted(controller)
    // endregion

    // region SchedulesChildScrollable implementation
    override fun scrollToTop() {
        // Skipped when isSafe is false, because the autoCleared RecyclerView may already be
        // cleared.
        if (isSafe) {
            // Called before scrollToPosition(0), which jumps to the first item without animating.
            scheduleItemsRecyclerView.fling(0, 0)
            scheduleItemsRecyclerView.scrollToPosition(0)
        }
    }
    // endregion
}
