/*
 * Shows a list of schedule items from SchedulesFavoritesViewModel in a RecyclerView, and forwards
 * user actions to the host activity and parent fragment. onAttach resolves both hosts before any
 * click can reach them. onViewCreated builds the adapter and wires three observers: item lists go
 * to the adapter, the map centre location goes to the view model, and an account incentive event
 * opens a dialog. The view model's flow runs only between onResume and onPause.
 */
package fr.galrotec.feature.schedules.favorite.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.favorite.viewmodel.SchedulesFavoritesViewModel
import fr.galrotec.feature.schedules.home.ui.SchedulesChildFragmentListener
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.isSafe
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.schedules.home.ui.SchedulesChildScrollable
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.setupWithSchedulesItemAdapter
import javax.inject.Inject

@AndroidEntryPoint
class SchedulesFavoritesFragment : Fragment(R.layout.schedules_list_fragment),
    SchedulesChildScrollable, SchedulesItemAdapter.OnItemClickListener {

    @Inject lateinit var navigationManager: NavigationManager

    private var scheduleItemsRecyclerView by autoCleared<RecyclerView>()
    private var schedulesItemAdapter by autoCleared<SchedulesItemAdapter>()

    private val viewModel: SchedulesFavoritesViewModel by viewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    /**
     * Set in onAttach, so these hosts are ready before the view exists and before any click
     * handler runs.
     */
    private lateinit var parentFragment: InteractionListener
    private lateinit var parentActivity: SchedulesChildFragmentListener

    private fun showAccountIncentiveDialog() {
        activity?.run {
            navigationManager.showDialog(this, SchedulesAccountIncentiveDialogFragment())
            // Removing the observer after the first dialog stops later emissions from reopening it
            // on this view; onViewCreated registers it again for a new view.
            viewModel.accountIncentiveLive.removeObservers(viewLifecycleOwner)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time rather than at the
        // first click.
        parentActivity = context as? SchedulesChildFragmentListener
            ?: throw IllegalStateException("Parent activity with class ${context::class.java} does not implement ${SchedulesChildFragmentListener::class.java}")
        parentFragment = getParentFragment() as? InteractionListener
            ?: throw IllegalStateException("Parent fragment with class ${context::class.java} does not implement ${InteractionListener::class.java}")
    }

    /**
     * Both the regular button and the empty-state button trigger the same parent action.
     */
    override fun onButtonClick() {
        parentFragment.authenticateThenAddFavorite()
    }

    override fun onEmptyStateButtonClick() {
        parentFragment.authenticateThenAddFavorite()
    }

    override fun onItemClick(item: SchedulesItemUiModel) {
        // Only Transit items open a screen and are tracked; any other item type is ignored on
        // click.
        if (item is SchedulesItemUiModel.Transit) {
            parentActivity.openSchedulesTransit(item)
            viewModel.trackTransitFavoriteClick(item.stopAreaId)
        }
    }

    override fun onMenuClick(item: SchedulesItemUiModel) {
        parentActivity.openMenu(item, 1)
    }

    /**
     * Stopping before super.onPause mirrors onResume, which starts the flow after super, so the
     * flow runs only while the fragment is resumed.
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

        schedulesItemAdapter = SchedulesItemAdapter()
        scheduleItemsRecyclerView = view.findViewById(R.id.schedules_by_type)
        scheduleItemsRecyclerView.setupWithSchedulesItemAdapter(
            schedulesItemAdapter,
            false
        )
        schedulesItemAdapter.setOnItemClickListener(this)

        // Each emitted list replaces the adapter's contents through submitList.
        viewModel.uiModelsLive.observe(viewLifecycleOwner) { schedulesItemAdapter.submitList(it) }
        viewModel.accountIncentiveLive.observe(viewLifecycleOwner) { showAccountIncentiveDialog() }
        // The !! makes a null map centre throw, so this observer expects only non-null locations.
        mapViewModel.mapCenterLocation.observe(viewLifecycleOwner) { viewModel.onLocationChanged(it!!) }
    }

    override fun scrollToTop() {
        if (isSafe) {
            // The zero-velocity fling comes before the jump, and scrollToPosition(0) then brings
            // the first item into view.
            scheduleItemsRecyclerView.fling(0, 0)
            scheduleItemsRecyclerView.scrollToPosition(0)
        }
    }

    companion object {
        fun newInstance(): SchedulesFavoritesFragment = SchedulesFavoritesFragment()
    }

    /**
     * The parent fragment must implement this; onAttach enforces it.
     */
    interface InteractionListener {
        fun authenticateThenAddFavorite()
    }
}
