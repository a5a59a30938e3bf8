/*
 * Shows the details of one past ride identified by an order reference. The fragment takes that
 * reference from its arguments, asks the view model to load the order, then observes the view
 * model's UI model and redraws on each emission. Each state shows exactly one of three areas:
 * skeleton placeholders while loading, a template dialog on error, or the scrollable ride content
 * on success. The view fields are filled in by bindViews when the view is created, and the render
 * methods rely on them being bound. A successful render also wires the help button and sends a
 * tracking event.
 */
package fr.galrotec.feature.maas.history.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.history.R
import fr.galrotec.feature.maas.history.tracker.MaasHistoryTracker
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryDetailUiModel
import fr.galrotec.feature.maas.history.viewmodel.MaasHistoryDetailViewModel
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.TemplateDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.maas.ui.MaasRidePriceDetailView
import javax.inject.Inject

@AndroidEntryPoint
class MaasHistoryDetailFragment : Hilt_MaasHistoryDetailFragment(R.layout.fragment_maas_history_detail) {

    companion object {
        private const val ARG_ORDER_REFERENCE = "arg_order_reference"

        /**
         * Stores the order reference under the argument key. onViewCreated throws if that key is
         * missing, so creating the fragment without this factory fails as soon as the view is
         * built.
         */
        fun newInstance(orderReference: String) = MaasHistoryDetailFragment().apply {
            arguments = bundleOf(ARG_ORDER_REFERENCE to orderReference)
        }
    }

    private val viewModel by viewModels<MaasHistoryDetailViewModel>()

    @Inject lateinit var maasHistoryTracker: MaasHistoryTracker

    private var statusBar: View by autoCleared()
    private var actionBar: ActionBarWidget by autoCleared()
    private var templateDialogLayout: TemplateDialogLayout by autoCleared()
    private var nestedScrollView: NestedScrollView by autoCleared()
    private var skeletons: ViewGroup by autoCleared()
    private var providerLogo: ImageView by autoCleared()

    private var statusCancelled: TextView by autoCleared()
    private var status: TextView by autoCleared()
    private var rideInfo: TextView by autoCleared()
    private var rideStart: TextView by autoCleared()
    private var vehicleIcon: ImageView by autoCleared()

    private var orderReference: TextView by autoCleared()

    private var startGroup: ViewGroup by autoCleared()
    private var startAddress: TextView by autoCleared()
    private var startTime: TextView by autoCleared()
    private var durationAndDistance: TextView by autoCleared()

    private var destinationGroup: ViewGroup by autoCleared()
    private var destinationAddress: TextView by autoCleared()
    private var addressDivider: View by autoCleared()
    private var endTime: TextView by autoCleared()

    private var priceDetailView: MaasRidePriceDetailView by autoCleared()
    private var helpButton: View by autoCleared()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before anything else in this method, because every later step reads the view
        // fields assigned here.
        bindViews(view)
        setStatusBarAndAppearanceLightStyle(statusBar, StatusBarStyle.RSS)

        actionBar.setBackAction { activity?.onBackPressed() }

        // A missing or null reference throws an IllegalStateException instead of loading with an
        // empty value.
        val orderReference =
            arguments?.getString(ARG_ORDER_REFERENCE)
                ?: throw IllegalStateException(
                    "Parameter $ARG_ORDER_REFERENCE is required"
                )

        // Runs on every view creation, for example when the fragment comes back from the back
        // stack, so the order is requested again each time.
        viewModel.loadOrder(orderReference)

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // renderState only touches views that bindViews has assigned.
        viewModel.uiModelLiveData.observe(viewLifecycleOwner) { renderState(it) }
    }

    /**
     * Each lookup is typed by the field it is assigned to. An id that points at a view of another
     * type fails with a cast error here, before any rendering happens.
     */
    private fun bindViews(view: View) {
        statusBar = view.findViewById(R.id.maas_history_detail_status_bar)
        actionBar = view.findViewById(R.id.maas_history_detail_action_bar)
        templateDialogLayout = view.findViewById(R.id.maas_history_detail_template_layout)
        nestedScrollView = view.findViewById(R.id.maas_history_detail_scrollview)
        skeletons = view.findViewById(R.id.maas_history_detail_skeleton)
        providerLogo = view.findViewById(R.id.maas_header_provider_logo)

        statusCancelled = view.findViewById(R.id.maas_history_detail_status_cancelled)
        status = view.findViewById(R.id.maas_history_detail_status)
        rideInfo = view.findViewById(R.id.maas_history_detail_ride_info)
        rideStart = view.findViewById(R.id.maas_history_detail_ride_date)
        vehicleIcon = view.findViewById(R.id.maas_history_detail_vehicle_icon)

        orderReference = view.findViewById(R.id.maas_history_detail_order_reference)

        startGroup = view.findViewById(R.id.maas_history_detail_segment_origin)
        startAddress = view.findViewById(R.id.ride_completed_segment_start_address)
        startTime = view.findViewById(R.id.ride_completed_segment_start_time)
        durationAndDistance = view.findViewById(R.id.ride_completed_segment_duration)

        destinationGroup = view.findViewById(R.id.maas_history_detail_segment_destination)
        destinationAddress = view.findViewById(R.id.ride_completed_segment_arrival_address)
        endTime = view.findViewById(R.id.ride_completed_segment_arrival_time)
        addressDivider = view.findViewById(R.id.maas_history_detail_address_divider)

        priceDetailView = view.findViewById(R.id.maas_history_detail_price_view)

        helpButton = view.findViewById(R.id.maas_history_detail_help_button)
    }

    /**
     * Glide is tied to the view's context, and the request places the image directly into the
     * given ImageView.
     */
    private fun loadImage(view: ImageView, url: String) {
        Glide.with(view.context).load(url).into(view)
    }

    private fun renderState(model: MaasHistoryDetailUiModel) {
        // Dispatches on the state type. Each branch sets the visibility of all three areas, so the
        // screen never keeps leftovers from the previous state.
        return when (model) {
            MaasHistoryDetailUiModel.Loading -> showLoading()
            is MaasHistoryDetailUiModel.Success -> showSuccess(model)
            is MaasHistoryDetailUiModel.Error -> showError(model)
        }
    }

    private fun showLoading() {
        templateDialogLayout.isGone = true
        nestedScrollView.isGone = true
        skeletons.isVisible = true
    }

    private fun showError(error: MaasHistoryDetailUiModel.Error) {
        // The template is bound before it is made visible, so it never appears with the content of
        // an earlier error.
        templateDialogLayout.bind(error.templateUiModel)
        templateDialogLayout.isVisible = true
        nestedScrollView.isGone = true
        skeletons.isGone = true
    }

    private fun showSuccess(success: MaasHistoryDetailUiModel.Success) {
        templateDialogLayout.isGone = true
        nestedScrollView.isVisible = true
        skeletons.isGone = true
        loadImage(providerLogo, success.providerLogoUrl)
        // Builds the logo's accessibility text from the provider name, because the image on its
        // own carries no readable label.
        providerLogo.contentDescription = getString(fr.galrotec.library.maas.ui.R.string.maas_provider_logo_accessibility, success.providerName)

        statusCancelled.isVisible = success.isCancelled
        status.text = success.rideType
        // Visibility follows null only. The text is still assigned when it is null, which clears
        // anything shown before.
        rideInfo.isVisible = success.rideInfo != null
        rideInfo.text = success.rideInfo
        rideStart.text = success.rideDate

        vehicleIcon.apply {
            // When there is no icon URL the icon is hidden and no load starts. Otherwise it is
            // shown first and then filled by Glide.
            if (success.vehicleIconUrl == null) {
                isGone = true
            } else {
                isVisible = true
                loadImage(vehicleIcon, success.vehicleIconUrl)
            }
        }

        orderReference.text = success.orderReference

        // Null and empty count the same here. With an origin of "" the whole start group is
        // hidden, including the start time, even if startDate has a value.
        val hasOriginAddress = !success.originAddress.isNullOrEmpty()
        startGroup.isVisible = hasOriginAddress
        startAddress.text = success.originAddress
        startTime.text = success.startDate

        durationAndDistance.apply {
            text = success.durationAndDistance
            // Hidden on its own, separately from the start group's visibility, whenever the text
            // is null or empty.
            isVisible = !success.durationAndDistance.isNullOrEmpty()
        }

        val hasDestinationAddress = !success.destinationAddress.isNullOrEmpty()
        destinationGroup.isVisible = hasDestinationAddress
        destinationAddress.text = success.destinationAddress
        endTime.text = success.endDate

        // Shown if at least one address exists. For example, with no origin but a destination, the
        // divider stays visible while the start group is hidden.
        addressDivider.isVisible = hasOriginAddress || hasDestinationAddress

        priceDetailView.bind(success.priceDetailUiModel)

        // The lambda reads viewModel.faqUrl when the button is clicked, not when the screen
        // renders. It is registered again on every success emission.
        helpButton.setDebouncedOnClickListener {
            loadCustomTab(viewModel.faqUrl)
        }

        // Runs on every Success emission, so a repeated emission or a recreated view reports the
        // screen again.
        maasHistoryTracker.trackHistoryDetailScreen(success.providerName)
    }
}
