/*
 * Shows the perturbations for one transit line as a list, with an optional banner above it.
 * newInstance stores a line id and top padding as arguments, and onViewCreated reads them back.
 * The fragment then observes two view model LiveData streams, one for the banner and one for the
 * load state of the list, and asks the view model to load details for that line. Each load state
 * maps to one layout: loader, list, empty content or error. On start, the tracker logs one of two
 * screen events, depending on whether a line id is present.
 */
package fr.galrotec.feature.traffic.list.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.traffic.info.model.PerturbationInfoBannerUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationUiModel
import fr.galrotec.feature.traffic.list.R
import fr.galrotec.feature.traffic.list.databinding.FragmentTrafficLineSituationsBinding
import fr.galrotec.feature.traffic.list.tracker.TrafficListTracker
import fr.galrotec.feature.traffic.list.viewmodel.PerturbationsDetailViewModel
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.model.ErrorViewData
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.extras.WebExtras
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
internal class TrafficLineSituationsFragment : Hilt_TrafficLineSituationsFragment() {

    private val binding by FragmentViewBindingDelegate(this) {
        FragmentTrafficLineSituationsBinding.inflate(layoutInflater)
    }

    private val viewModel: PerturbationsDetailViewModel by viewModels()

    /**
     * The adapter lives as long as the fragment, not its view, so the same instance is reattached
     * each time the view is recreated.
     */
    private val adapter: TrafficLineSituationsAdapter =
        TrafficLineSituationsAdapter()

    @Inject
    lateinit var tracker: TrafficListTracker

    /**
     * Read once, on first access, and null when there are no arguments or no id under the key.
     */
    private val lineId: String? by lazy { arguments?.getString(EXTRA_LINE_ID) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A missing line id logs the user screen event, and any other value logs the line screen
        // event.
        when (lineId) {
            null -> tracker.trackUserPerturbationsDetailsScreen()
            else -> tracker.trackLinePerturbationsDetailsScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException with the key in the message when the id is absent.
        val lineId = checkNotNull(arguments?.getString(EXTRA_LINE_ID)) { "Missing argument $EXTRA_LINE_ID" }
        binding.alertPerturbationDetailsError.isVisible = false
        // Falls back to 0 when the key is absent, although newInstance always writes it.
        val paddingTop: Int = arguments?.getInt(EXTRA_PADDING_TOP, 0) ?: 0
        binding.alertPerturbationDetailsScrollableContent.apply {
            adapter = this@TrafficLineSituationsFragment.adapter
            // Only the top padding is replaced, and the other three sides keep their current
            // values.
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            val recyclerView = this
            // Clearing the adapter when the view lifecycle ends unregisters the RecyclerView from
            // the long-lived adapter, so the adapter stops referencing the destroyed view.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    recyclerView.adapter = null
                }
            })
        }
        observeDetails(lineId)
    }

    private fun observeDetails(lineId: String) {
        Timber.d("Activation auto-refresh")
        // Both observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again when it is recreated.
        viewModel.infoBannerLiveData.observe(viewLifecycleOwner, ::updateBanner)
        viewModel.perturbationDetailsLiveData.observe(
            viewLifecycleOwner,
            ::onAlertsUpdate
        )
        viewModel.requestPerturbationDetails(lineId)
    }

    private fun onAlertsUpdate(resourceAlerts: LoadStateData<List<PerturbationUiModel>>?) {
        if (resourceAlerts == null) return
        // Success is checked first, so a state with several flags set counts as success. Success
        // with null data shows the error, and success with an empty list shows the empty state. A
        // state with no flag set changes nothing.
        when {
            resourceAlerts.success -> resourceAlerts.data?.let { resourceAlertsData: List<PerturbationUiModel> ->
                if (resourceAlertsData.isEmpty()) {
                    showEmptyState()
                } else {
                    showPerturbations(resourceAlertsData)
                }
            } ?: showError()
            resourceAlerts.loading -> {
                // Only the loader is switched on here, so whatever list, empty or error view was
                // showing stays visible under it.
                binding.alertPerturbationDetailsLoader.isVisible = true
            }
            resourceAlerts.error -> {
                showError()
            }
        }
    }

    /**
     * Each show method sets all four views, so after any of them the loader is hidden and exactly
     * one of list, empty content or error is visible.
     */
    private fun showPerturbations(data: List<PerturbationUiModel>) {
        adapter.submitList(data)
        binding.alertPerturbationDetailsError.isVisible = false
        binding.alertPerturbationDetailsLoader.isVisible = false
        binding.alertPerturbationDetailsScrollableContent.isVisible = true
        binding.alertPerturbationDetailsEmptyContent.isVisible = false
    }

    private fun showEmptyState() {
        binding.alertPerturbationDetailsError.isVisible = false
        binding.alertPerturbationDetailsLoader.isVisible = false
        binding.alertPerturbationDetailsScrollableContent.isVisible = false
        binding.alertPerturbationDetailsEmptyContent.isVisible = true
    }

    private fun showError() {
        binding.alertPerturbationDetailsError.isVisible = true
        binding.alertPerturbationDetailsLoader.isVisible = false
        binding.alertPerturbationDetailsScrollableContent.isVisible = false
        binding.alertPerturbationDetailsEmptyContent.isVisible = false
        binding.alertPerturbationDetailsError.bindData(
            ErrorViewData(
                backgroundTintColor = R.color.white,
                iconRes = R.drawable.ic_perturbation_alert,
                titleRes = R.string.common_error,
                titleColorRes = R.color.ratp_alert_orange,
                errorMessageRes = R.string.account_management_error_loading_failed
            )
        )
    }

    private fun updateBanner(model: PerturbationInfoBannerUiModel?) {
        binding.alertPerturbationDetailsBanner.apply {
            // A null model hides the banner without touching its text or click listener.
            isVisible = model != null
            model?.let {
                setText(model.editorialMessage)
                setOnClickListener {
                    openWebPage(
                        model.editorialUrl
                    )
                }
            }
        }
    }

    private fun openWebPage(url: String) {
        // Nothing opens when the fragment is not attached and context is null.
        context?.let { context ->
            startActivity(
                CommonIntents.openWeb(
                    context,
                    WebExtras(
                        url = url,
                        themeId = R.style.Theme_Ratp_NewBlue
                    )
                )
            )
        }
    }

    companion object {
        private const val EXTRA_LINE_ID: String = "extra_line_id"
        private const val EXTRA_PADDING_TOP: String = "extra_padding_top"

        /**
         * paddingTop defaults to 0, and the fragment applies it as top padding on the list.
         */
        fun newInstance(lineId: String, paddingTop: Int = 0): TrafficLineSituationsFragment {
            val fragment = TrafficLineSituationsFragment()
            val args = Bundle()
            args.putString(EXTRA_LINE_ID, lineId)
            args.putInt(EXTRA_PADDING_TOP, paddingTop)
            fragment.arguments = args
            return fragment
        }
    }
}
