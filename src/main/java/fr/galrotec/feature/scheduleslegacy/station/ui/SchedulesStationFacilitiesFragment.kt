/*
 * Shows a station's facilities in a RecyclerView built in code, fed by a view model scoped to the
 * host activity, so other fragments of that activity share the same instance. The view is created
 * bare, then onViewCreated attaches a TransitItemAdapter and, while started, collects the
 * facilities state, submitting a list only on success. scrollToTop lets a parent reset the list to
 * its first item.
 */
package fr.galrotec.feature.scheduleslegacy.station.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.scheduleslegacy.station.ui.model.StationFacilitiesUiState
import fr.galrotec.feature.scheduleslegacy.station.viewmodel.SchedulesStationViewModel
import fr.galrotec.feature.scheduleslegacy.utils.SchedulesChildScrollable
import fr.galrotec.feature.transit.widgets.TransitItemAdapter
import fr.galrotec.feature.transit.widgets.setupWithTransitItemAdapter
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.isSafe
import kotlinx.coroutines.flow.collectLatest

/**
 * The [Fragment] that displays a station's facilities, as part of the "facilities" tab.
 */
@AndroidEntryPoint
class SchedulesStationFacilitiesFragment :
    Hilt_SchedulesStationFacilitiesFragment(),
    SchedulesChildScrollable {

    /**
     * The [SchedulesStationViewModel] used here to get the station's facilities.
     */
    private val viewModel: SchedulesStationViewModel by activityViewModels()

    /**
     * The [RecyclerView] that contains this [Fragment]'s UI.
     */
    private var recyclerView: RecyclerView by autoCleared()

    /**
     * The [View] creating function, that builds the fragment's [RecyclerView].
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The RecyclerView is built directly rather than inflated from a layout, and is the
        // fragment's whole view.
        recyclerView = RecyclerView(requireContext())
        return recyclerView
    }

    /**
     * The [RecyclerView] configuration, and facilities observation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be in place before collection starts, because the collector below reads
        // it back with a cast to TransitItemAdapter.
        recyclerView.setupWithTransitItemAdapter(TransitItemAdapter(), false)

        launchWhenStarted {
            // collectLatest drops the handling of an older state as soon as a newer one arrives.
            viewModel.facilitiesStateFlow.collectLatest { uiState ->
                when (uiState) {
                    // Error and Loading do nothing, so whatever list was last submitted stays on
                    // screen.
                    StationFacilitiesUiState.Error,
                    StationFacilitiesUiState.Loading,
                    -> Unit
                    is StationFacilitiesUiState.Success -> {
                        val adapter = recyclerView.adapter as TransitItemAdapter
                        adapter.submitList(uiState.facilities)
                    }
                }
            }
        }
    }

    /**
     * @see SchedulesChildScrollable.scrollToTop
     */
    override fun scrollToTop() {
        if (isSafe) {
            recyclerView.fling(0, 0)
            // Jumps to the first item without animating the scroll.
            recyclerView.scrollToPosition(0)
        }
    }
}
