/*
 * A fragment for the order summary screen: a map behind, an action bar with a nav icon, and a
 * VehicleForHireOrderSummaryBottomSheet. The host activity must implement InteractionListener,
 * which onAttach enforces; taps on the sheet are routed to it. The offer comes from the arguments
 * set by newInstance. Window insets and network status both feed updateInsets, which lays out the
 * bar, icon and sheet offsets. Two sheet callbacks keep the status bar style and the map's bottom
 * padding in step with the sheet, and onDestroyView removes them.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui

import androidx.lifecycle.asLiveData
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireInitOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.offer.tracker.VehicleForHireOfferTracker
import fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel.VehicleForHireOffersViewModel
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.transition.ScaleIn
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.map.viewmodel.MapViewModel
import javax.inject.Inject
import androidx.transition.Slide
import androidx.transition.TransitionSet

@AndroidEntryPoint
class VehicleForHireOrderSummaryFragment : Hilt_VehicleForHireOrderSummaryFragment(R.layout.vehicle_for_hire_order_summary_fragment) {
    /**
     * Assigned in onAttach, so it is available from onViewCreated onward.
     */
    private lateinit var parentActivity: InteractionListener
    private lateinit var contentLayout: CoordinatorLayout
    private lateinit var statusBarBackground: View
    private lateinit var actionBar: ActionBarWidget
    private lateinit var navIcon: ImageView
    internal lateinit var orderSummaryBottomSheet: VehicleForHireOrderSummaryBottomSheet
    /**
     * The last top system inset received in onApplyInsets; it is 0 until the first inset pass.
     */
    internal var statusBarHeight: Int = 0

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var offerTracker: VehicleForHireOfferTracker
    private val mapViewModel by activityViewModels<MapViewModel>()

    private val offersViewModel by activityViewModels<VehicleForHireOffersViewModel>()

    interface InteractionListener {
        fun openPaymentMethods()

        fun openConfirmOrder()

        fun openAppConditions()

        fun openVendorConditions()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with a message naming the required interface, instead of failing
        // later at the first tap.
        try {
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity did not implement '${InteractionListener::class.java}'")
        }
    }

    override fun onDestroyView() {
        // Removing the callbacks stops the sheet's behavior from calling into this fragment after
        // its view is destroyed.
        orderSummaryBottomSheet.behavior.removeBottomSheetCallback(statusBarBottomSheetCallback)
        orderSummaryBottomSheet.behavior.removeBottomSheetCallback(paddingBottomSheetCallback)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the screen is tracked again each time it comes back to the
        // foreground.
        offerTracker.trackOrderSummaryScreen(offersViewModel.vehicleForHireExtras.vendorName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        contentLayout = view.findViewById(R.id.vfh_order_summary_content_layout)
        statusBarBackground = view.findViewById(R.id.vfh_order_summary_status_bar_background)
        actionBar = view.findViewById(R.id.vfh_order_summary_action_bar)
        navIcon = view.findViewById<ImageView>(R.id.vfh_order_summary_nav_icon).apply {
            setDebouncedOnClickListener { activity?.onBackPressed() }
        }
        orderSummaryBottomSheet =
            view.findViewById(R.id.vfh_order_summary_bottom_sheet)
        actionBar.title = offersViewModel.vehicleForHireExtras.vendorName
        actionBar.setBackAction { activity?.onBackPressed() }

        // Both callbacks are added per view and removed again in onDestroyView.
        orderSummaryBottomSheet.behavior.addBottomSheetCallback(statusBarBottomSheetCallback)
        orderSummaryBottomSheet.behavior.addBottomSheetCallback(paddingBottomSheetCallback)
        orderSummaryBottomSheet.setOnCardInfoClickListener { parentActivity.openPaymentMethods() }
        orderSummaryBottomSheet.setOnConditionsClickListener { parentActivity.openAppConditions() }
        orderSummaryBottomSheet.setOnVendorConditionsClickListener { parentActivity.openVendorConditions() }

        // Throws IllegalStateException when the arguments lack the offer, for example if the
        // fragment was not created through newInstance.
        val initializedOffer = checkNotNull(
            arguments?.getParcelable<VehicleForHireInitOrderUiModel.Offer>(ARG_INITIALIZED_OFFER),
        ) { "Missing initialized offer" }
        // Called once for each view creation, including recreation.
        offersViewModel.trackInitOrder()
        orderSummaryBottomSheet.setOnConfirmOrderClickListener {
            // Navigation is requested first, and the confirm click is tracked afterwards with the
            // vendor name and vehicle type.
            parentActivity.openConfirmOrder()
            offerTracker.trackOrderConfirmClick(offersViewModel.vehicleForHireExtras.vendorName, initializedOffer.vehicleType)
        }
        // Each mapReady emission recomputes the map padding from the sheet.
        mapViewModel.mapReady.observe(viewLifecycleOwner) { onMapReady() }

        // Each network status emission re-runs updateInsets with the new connection state.
        networkManager.networkStatus.asLiveData().observe(viewLifecycleOwner) { isConnected ->
            updateInsets(isConnected)
        }
        // The listener stores the status bar inset and reapplies the offsets whenever the insets
        // change.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout, ::onApplyInsets)

        offersViewModel.providerAssetsLive.observe(viewLifecycleOwner) { assets ->
            orderSummaryBottomSheet.setProviderLogo(assets)
        }
        // Fills the sheet from the parsed offer.
        orderSummaryBottomSheet.setSelectedOffer(initializedOffer)
    }

    private fun onMapReady() {
        // Waiting for pre-draw makes stateHeight use the sheet's measured height. With a 24 px
        // status bar and a 16 px icon margin, the map's top padding is 40 px.
        orderSummaryBottomSheet.doOnPreDraw {
            val topPadding = statusBarHeight + navIconMargin
            mapViewModel.setPadding(0, topPadding, 0, orderSummaryBottomSheet.stateHeight)
        }
    }

    private fun onApplyInsets(
        view: View,
        insets: WindowInsetsCompat,
    ) = insets.apply {
        // Stores the top inset and returns the insets unchanged, because apply returns its
        // receiver.
        statusBarHeight = systemWindowInsetTop
        updateInsets(networkManager.isConnected)
    }

    private fun updateInsets(isConnected: Boolean) {
        // The local value shadows the field: offline it is 0. For example, online with a 24 px
        // inset and a 56 px bar, appBarHeight is 80; offline it is 56.
        val statusBarHeight = if (isConnected) this.statusBarHeight else 0
        val appBarHeight = statusBarHeight + this.appBarHeight
        statusBarBackground.layoutParams.height = appBarHeight
        actionBar.setPadding(
            actionBar.paddingLeft,
            statusBarHeight,
            actionBar.paddingRight,
            actionBar.paddingBottom,
        )
        navIcon.updateMargins(top = statusBarHeight + navIconMargin)
        // The same height becomes the sheet's bottom margin, which stateHeight counts, and its
        // expanded offset, so the expanded sheet stops below the bar.
        orderSummaryBottomSheet.updateMargins(bottom = appBarHeight)
        orderSummaryBottomSheet.setExpandedOffset(appBarHeight)
        // Light status bar icons are requested unless the sheet is fully expanded.
        val statusBarLight =
            orderSummaryBottomSheet.behavior.state != BottomSheetBehavior.STATE_EXPANDED
        activity?.window?.setStatusBarLight(statusBarLight)
    }

    /**
     * Read from resources on each access instead of being cached.
     */
    private val appBarHeight: Int get() = resources.getDimensionPixelSize(R.dimen.action_bar_height)

    private val navIconMargin: Int get() = resources.getDimensionPixelSize(R.dimen.nav_icon_margin)

    private val statusBarBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
            bottomSheet: View,
            newState: Int,
        ) = Unit

        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float,
        ) {
            // Below the half-expanded ratio the bar is light. With a ratio of 0.5, an offset of
            // 0.3 gives light and 0.7 does not.
            val statusBarLight = slideOffset < orderSummaryBottomSheet.behavior.halfExpandedRatio
            activity?.window?.setStatusBarLight(statusBarLight)
        }
    }

    private val paddingBottomSheetCallback =
        PaddingBottomSheetCallback { padding -> mapViewModel.movePaddingBottom(padding) }

    /**
     * Animate the fragment's bottom sheet slide in/out
     */
    fun animateBottomSheetSlideInOut(): VehicleForHireOrderSummaryFragment {
        // The sheet slides from the bottom and the nav icon scales in on enter; only the sheet
        // slides out on exit.
        val slideTransition = Slide(Gravity.BOTTOM).addTarget(R.id.vfh_order_summary_bottom_sheet)
        val scaleInTransition = ScaleIn().addTarget(R.id.vfh_order_summary_nav_icon)
        val transitionSet = TransitionSet().addTransition(slideTransition).addTransition(scaleInTransition)
        enterTransition = transitionSet
        exitTransition = slideTransition
        // Returns this so the call can be chained after newInstance.
        return this
    }

    companion object {
        private const val ARG_INITIALIZED_OFFER = "ARG_INITIALIZED_OFFER"

        /**
         * Stores the offer under ARG_INITIALIZED_OFFER, the key that onViewCreated reads back as a
         * Parcelable.
         */
        fun newInstance(initializedOffer: VehicleForHireInitOrderUiModel.Offer) = VehicleForHireOrderSummaryFragment().apply {
            arguments = bundleOf(
                ARG_INITIALIZED_OFFER to initializedOffer,
            )
        }
    }
}

private const val initializedOfferArgument = "ARG_INITIALIZED_OFFER"
