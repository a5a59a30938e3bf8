/*
 * Shows the finished-ride screen: a map under a bottom sheet of ride details, an action bar and a
 * nav icon, and every exit from it finishes the host activity. onViewCreated binds the views,
 * wires the sheet callbacks and button listeners, then observes network status, window insets, map
 * readiness and the ride-completed model. The network observer and the insets listener both call
 * updateLayoutForConnection. It reads topWindowInset, which only the insets listener writes, so
 * the status bar inset is applied only after that listener has run. The map's bottom padding
 * follows the sheet through PaddingBottomSheetCallback, and an initial padding is pushed before
 * the sheet's next draw once the map is ready.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import androidx.lifecycle.asLiveData
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.ui.showErrorDialog
import fr.galrotec.feature.maas.common.viewmodel.MaasFaqViewModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideCompletedUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideCompletedViewModel
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideViewModel
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject

@AndroidEntryPoint
class VehicleForHireRideCompletedFragment : Hilt_VehicleForHireRideCompletedFragment(R.layout.vehicle_for_hire_ride_completed_fragment) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var rideTracker: VehicleForHireRideTracker

    /**
     * Bottom sheet half expanded ratio.
     */
    private var halfExpandedRatio = 0f

    /**
     * Static layouts.
     */
    private var contentLayout: CoordinatorLayout by autoCleared()

    /**
     * Activity-scoped, so this view model instance is shared with other fragments of the same
     * activity.
     */
    private val mapViewModel by activityViewModels<MapViewModel>()
    private val rideViewModel by activityViewModels<VehicleForHireRideViewModel>()

    /**
     * View models.
     */
    private val rideCompletedViewModel by viewModels<VehicleForHireRideCompletedViewModel>()
    /**
     * Activity-scoped like the map and ride models, while the ride-completed model is scoped to
     * this fragment alone.
     */
    private val faqViewModel by activityViewModels<MaasFaqViewModel>()

    /**
     * Top system window inset, applied to the layout only while connected.
     */
    private var topWindowInset: Int = 0

    /**
     * Read from resources on every access, so it is only valid while the fragment is attached.
     */
    private val navIconMargin: Int
        get() = resources.getDimensionPixelSize(R.dimen.nav_icon_margin)

    /**
     * Screen widgets.
     */
    private var statusBarBackground: View by autoCleared()
    private var actionBar: ActionBarWidget by autoCleared()
    private var navIcon: ImageView by autoCleared()
    private var rideCompletedBottomSheet: VehicleForHireRideCompletedBottomSheet by autoCleared()

    /**
     * Moves the map bottom padding along with the bottom sheet.
     */
    private val paddingBottomSheetCallback = PaddingBottomSheetCallback { mapViewModel.movePaddingBottom(it) }

    /**
     * Bottom sheet callback used to toggle status bar content color, used to ensure
     * contrast for status bar when bottom sheet covers it.
     */
    private val statusBarBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // The offset is 0 when collapsed and 1 when fully expanded. With a ratio of 0.5, an offset
        // of 0.3 gives a light status bar and 0.8 gives a dark one.
        override fun onSlide(view: View, slideOffset: Float) {
            // Light status bar below the half expanded ratio, dark status bar above it.
            activity?.window?.setStatusBarLight(slideOffset < halfExpandedRatio)
        }

        override fun onStateChanged(view: View, newState: Int) {
            // Do nothing.
        }
    }

    /**
     * Update layout according to network connection status :
     * - put action bar and bottom sheet at expected position.
     */
    private fun updateLayoutForConnection(isConnected: Boolean) {
        // While offline the inset is ignored, so the action bar and sheet sit flush with the top
        // of the content.
        val topMargin = if (isConnected) {
            topWindowInset
        } else {
            0
        }

        // With an action bar height of 56px and a 24px inset this is 80px when connected and 56px
        // when offline.
        val actionBarOffset = actionBarHeight + topMargin

        val statusBarBackgroundLayoutParam = statusBarBackground.layoutParams
        // The status bar background spans the inset plus the action bar, so it sits behind both.
        statusBarBackgroundLayoutParam.height = actionBarOffset

        actionBar.updatePadding(top = topMargin)
        navIcon.updateMargins(top = topMargin + navIconMargin)

        // The bottom margin and the expanded offset get the same value, so the fully expanded
        // sheet stops just below the action bar.
        rideCompletedBottomSheet.updateMargins(bottom = actionBarOffset)
        rideCompletedBottomSheet.setExpandedOffset(actionBarOffset)
    }

    /**
     * Setup bottom sheet:
     * - Add FAQ action.
     * - Add done action.
     */
    private fun setupBottomSheet(): VehicleForHireRideCompletedBottomSheet {
        rideCompletedBottomSheet.apply {
            // Each call adds callbacks to the behavior's list. They run in the order added on
            // every slide.
            behavior.addBottomSheetCallback(statusBarBottomSheetCallback)
            behavior.addBottomSheetCallback(paddingBottomSheetCallback)

            setOnHelpButtonClickListener {
                this@VehicleForHireRideCompletedFragment.loadCustomTab(faqViewModel.faqUrl)
            }

            setDoneButtonClickListener {
                // The vendor name is tracked before the activity is finished.
                rideTracker.trackRideCompletedDoneClick(rideViewModel.vehicleForHireRideExtras.vendorName)
                activity?.finish()
            }
        }

        return rideCompletedBottomSheet
    }

    /**
     * Update UI with a new given model.
     */
    private fun updateUi(uiModel: RideCompletedUiModel) {
        when (uiModel) {
            is RideCompletedUiModel.Error -> {
                // Dismissing the error dialog also closes the screen, so an error never leaves it
                // open.
                activity?.showErrorDialog(navigationManager) { dialog, _ ->
                    dialog.dismiss()
                    activity?.finish()
                }
            }
            is RideCompletedUiModel.RideCompletedDataUiModel -> rideCompletedBottomSheet.setRideData(uiModel)
        }
    }

    private val actionBarHeight: Int
        get() = resources.getDimensionPixelSize(R.dimen.action_bar_height)

    /**
     * Runs on every start, not once. The status is null if rideStatusLive has not emitted yet.
     */
    override fun onStart() {
        super.onStart()
        val vendorName = rideViewModel.vehicleForHireRideExtras.vendorName
        val activeServiceOrderStatus = rideViewModel.rideStatusLive.value?.newStatus
        rideTracker.trackRideInProgressScreen(vendorName, activeServiceOrderStatus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rideViewModel.trackRideCompletion()

        // Move map padding once the map is ready.
        mapViewModel.mapReady.observe(viewLifecycleOwner) {
            // Runs again on each emission of mapReady, and each run schedules a fresh pre-draw
            // padding update.
            onMapReady()
        }

        contentLayout = view.findViewById(R.id.vfh_ride_completed_content_layout)

        statusBarBackground = view.findViewById(R.id.vfh_ride_completed_status_bar_background)

        /*
         * Setup action bar.
         */
        actionBar = view.findViewById(R.id.vfh_ride_completed_action_bar)

        actionBar.setCloseAction {
            activity?.finish()
        }

        /*
         * Setup nav icon.
         */
        navIcon = view.findViewById(R.id.vfh_ride_completed_nav_icon)

        navIcon.setDebouncedOnClickListener {
            activity?.finish()
        }

        /*
         * Setup bottom sheet.
         */
        rideCompletedBottomSheet = view.findViewById(R.id.vfh_ride_completed_bottom_sheet)
        // Read before the callbacks are added, so onSlide always compares against the sheet's
        // configured ratio.
        halfExpandedRatio = rideCompletedBottomSheet.behavior.halfExpandedRatio
        setupBottomSheet()

        // The network status flow is observed through the view lifecycle, so updates stop when the
        // view is destroyed.
        networkManager.networkStatus.asLiveData().observe(viewLifecycleOwner) { isConnected ->
            updateLayoutForConnection(isConnected)
        }

        // Apply window insets listener.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets ->
            topWindowInset = insets.systemWindowInsetTop
            // Reads the current connection state directly, so a new inset is applied without
            // waiting for the next network emission.
            updateLayoutForConnection(networkManager.isConnected)

            // Returning the insets unchanged lets child views receive them too.
            return@setOnApplyWindowInsetsListener insets
        }

        // The observer is registered before listenToOrderCompletedStatus is called.
        rideCompletedViewModel.rideCompletedLive.observe(viewLifecycleOwner) { uiModel ->
            updateUi(uiModel)
        }

        rideCompletedViewModel.listenToOrderCompletedStatus()
    }

    /**
     * Applies the map padding right before the bottom sheet is next drawn.
     */
    private fun onMapReady() {
        // Runs once, just before the next draw, when the sheet has its laid-out size.
        rideCompletedBottomSheet.doOnPreDraw {
            // With a 24px inset and a 16px nav icon margin, the map's top padding is 40px.
            val topPadding = topWindowInset + navIconMargin

            // Horizontal padding stays 0. The bottom value is taken from the sheet's current
            // position through the same callback that moves it on slide.
            mapViewModel.movePadding(
                0,
                topPadding,
                0,
                paddingBottomSheetCallback.getPaddingBottom(rideCompletedBottomSheet)
            )
        }
    }
}
