package fr.galrotec.feature.nextstops.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.NextStopsUiModel
import fr.galrotec.feature.nextstops.databinding.NextstopsFragmentBinding
import fr.galrotec.feature.nextstops.viewmodel.NextStopsViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.model.TrackedScreenView
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import fr.galrotec.library.navigation.extras.NextStopsExtras
import javax.inject.Inject
import timber.log.Timber

private const val IS_MODAL_EXTRA = "EXTRA_IS_MODAL"

@Deprecated("Use SchedulesStopPointFragment instead")
@AndroidEntryPoint
class NextStopsFragment : Hilt_NextStopsFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val binding: NextstopsFragmentBinding by FragmentViewBindingDelegate(this) {
        NextstopsFragmentBinding.inflate(layoutInflater)
    }


    private val viewModel: NextStopsViewModel by viewModels()

    private lateinit var nextStopsAdapter: NextStopsAdapter


    /**
     * The key must match the one written in newInstance. A null result makes onViewCreated finish
     * the activity instead of loading.
     */
    private val extras: NextStopsExtras? by lazy {
        arguments?.getParcelable("extra_next_stops")
    }

    private val isModal: Boolean by lazy {
        // getBoolean returns false when the key is absent, so this only throws when the fragment
        // has no arguments at all. Create it through newInstance so both keys are set.
        arguments?.getBoolean(IS_MODAL_EXTRA)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onStart() {
        super.onStart()
        analyticsManager.trackScreenView(TrackedScreenView.NEXT_STOPS)

        // Resume auto-refresh
        viewModel.resumeRefresh()
    }

    override fun onStop() {
        // Pause auto-refresh
        viewModel.pauseRefresh()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A common configuration for action bars
        activity?.let {
            if (isModal) {
                binding.nextstopsAppBar.setCloseAction { this.activity?.finish() }
            } else {
                binding.nextstopsAppBar.setupBackAction(it)
            }
        }

        binding.nextstopsAppBar.title = getString(R.string.next_stops_title)
        val context = view.context
        nextStopsAdapter = NextStopsAdapter(context) {
            viewModel.swapDirections()
        }
        binding.nextstopsRecyclerview.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = nextStopsAdapter
            // With the animator off, each refreshed list replaces the rows without change
            // animations.
            itemAnimator = null
        }

        extras?.let {
            loadStops(it)
        } ?: finishOnMissingExtras()
    }

    /**
     * Asks [viewModel] to load stops associated to an extra.
     *
     * @param extras Extra to load a list of next stops from
     */
    private fun loadStops(extras: NextStopsExtras) {
        // Observe the next stops sent by the view model
        viewModel.nextStops.observe(viewLifecycleOwner) {
            submitStops(it)
        }

        // ... and load data for this route/stop association
        viewModel.loadStopPointData(extras)
    }

    /**
     * Submits the list of next stops to [nextStopsAdapter].
     *
     * @param list List of stops to display
     */
    private fun submitStops(list: List<NextStopsUiModel>) {
        nextStopsAdapter.submitList(list)

        // We notify a refresh to talkback
        binding.nextstopsRecyclerview.announceForAccessibility(
            getString(R.string.next_stops_accessibility_refresh)
        )
    }

    private fun finishOnMissingExtras() {
        // Notify that we missed a necessary extra, don't need to display anything since
        // The finish() call below will cause the activity to change.
        Timber.e("Missing necessary extras")
        activity?.finish()
    }

    companion object {
        fun newInstance(nextStopsExtras: NextStopsExtras, isModal: Boolean = false): NextStopsFragment =
            NextStopsFragment().apply {
                arguments = bundleOf(
                    "extra_next_stops" to nextStopsExtras,
                    IS_MODAL_EXTRA to isModal
                )
            }
    }
}
