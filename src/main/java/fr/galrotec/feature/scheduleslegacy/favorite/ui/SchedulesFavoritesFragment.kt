/*
 * Shows the user's saved schedule bookmarks in a list and passes clicks to a fragment-scoped view
 * model, which replies with events that the fragment turns into calls on the hosting activity.
 * Both the activity and the parent fragment must implement listener interfaces, checked in
 * onAttach. The view model's item flow is started on resume and stopped on pause. Its events and
 * bookmark lists are collected in blocks launched through launchWhenStarted. Map center changes
 * from the activity-shared map view model are forwarded as location updates.
 */
package fr.galrotec.feature.scheduleslegacy.favorite.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.favorite.viewmodel.SchedulesFavoritesViewModel
import fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesChildFragmentListener
import fr.galrotec.feature.scheduleslegacy.home.ui.model.ScheduleBookmarkTrackingData
import fr.galrotec.feature.scheduleslegacy.utils.SchedulesChildScrollable
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.feature.transit.widgets.TransitItemAdapter
import fr.galrotec.feature.transit.widgets.setupWithTransitItemAdapter
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.isSafe
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
internal class SchedulesFavoritesFragment : SchedulesFavoritesFragmentBase(R.layout.schedules_list_fragment),
    SchedulesChildScrollable, TransitItemAdapter.OnItemClickListener {


    /**
     * Assigned in onAttach, so any use before attach throws on the uninitialized lateinit.
     */
    private lateinit var parentActivity: SchedulesChildFragmentListener
    private lateinit var parentFragment: InteractionListener

    @Inject
    lateinit var navigationManager: NavigationManager

    private var scheduleItemsRecyclerView by autoCleared<RecyclerView>()
    private var transitItemAdapter by autoCleared<TransitItemAdapter>()

    /**
     * Scoped to this fragment, whereas mapViewModel is shared with the activity and its other
     * fragments.
     */
    private val viewModel by viewModels<SchedulesFavoritesViewModel>()

    private val mapViewModel by activityViewModels<MapViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with an exception instead of leaving the listener unset.
        parentActivity = context as? SchedulesChildFragmentListener
            ?: error("Parent activity with class ${context.javaClass} does not implement ${SchedulesChildFragmentListener::class.java}")

        parentFragment = getParentFragment() as? InteractionListener
            ?: error("Parent fragment with class ${context.javaClass} does not implement ${InteractionListener::class.java}")
    }

    interface InteractionListener {
        fun addFavorite()
    }

    /**
     * Both this button and the empty-state button lead to the parent fragment's add-favorite flow.
     */
    override fun onButtonClick() {
        parentFragment.addFavorite()
    }

    override fun onEmptyStateButtonClick() {
        parentFragment.addFavorite()
    }


    override fun onItemClick(item: TransitItemUiModel) {
        viewModel.onItemClick(item)
    }

    override fun onMenuClick(item: TransitItemUiModel) {
        viewModel.onMenuClick(item)
    }

    /**
     * The flow is stopped before super.onPause and restarted after super.onResume, so it is only
     * started while the fragment is resumed.
     */
    override fun onPause() {
        viewModel.stopUiModelsFlow()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startUiModelsFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup schedules recyclerView
        transitItemAdapter = TransitItemAdapter()
        scheduleItemsRecyclerView = view.findViewById(R.id.schedules_by_type)
        scheduleItemsRecyclerView.setupWithTransitItemAdapter(transitItemAdapter, false)

        // Routes item and menu clicks back to onItemClick and onMenuClick, which forward them to
        // the view model.
        transitItemAdapter.onItemClickListener = this

        launchWhenStarted({
            viewModel.eventFlow.collectLatest {
                handleUiEvent(it)
            }
        }, {
            // With collectLatest, a newer list cancels the previous list's collector block if that
            // block has not finished.
            viewModel.schedulesBookmarksFlow.collectLatest { transitItemAdapter.submitList(it) }
        })

        mapViewModel.mapCenterLocation.observe(viewLifecycleOwner) { position ->
            viewModel.onLocationChanged(position!!)
        }
    }

    /**
     * Written as an expression, so the when must cover every UiEvent subtype; menu opening and
     * detail navigation are both delegated to the parent activity.
     */
    internal fun handleUiEvent(uiEvent: SchedulesFavoritesViewModel.UiEvent) = when (uiEvent) {
        is SchedulesFavoritesViewModel.UiEvent.DeleteFavorite -> {
            parentActivity.openMenu(ScheduleBookmarkTrackingData(uiEvent.transitId), 1)
        }

        is SchedulesFavoritesViewModel.UiEvent.OpenTransitDetails -> {
            parentActivity.openTransitDetails(uiEvent.transitId, uiEvent.poiId)
        }
    }

    override fun scrollToTop() {
        // Scrolling happens only when isSafe holds and is skipped silently otherwise.
        if (isSafe) {
            scheduleItemsRecyclerView.fling(0, 0)
            scheduleItemsRecyclerView.scrollToPosition(0)
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment's data comes entirely from its view models.
         */
        fun newInstance() = SchedulesFavoritesFragment()
    }
}
