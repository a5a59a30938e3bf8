/*
 * Shows a station's facilities as a list: the fragment builds a bare RecyclerView as its whole
 * view, attaches a SchedulesItemAdapter once the view exists, then collects the activity-scoped
 * view model's facilities state while started and hands each successful list to the adapter.
 * scrollToTop lets a parent pager reset the list to its first item.
 */
package fr.galrotec.feature.schedules.station.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.schedules.station.ui.model.StationFacilitiesUiState
import fr.galrotec.feature.schedules.station.viewmodel.SchedulesStationViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.isSafe
import fr.galrotec.library.schedules.home.ui.SchedulesChildScrollable
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter
import fr.galrotec.library.schedules.home.ui.setupWithSchedulesItemAdapter
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class SchedulesStationFacilitiesFragment : Hilt_SchedulesStationFacilitiesFragment(),
    SchedulesChildScrollable {

    /**
     * Scoped to the host activity, so this fragment reads the same view model instance as the
     * activity's other fragments.
     */
    private val viewModel: SchedulesStationViewModel by activityViewModels()

    private var recyclerView by autoCleared<RecyclerView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recyclerView = RecyclerView(requireContext())
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be in place before collection starts, because the success branch casts
        // recyclerView.adapter to SchedulesItemAdapter.
        recyclerView.setupWithSchedulesItemAdapter(SchedulesItemAdapter(), false)

        // collectLatest drops the handling of an older state when a newer one arrives; only
        // Success changes what is shown.
        launchWhenStarted {
            viewModel.facilitiesStateFlow.collectLatest { state ->
                when (state) {
                    StationFacilitiesUiState.Error -> {
                    }
                    StationFacilitiesUiState.Loading -> {
                    }
                    is StationFacilitiesUiState.Success -> {
                        (recyclerView.adapter as SchedulesItemAdapter).submitList(state.facilities)
                    }
                }
            }
        }
    }

    override fun scrollToTop() {
        if (isSafe()) {
            recyclerView.fling(0, 0)
            // scrollToPosition jumps straight to the first item without animating.
            recyclerView.scrollToPosition(0)
        }
    }
}
