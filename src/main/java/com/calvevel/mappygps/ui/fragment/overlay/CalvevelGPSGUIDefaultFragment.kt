/*
 * Drives the on-screen navigation overlay: an instruction view, a sub-header, a speed layout and a
 * bottom sheet that swaps between a settings fragment and a content fragment supplied by the host.
 * onViewCreated sets up the bottom sheet, registers click listeners and attaches LiveData
 * observers on activity-scoped navigation and map view models and fragment-scoped settings,
 * day/night and connectivity view models. Each observer pushes updates into the bound views.
 * Swapping the sheet's content is a two-step sequence: a click handler collapses the sheet and
 * sets one of three pending flags, and the collapse callback reads that flag to load the other
 * content and expand again. While an arrival is shown, arrivalShown keeps the sheet collapsed and
 * the icons hidden.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvevel.map.MapUtils
import com.calvevel.calvevel_navigation_log.logs.INavigationLogManager
import com.calvevel.calvevel_navigation_log.logs.NavigationLogManager
import com.calvevel.mappygps.CalvevelGPSHostInterface
import com.calvevel.mappygps.CalvevelGPSUtils
import com.calvevel.mappygps.R
import com.calvevel.mappygps.controller.event.ICalvevelGpsEventManager
import com.calvevel.mappygps.controller.event.calvevelGpsEventManager
import com.calvevel.mappygps.databinding.GpsViewDefaultCalvevelGuiBinding
import com.calvevel.mappygps.model.event.CalvevelGpsEvent
import com.calvevel.mappygps.ui.fragment.arrival.ArrivalGPSDefaultFragment
import com.calvevel.mappygps.ui.fragment.settings.GpsSettingsFragment
import com.calvevel.mappygps.ui.fragment.settings.GpsSettingsFragmentListener
import com.calvevel.mappygps.ui.view.subHeader.RouteLegChooserCallback
import com.calvevel.mappygps.utils.GPSSoundPoolHelper
import com.calvevel.mappygps.utils.formatter.CalvevelDistanceFormatter
import com.calvevel.mappygps.viewmodel.connectivity.ConnectivityViewModel
import com.calvevel.mappygps.viewmodel.map.NavigationMapViewModel
import com.calvevel.mappygps.viewmodel.map.model.TrackingMode
import com.calvevel.mappygps.viewmodel.navigation.NavigationGPSViewModel
import com.calvevel.mappygps.viewmodel.navigation.model.AlternativeRoute
import com.calvevel.mappygps.viewmodel.navigation.model.NavigationGPSStatus
import com.calvevel.mappygps.viewmodel.navigation.model.TripProgress
import com.calvevel.mappygps.viewmodel.navigation.model.TripSession
import com.calvevel.mappygps.viewmodel.night.DayNightViewModel
import com.calvevel.mappygps.viewmodel.settings.SettingsViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import com.mapbox.navigation.ui.R as MapboxUiR

/**
 * Default CalvevelGPS UI fragment
 */
class CalvevelGPSGUIDefaultFragment : Fragment(), GpsSettingsFragmentListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so views are not held past the view
     * lifecycle. Callbacks that can fire after the view is gone use binding? instead of
     * requireBinding.
     */
    private var binding: GpsViewDefaultCalvevelGuiBinding? = null
    /**
     * Throws a NullPointerException if read outside the onCreateView..onDestroyView window.
     */
    private val requireBinding: GpsViewDefaultCalvevelGuiBinding
        get() = binding!!
    /**
     * Assigned in setupBottomSheet during onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException, and the back callback from onAttach reads it.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<NestedScrollView>

    /**
     * Delayed coroutine launched on ACTION_UP that switches the camera back to tracking. It is
     * cancelled by any new touch, so only the last release can re-center.
     */
    private var recenterJob: Job? = null
    /**
     * True from showArrival until the next showBegin. While true it blocks sheet dragging and the
     * reopen logic in onSheetCollapsed, hides the recenter and custom icons, and puts text on the
     * close button.
     */
    private var arrivalShown: Boolean = false
    /**
     * Kept so the same observer instance can be removed when traffic is turned off.
     */
    private var fasterRouteObserver: Observer<AlternativeRoute>? = null
    // Sheet was collapsed by deselecting settings: only reset the sheet once collapsed
    private var settingsReopenPending = false
    // Sheet was collapsed to switch from the custom content to the settings
    private var customReopenPending = false
    // Sheet was collapsed to switch from the settings to the custom content
    private var customSheetPending = false
    /**
     * Resolved in onAttach. Null when neither the parent fragment nor the activity implements
     * CalvevelGPSHostInterface; in that case no custom sheet content is ever shown.
     */
    private var calvevelGPSHost: CalvevelGPSHostInterface? = null

    /**
     * The activityViewModels instances are shared with the activity and its other fragments. The
     * viewModels instances below are scoped to this fragment alone.
     */
    private val navigationViewModelLazy = activityViewModels<NavigationGPSViewModel>()
    private val navigationMapViewModelLazy = activityViewModels<NavigationMapViewModel>()
    private val settingsViewModelLazy = viewModels<SettingsViewModel>()
    private val dayNightViewModelLazy = viewModels<DayNightViewModel>()

    /**
     * Lazy because requireContext only works once the fragment is attached. getInstanceOrNull can
     * yield null, so every use goes through ?.
     */
    private val navigationLogManagerLazy = lazy {
        NavigationLogManager.getInstanceOrNull(requireContext(), CalvevelGPSUtils.isRelease())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the activity, so a hosting fragment wins when both
        // implement the interface.
        val calvevelGPSHostInterface = when {
            parentFragment is CalvevelGPSHostInterface -> parentFragment as CalvevelGPSHostInterface
            activity is CalvevelGPSHostInterface -> activity as CalvevelGPSHostInterface
            else -> null
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher removes the callback
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With the sheet expanded, back only collapses the sheet and is consumed here.
                if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    // The callback disables itself so that activity.onBackPressed reaches the next
                    // callback or the default handling instead of coming back here. It is
                    // re-enabled right after so the next back press is intercepted again.
                    isEnabled = false
                    activity?.onBackPressed()
                    isEnabled = true
                }
            }
        })
        this.calvevelGPSHost = calvevelGPSHostInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = GpsViewDefaultCalvevelGuiBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. It reserves map padding sized from the marker
        // dimensions and forces camera tracking again.
        postEvent(CalvevelGpsEvent.Page.Display())
        updateMapPadding(
            resources.getDimensionPixelSize(R.dimen.gps_marker_navigation_margin_bottom),
            resources.getDimensionPixelOffset(R.dimen.gps_marker_navigation_size)
        )
        navigationMapViewModel.updateCameraTracking(TrackingMode.TRACKING)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation, loads the default sheet content: the custom fragment when the host
        // supplies a bottom sheet icon, otherwise settings. After recreation the child fragment
        // manager restores the fragment that was already in the container.
        if (savedInstanceState == null) {
            when(calvevelGPSHost?.bottomSheetIcon) {
                null -> showSettingsFragment()
                else -> showCustomFragment()
            }
        }
        // Must run first, because later steps read the lateinit sheetBehavior (for example,
        // updateRecenterVisibility sets its state).
        requireBinding.setupBottomSheet()
        requireBinding.setupSettingsClick()
        requireBinding.setupCustomImageClick()
        requireBinding.setupCloseButton()
        requireBinding.observeBannerInstructions()
        requireBinding.observeSwitchNextLeg()
        requireBinding.observeBehavior()
        requireBinding.observeCameraMode()
        requireBinding.manageConnectivity()
        requireBinding.observeControlZone()
        requireBinding.observeItineraryUpdated()
        requireBinding.observeTrafficEnabled()
        requireBinding.observeNightTime()
        requireBinding.observeOffRoute()
        requireBinding.observeNavigationStatus()
        requireBinding.observeTrafficAndSpeed()
        requireBinding.observeTripProgress()
        requireBinding.observeTripSession()
        requireBinding.observeLowEmission()

        // Log writing is switched on only once the overlay view exists.
        navigationLogManager?.enableWrite = true
    }

    /**
     * Required by GpsSettingsFragmentListener. The dispatcher callback registered in onAttach does
     * the real back handling.
     */
    override fun onBackPressed() {
        // do nothing, we handle and do the default behavior on back pressed directly
    }

    /**
     * These delegates read the Lazy holders declared above. Kotlin initializes properties in
     * declaration order, so the holders must come first or the delegate would see null.
     */
    private val navigationViewModel: NavigationGPSViewModel by navigationViewModelLazy
    private val navigationMapViewModel: NavigationMapViewModel by navigationMapViewModelLazy
    private val settingsViewModel: SettingsViewModel by settingsViewModelLazy
    private val dayNightViewModel: DayNightViewModel by dayNightViewModelLazy
    private val navigationLogManager: INavigationLogManager? by navigationLogManagerLazy

    private fun GpsViewDefaultCalvevelGuiBinding.setupBottomSheet() {
        // The behavior belongs to the NestedScrollView that holds the sheet content.
        sheetBehavior = BottomSheetBehavior.from(bottomSheetView.gpsHudContentBottomSheet)
        // Day styling applied up front. applyNightMode overwrites the same backgrounds, tints and
        // close-button drawable whenever the day/night LiveData emits.
        bottomSheetView.gpsHudContentBottomSheet.setBackgroundResource(MapboxUiR.color.cui_white)

        val color = ContextCompat.getColor(requireContext(), MapboxUiR.color.cui_white)
        val trashDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), MapboxUiR.drawable.cui_generic_remove)
        trashDrawable?.setTint(color)

        with(bottomSheetView.fragmentGpsClose) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(trashDrawable, null, null, null)
            setTextColor(color)
            setBackgroundResource(R.drawable.gps_background_button_close_day)
        }
        sheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Reacts only to dragging, collapsed and expanded. Other states such as settling fall
            // through the when without effect.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // During arrival, any drag snaps the sheet back to collapsed. The return
                        // skips the rest of the callback.
                        if (arrivalShown) {
                            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            return
                        }
                    }

                    // binding? because the behavior can report a state change after the view has
                    // been destroyed.
                    BottomSheetBehavior.STATE_COLLAPSED -> binding?.onSheetCollapsed()
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding?.run {
                            // The close button stays non-clickable while the sheet is open.
                            // onSheetCollapsed makes it clickable again.
                            bottomSheetView.fragmentGpsClose.isClickable = false
                            // Expanded with neither icon selected means the user dragged the sheet
                            // open. The icon matching the content loaded by default is selected:
                            // custom (with a POI-on-route click event) when the host supplies an
                            // icon, otherwise settings.
                            if (!bottomSheetView.fragmentGpsSettingsImage.isSelected && !bottomSheetView.fragmentGpsCustomImage.isSelected) {
                                calvevelGPSHost?.bottomSheetIcon?.let {
                                    bottomSheetView.fragmentGpsCustomImage.isSelected = true
                                    postEvent(CalvevelGpsEvent.Click.GPSPoiOnRoute())
                                } ?: run {
                                    bottomSheetView.fragmentGpsSettingsImage.isSelected = true
                                }
                            }
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                binding?.run {
                    // Between collapsed and expanded, slideOffset runs from 0 to 1, so the close
                    // button fades out as the separator fades in. For example, 0.25 gives the
                    // close button alpha 0.75 and the separator 0.25.
                    bottomSheetView.fragmentGpsClose.alpha = 1 - slideOffset
                    bottomSheetView.gpsBottomSeparatorView.alpha = slideOffset
                }
            }
        })
    }

    /**
     * Does nothing without a host map fragment. The padding is computed inside the async
     * map-controller callback, so it is applied later, once the controller is available.
     */
    private fun updateMapPadding(
        paddingBottom: Int,
        height: Int,
        animate: Boolean = false
    ) {
        (calvevelGPSHost?.calvevelMapFragment)?.let { calvevelMapFragment ->
            calvevelMapFragment.getMapControllerAsync { mapController ->
                val mapHeight = calvevelMapFragment.view?.height ?: return@getMapControllerAsync
                val ctx = calvevelMapFragment.context ?: return@getMapControllerAsync
                val resources = ctx.resources
                val mapMetaDataOverlayMarginLeft =
                    resources.getDimensionPixelSize(R.dimen.gps_margin_left_meta_data_overlay)
                val mapMetaDataOverlayMarginTop =
                    resources.getDimensionPixelSize(R.dimen.gps_margin_top_meta_data_overlay)
                val mapMetaDataOverlayMarginRight =
                    resources.getDimensionPixelSize(R.dimen.gps_margin_right_meta_data_overlay)
                val mapMetaDataOverlayMarginBottom =
                    resources.getDimensionPixelSize(R.dimen.gps_margin_bottom_meta_data_overlay)

                val minPaddingWithMap =
                    resources.getDimensionPixelSize(R.dimen.gps_min_padding_with_map)
                val finalPadding = minPaddingWithMap
                // Map height minus twice paddingBottom minus height. For example, a 2000 px map
                // with paddingBottom 100 and height 150 gives 2000 − 200 − 150 = 1650. It is
                // passed as the second array entry; the other entries are the minimum padding, the
                // minimum padding again, and 0.
                val finalPaddingForBottom = mapHeight - paddingBottom * 2 - height

                MapUtils.setMapPaddingAccordingToParent(
                    mapController, animate,
                    calvevelMapFragment.view,
                    null, null, null, null,
                    intArrayOf(finalPadding, finalPaddingForBottom, finalPadding, 0)
                )

                calvevelMapFragment.setMapMetaDataOverlayMargin(
                    mapMetaDataOverlayMarginLeft,
                    mapMetaDataOverlayMarginTop,
                    mapMetaDataOverlayMarginRight,
                    mapMetaDataOverlayMarginBottom
                )
                calvevelMapFragment.updateMapMetaDataOverlayDirection(30)
            }
        }
    }

    /**
     * The event manager is resolved through the delegate on each call, and the event is triggered
     * on it right away.
     */
    private fun postEvent(event: CalvevelGpsEvent) {
        val eventManager: ICalvevelGpsEventManager by calvevelGpsEventManager()
        eventManager.trigger(event)
    }

    /**
     * The mode argument is not consulted. Visibility depends only on shouldCenterCamera, and the
     * recenter button is never offered while an arrival is shown.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.onNavigationCameraModeChanged(cameraMode: Int) {
        val enableRecenter = navigationMapViewModel.shouldCenterCamera()
        updateRecenterVisibility(enableRecenter && !arrivalShown)
    }

    /**
     * Toggles the custom icon's selection, then acts on the first matching case. Newly selected
     * with the sheet collapsed: load the custom content and expand. Deselected with the sheet
     * expanded: collapse. Selected while settings is also selected: the sheet shows settings and
     * must be swapped.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.onCustomImageClick(view: View) {
        bottomSheetView.fragmentGpsCustomImage.isSelected =
            !bottomSheetView.fragmentGpsCustomImage.isSelected

        when {
            (bottomSheetView.fragmentGpsCustomImage.isSelected && sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) -> {
                expandCustomSheet()
                postEvent(CalvevelGpsEvent.Click.GPSPoiOnRoute())
            }

            (bottomSheetView.fragmentGpsCustomImage.isSelected.not() && sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) -> sheetBehavior.state =
                BottomSheetBehavior.STATE_COLLAPSED

            (bottomSheetView.fragmentGpsSettingsImage.isSelected && bottomSheetView.fragmentGpsCustomImage.isSelected) -> {
                // Settings is deselected and the sheet collapsed with customSheetPending set, so
                // that onSheetCollapsed loads the custom content and expands again. A settings
                // click event reporting false is then posted.
                bottomSheetView.fragmentGpsSettingsImage.isSelected = false
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                customSheetPending = true

                postEvent(
                    CalvevelGpsEvent.Click.GPSSettings(
                        bottomSheetView.fragmentGpsSettingsImage.isSelected
                    )
                )
            }
        }
    }

    /**
     * Sets the same tracking mode that the auto-recenter job applies after a touch.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.onRecenterClick(view: View) {
        navigationLogManager?.addEvent(" Recenter click")
        navigationMapViewModel.updateCameraTracking(TrackingMode.TRACKING)
    }

    /**
     * Decides what happens after every collapse. Pending flags come first: settingsReopenPending
     * just clears itself and falls through to the reset. customReopenPending opens settings and
     * customSheetPending opens custom content, both returning before the reset.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.onSheetCollapsed() {
        bottomSheetView.fragmentGpsClose.isClickable = true

        // During arrival the sheet stays collapsed with no reset, but the close button above is
        // still re-enabled.
        if (arrivalShown) return

        if (settingsReopenPending) {
            settingsReopenPending = false
        } else if (customReopenPending) {
            expandSettingsSheet()
            return
        } else if (customSheetPending) {
            expandCustomSheet()
            return
        } else {
            // Collapse by drag or back with an icon still selected. performClick runs that icon's
            // click handler, which deselects it and posts its event. The sheet is already
            // collapsed, so no further branch fires, and resetSheetState then restores the default
            // content. With no icon selected, nothing is reset.
            when {
                bottomSheetView.fragmentGpsSettingsImage.isSelected -> bottomSheetView.fragmentGpsSettingsImage
                bottomSheetView.fragmentGpsCustomImage.isSelected -> bottomSheetView.fragmentGpsCustomImage
                else -> return
            }.performClick()
        }
        resetSheetState()
    }

    /**
     * Clears both selections and loads the same default content that onViewCreated chooses, based
     * on whether the host supplies a bottom sheet icon.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.resetSheetState() {
        bottomSheetView.fragmentGpsSettingsImage.isSelected = false
        bottomSheetView.fragmentGpsCustomImage.isSelected = false
        when (calvevelGPSHost?.bottomSheetIcon) {
            null -> showSettingsFragment()
            else -> showCustomFragment()
        }
        settingsReopenPending = false
    }

    /**
     * Expansion waits for the transaction to commit, so the sheet opens with the new content in
     * place. If settings is already present, it expands at once. The flag is cleared immediately,
     * even though expansion may happen later.
     */
    private fun expandSettingsSheet() {
        showSettingsFragment {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        customReopenPending = false
    }

    /**
     * Same pattern as expandSettingsSheet, but for the host's content and the customSheetPending
     * flag.
     */
    private fun expandCustomSheet() {
        showCustomFragment {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        customSheetPending = false
    }

    /**
     * Time gain is current minus alternative duration, floored at MIN_FASTER_ROUTE_SECONDS. For
     * example, 1800 s vs 1650 s gives max(60, 150) = 150. A 20 s gain shows as 60. If either
     * duration is null, the gain is 0.
     */
    private fun onFasterRouteFound(fasterRoute: AlternativeRoute) {
        val currentRouteSeconds = fasterRoute.current.duration()
        val newRouteSeconds = fasterRoute.alternative.duration()

        val timeGainInSeconds: Int = if (currentRouteSeconds != null && newRouteSeconds != null) {
            val differenceInSeconds = (currentRouteSeconds - newRouteSeconds).toInt()
            max(MIN_FASTER_ROUTE_SECONDS, differenceInSeconds)
        } else {
            0
        }

        // Plays a bip, then lets the sub-header offer the alternative. Accepting it calls
        // acceptFasterRoute on the shared navigation view model.
        GPSSoundPoolHelper.getInstance().playBipSound(context)
        requireBinding.subHeaderView.onFasterRouteFound(
            fasterRoute.alternative,
            timeGainInSeconds
        ) { navigationViewModel.acceptFasterRoute() }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.setupSettingsClick() {
        bottomSheetView.fragmentGpsSettingsImage.setOnClickListener { view -> onSettingsClick(view) }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.setupCustomImageClick() {
        bottomSheetView.fragmentGpsCustomImage.setOnClickListener { view -> onCustomImageClick(view) }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.setupCloseButton() {
        bottomSheetView.fragmentGpsClose.setOnClickListener { view -> onCloseClick(view) }
    }

    /**
     * Ignored while the fragment is not visible. Otherwise it toggles the settings selection,
     * posts the new state, then acts on the first matching case, mirroring onCustomImageClick.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.onSettingsClick(view: View) {
        if (!isVisible) return
        bottomSheetView.fragmentGpsSettingsImage.isSelected =
            !bottomSheetView.fragmentGpsSettingsImage.isSelected
        postEvent(CalvevelGpsEvent.Click.GPSSettings(bottomSheetView.fragmentGpsSettingsImage.isSelected))
        when {
            (bottomSheetView.fragmentGpsSettingsImage.isSelected && sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) -> expandSettingsSheet()
            (bottomSheetView.fragmentGpsSettingsImage.isSelected.not() && sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) -> {
                // settingsReopenPending tells onSheetCollapsed that this collapse was requested,
                // so it only resets the sheet instead of re-clicking an icon.
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                settingsReopenPending = true
            }

            (calvevelGPSHost?.bottomSheetIcon != null && (bottomSheetView.fragmentGpsSettingsImage.isSelected && bottomSheetView.fragmentGpsCustomImage.isSelected)) -> {
                // Reachable only when the host supplies an icon and both icons are selected,
                // meaning custom content is open. It deselects custom and collapses with
                // customReopenPending set, so onSheetCollapsed then opens settings.
                bottomSheetView.fragmentGpsCustomImage.isSelected = false
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                customReopenPending = true
            }
        }
    }

    /**
     * Looks up settings by its class simple name. replace removes whatever occupies
     * fragment_gps_bottom, so switching from custom content drops that fragment. Coming back later
     * creates a new instance.
     */
    private fun showSettingsFragment(doOnCommit: (() -> Unit)? = null) {
        if (childFragmentManager.findFragmentByTag(GpsSettingsFragment::class.simpleName) == null) {
            val transaction = childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_gps_bottom,
                    GpsSettingsFragment.newInstance(true, true),
                    GpsSettingsFragment::class.simpleName
                )
            // runOnCommit runs the action only after the transaction has executed. commit itself
            // is asynchronous.
            if (doOnCommit != null) {
                transaction.runOnCommit { doOnCommit() }
            }
            transaction.commit()
        } else {
            doOnCommit?.invoke()
        }
    }

    /**
     * Returns without running doOnCommit when there is no host. The !! requires the host to supply
     * bottomSheetIcon; onViewCreated and resetSheetState take this path only when it does. The
     * factory builds a new content fragment each time the tag is missing.
     */
    private fun showCustomFragment(doOnCommit: (() -> Unit)? = null) {
        if (childFragmentManager.findFragmentByTag(CUSTOM_FRAGMENT_TAG) == null) {
            val host = calvevelGPSHost ?: return

            val transaction = childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_gps_bottom,
                    host.bottomSheetIcon!!.iconContent.contentFragmentFactory.invoke(),
                    CUSTOM_FRAGMENT_TAG
                )
            if (doOnCommit != null) {
                transaction.runOnCommit { doOnCommit() }
            }
            transaction.commit()
        } else {
            doOnCommit?.invoke()
        }
    }
    /**
     * arrivalShown is set first so that updateCloseButton adds the close text. The icons are
     * hidden, the sheet is collapsed and nested scrolling is disabled. The arrival fragment slides
     * in over the sub-header even if state has already been saved.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.showArrival(trip: TripProgress.Arrival) {
        arrivalShown = true
        instructionView.showDistanceText(false)
        bottomSheetView.fragmentGpsSettingsImage.visibility = View.GONE
        bottomSheetView.fragmentGpsCustomImage.visibility = View.GONE
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetView.gpsHudContentBottomSheet.isNestedScrollingEnabled = false
        updateCloseButton()
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.gps_enter_from_top,
                R.anim.gps_exit_slide_top
            ).replace(subHeaderArrivalContainer.id, ArrivalGPSDefaultFragment.newInstance(), ArrivalGPSDefaultFragment.TAG)
            .commitAllowingStateLoss()

        postEvent(CalvevelGpsEvent.Publisher.ArrivalToDestination())
    }

    /**
     * Speed updates are skipped unless both settings and behavior enable the speedometer. The
     * remaining duration and distance are truncated to Int for the ETA display.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.updateRoute(trip: TripProgress.Route) {
        instructionView.updateDistanceWith(trip.progress)

        if (isSpeedometerEnabled()) {
            gpsSpeedLayout.updateSpeed(trip.speedInfo)
        }

        subHeaderView.updateJourney(trip)

        subHeaderView.updateETAInfo(
            trip.progress.durationRemaining.toInt(),
            trip.progress.distanceRemaining.toInt()
        )
    }

    /**
     * Returns a new instance on every call, so each observer registration gets its own object.
     */
    private fun buildFasterRouteObserver(): Observer<AlternativeRoute> {
        return Observer { route ->
            onFasterRouteFound(route)
        }
    }

    /**
     * Clears arrivalShown and removes the arrival fragment if present. It does not restore the
     * icons hidden by showArrival; updateRecenterVisibility and applyNightMode do that when they
     * next run.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.showBegin(trip: TripProgress.Begin) {
        arrivalShown = false
        updateCloseButton()
        childFragmentManager.findFragmentByTag(ArrivalGPSDefaultFragment.TAG)?.let {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.gps_enter_from_top,
                    R.anim.gps_exit_slide_top
                ).remove(it)
                .commitAllowingStateLoss()
        }
        instructionView.showDistanceText(true)

        // Falls back to CalvevelDistanceFormatter when the trip options carry none. The same
        // instance is shared by the instruction view and the sub-header.
        val formatter = trip.option.distanceFormatter ?: CalvevelDistanceFormatter()
        instructionView.setDistanceFormatter(formatter)
        subHeaderView.setDistanceFormatter(formatter)
        subHeaderView.setTimeFormatter(trip.option.timeFormatType)

        subHeaderView.resetTimeline()
    }

    /**
     * Goes through activity back, so the dispatcher callback from onAttach handles it first. It
     * collapses an expanded sheet, or otherwise forwards back to the activity.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.onCloseClick(view: View) {
        postEvent(CalvevelGpsEvent.Click.GPSClose())
        activity?.onBackPressed()
    }

    /**
     * Text appears only at arrival. The end padding then switches to the wider dimension to make
     * room for it. With no context, only the text is updated.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.updateCloseButton() {
        bottomSheetView.fragmentGpsClose.text = if (arrivalShown) getString(R.string.gps_close) else ""
        if (context == null) return
        val basePadding = resources.getDimensionPixelSize(R.dimen.gps_close_padding)
        val end = if (arrivalShown) resources.getDimensionPixelSize(R.dimen.gps_close_with_text_padding_end) else basePadding
        bottomSheetView.fragmentGpsClose.setPadding(basePadding, basePadding, end, basePadding)
    }

    /**
     * Showing recenter collapses the sheet and hides settings. The custom icon becomes INVISIBLE,
     * keeping its layout space, when the host supplies one, and GONE otherwise. Hiding recenter
     * brings the icons back only outside arrival.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.updateRecenterVisibility(shouldCenterCamera: Boolean) {
        updateCloseButton()
        if (shouldCenterCamera) {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetView.fragmentGpsNavigationRecenter.visibility = View.VISIBLE
            bottomSheetView.fragmentGpsSettingsImage.visibility = View.GONE
            bottomSheetView.fragmentGpsCustomImage.visibility = if (calvevelGPSHost?.bottomSheetIcon == null) View.GONE else View.INVISIBLE
        } else {
            bottomSheetView.fragmentGpsNavigationRecenter.visibility = View.GONE
            if (!arrivalShown) {
                bottomSheetView.fragmentGpsSettingsImage.visibility = View.VISIBLE
                if (calvevelGPSHost?.bottomSheetIcon != null) {
                    bottomSheetView.fragmentGpsCustomImage.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Forwards the day/night flag to the three child views, restyles the bottom sheet and logs the
     * change.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.onNightModeChanged(isNightTime: Boolean) {
        subHeaderView.onNightModeChanged(isNightTime)
        instructionView.onNightModeChanged(isNightTime)
        gpsSpeedLayout.onNightModeChanged(isNightTime)
        applyNightMode(isNightTime)
        navigationLogManager?.addEvent("[${this@CalvevelGPSGUIDefaultFragment.javaClass.simpleName}] nightMode Theme location isNightMode $isNightTime")
    }

    /**
     * Chooses each day/night resource pair up front. Close-button text and its trash icon use
     * white by day and marine blue at night.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.applyNightMode(isNightTime: Boolean) {
        val footerBackgroundColor =
            if (isNightTime) R.color.footer_background_color_night else R.color.footer_background_color_day
        val bottomSeparatorRes =
            if (isNightTime) R.drawable.gps_background_button_night else R.drawable.gps_background_button_day
        val settingsTintColor =
            if (isNightTime) R.color.gps_selector_icon_gps_settings_button_tint_night else R.color.gps_selector_icon_gps_settings_button_tint
        val closeDrawableRes =
            if (isNightTime) R.drawable.gps_background_button_close_night else R.drawable.gps_background_button_close_day
        val textColor = if (isNightTime) R.color.gps_marine_blue else MapboxUiR.color.cui_white

        bottomSheetView.root.setBackgroundResource(footerBackgroundColor)

        with(bottomSheetView) {
            fragmentGpsSettingsImage.setTintRes(settingsTintColor)
            fragmentGpsSettingsImage.setBackgroundResource(bottomSeparatorRes)

            // This sets the custom icon to VISIBLE when the host gives one, unless arrival is
            // shown or the recenter button is displayed.
            calvevelGPSHost?.bottomSheetIcon?.let {
                if (!arrivalShown && fragmentGpsNavigationRecenter.visibility != View.VISIBLE) {
                    fragmentGpsCustomImage.visibility = View.VISIBLE
                }
                fragmentGpsCustomImage.contentDescription =
                    it.iconDescription.contentDescription
                fragmentGpsCustomImage.setImageDrawable(it.iconDescription.iconDrawable)
                fragmentGpsCustomImage.setTintRes(settingsTintColor)
                fragmentGpsCustomImage.setBackgroundResource(bottomSeparatorRes)
            } ?: run {
                fragmentGpsCustomImage.visibility = View.GONE
            }
        }

        // The trash icon gets the same tint as the close text, so both match in either mode.
        val finalColor = ContextCompat.getColor(root.context, textColor)
        val trashDrawable: Drawable? =
            ContextCompat.getDrawable(root.context, MapboxUiR.drawable.cui_generic_remove)
        trashDrawable?.setTint(finalColor)
        bottomSheetView.fragmentGpsClose.setCompoundDrawablesRelativeWithIntrinsicBounds(
            trashDrawable,
            null,
            null,
            null
        )
        bottomSheetView.fragmentGpsClose.setTextColor(finalColor)
        bottomSheetView.fragmentGpsClose.setBackgroundResource(closeDrawableRes)

        bottomSheetView.fragmentGpsNavigationRecenter.setBackgroundResource(
            if (isNightTime) R.drawable.gps_background_gps_my_location_night else R.drawable.gps_background_gps_my_location
        )
        bottomSheetView.recenterImageview.setTintRes(
            if (isNightTime) MapboxUiR.color.cui_white else MapboxUiR.color.cui_grey_2
        )
        bottomSheetView.recenterTextview.setTextColor(
            ContextCompat.getColor(requireContext(), if (isNightTime) MapboxUiR.color.cui_white else MapboxUiR.color.cui_grey_2)
        )
    }

    /**
     * Both conditions must be true. A null value in either LiveData counts as disabled.
     */
    private fun isSpeedometerEnabled(): Boolean {
        return settingsViewModel.isSpeedShown().value == true &&
                navigationViewModel.behavior.value?.shouldShowSpeedometer() == true
    }

    /**
     * INVISIBLE rather than GONE, so the speed layout keeps its space.
     */
    private fun setSpeedometerVisible(enabled: Boolean) {
        requireBinding.run {
            gpsSpeedLayout.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeBannerInstructions() {
        navigationViewModel.bannerInstructions.observe(viewLifecycleOwner) {
            instructionView.updateBannerInstructionsWith(it)
        }
    }

    /**
     * The sub-header's next-leg action is forwarded to the shared view model.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.observeSwitchNextLeg() {
        subHeaderView.setNextLegCallback(object : RouteLegChooserCallback {
            override fun navigateNextRouteLeg() {
                navigationViewModel.navigateNextRouteLeg()
            }
        })
        navigationViewModel.switchToNextLegInfo.observe(viewLifecycleOwner) { info ->
            val currentProfile = info?.routeLegProgress?.routeLeg?.provider()
            val nextProfile = info?.nextLegProvider
            // Next-leg info is shown only for a switch between different walk and bike profiles.
            // Walk to bike shows it; walk to walk or walk to car does not, and leaves the current
            // state untouched. Null info or a null current profile hides it.
            if (info != null && currentProfile != null) {
                if (currentProfile != nextProfile && (currentProfile == "walk" || currentProfile == "bike") && (nextProfile == "walk" || nextProfile == "bike")) {
                    subHeaderView.requestShowNextLegInfo(info.nextLegProvider)
                }
            } else {
                subHeaderView.requestHideNextLegInfo()
            }
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeBehavior() {
        navigationViewModel.behavior.observe(viewLifecycleOwner) {
            // A behavior change re-evaluates the speedometer, which also depends on the speed
            // setting.
            setSpeedometerVisible(isSpeedometerEnabled())
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeCameraMode() {
        bottomSheetView.fragmentGpsNavigationRecenter.setOnClickListener { view -> onRecenterClick(view) }
        navigationMapViewModel.cameraMode.observe(viewLifecycleOwner) { mode ->
            onNavigationCameraModeChanged(mode)
        }

        // Touches are ignored until a trip session has started.
        navigationMapViewModel.mapTouchEvent.observe(viewLifecycleOwner) { motionEvent ->
            if (!navigationViewModel.isTripSessionStarted()) return@observe
            when (motionEvent.action) {
                // Any press or drag frees the camera and cancels a pending recenter, so it cannot
                // snap back mid-gesture.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    navigationMapViewModel.updateCameraTracking(TrackingMode.FREE)
                    recenterJob?.cancel()
                    recenterJob = null
                }

                // On release, any earlier job is cancelled. If the map view model allows
                // auto-recenter, tracking resumes after TOUCH_RECENTER_DELAY_MS (5 s) unless a new
                // touch cancels it first. The job runs in the fragment's lifecycleScope.
                MotionEvent.ACTION_UP -> {
                    recenterJob?.cancel()
                    val shouldReCenterAutoCamera = navigationMapViewModel.shouldReCenterAutoCamera()
                    if (shouldReCenterAutoCamera) {
                        recenterJob = lifecycleScope.launch {
                            delay(TOUCH_RECENTER_DELAY_MS)
                            navigationMapViewModel.updateCameraTracking(TrackingMode.TRACKING)
                        }
                    }
                }
            }
        }
    }

    /**
     * The connectivity view model is scoped to this fragment and observes the fragment's
     * lifecycle. The error banner shows when either location or network is missing, and every
     * status is logged.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.manageConnectivity() {
        val connectivityViewModelLazy = viewModels<ConnectivityViewModel>()
        lifecycle.addObserver(connectivityViewModelLazy.value)
        connectivityViewModelLazy.value.connectionStatus.observe(viewLifecycleOwner) { status ->
            subHeaderView.showConnectionErrorDetected(!status.hasLocation || !status.hasNetworkConnection)
            navigationLogManager?.addEvent("[${this@CalvevelGPSGUIDefaultFragment.javaClass.simpleName}] connectionStatus location ${status.hasLocation} hasNetworkConnection ${status.hasNetworkConnection}")
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeControlZone() {
        // Control-zone alerts show only while the speedometer is enabled. Otherwise, or when the
        // zone is null, any alert is dismissed.
        navigationViewModel.controlZone.observe(viewLifecycleOwner) { controlZone ->
            if (controlZone != null && isSpeedometerEnabled()) {
                subHeaderView.showDangerZoneAlert(controlZone.message, controlZone.progress)
            } else {
                subHeaderView.dismissDangerZoneAlert()
            }
        }
    }

    /**
     * Acts only when behavior exists and asks for ETA alerts, and only when both durations are
     * known.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.observeItineraryUpdated() {
        navigationViewModel.itineraryUpdated.observe(viewLifecycleOwner) { routeProgress ->
            val behavior = navigationViewModel.behavior.value ?: return@observe
            if (behavior.shouldAlertRouteEtaChanged()) {
                val newDurationSeconds = routeProgress.alternative.duration()
                val previousDurationSeconds = routeProgress.current.duration()
                if (newDurationSeconds != null && previousDurationSeconds != null) {
                    // diff = new − previous. For example, +400 s (≥ 300) bips and reports an
                    // increase. −350 s bips and reports a 350 s reduction. +120 s only shows that
                    // the itinerary was updated.
                    val diffDurationSeconds = (newDurationSeconds - previousDurationSeconds).toInt()
                    if (diffDurationSeconds >= ETA_CHANGE_THRESHOLD_SECONDS) {
                        GPSSoundPoolHelper.getInstance().playBipSound(context)
                        subHeaderView.onEtaIncreased(diffDurationSeconds)
                    } else if(diffDurationSeconds <= -ETA_CHANGE_THRESHOLD_SECONDS) {
                        GPSSoundPoolHelper.getInstance().playBipSound(context)
                        // the diff is negative send as positive for display
                        subHeaderView.onEtaReduced(-diffDurationSeconds)
                    } else {
                        // ETA variation below the threshold: only tell that the itinerary has been updated
                        subHeaderView.showItineraryUpdated()
                    }
                }
            }
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeTrafficEnabled() {
        // true registers a new faster-route observer and stores it. false removes the stored one
        // and clears the field.
        settingsViewModel.isTrafficEnabled().observe(viewLifecycleOwner) { isTrafficEnabled ->
            fasterRouteObserver = if (isTrafficEnabled) {
                buildFasterRouteObserver().also { observer ->
                    navigationViewModel.fasterRouteFound.observe(viewLifecycleOwner, observer)
                }
            } else {
                fasterRouteObserver?.let {
                    navigationViewModel.fasterRouteFound.removeObserver(it)
                }
                null
            }
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeOffRoute() {
        // Any off-route emission forces the ETA to be shown, whatever its value.
        navigationViewModel.offRoute.observe(viewLifecycleOwner) {
            subHeaderView.forceShowEta()
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeNavigationStatus() {
        // A failed start request or a missing user location stops navigation. Other request errors
        // show the service error, and success dismisses it. Other statuses are ignored.
        navigationViewModel.navigationGPSStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                is NavigationGPSStatus.Success -> subHeaderView.dismissServiceErrorDetected()
                is NavigationGPSStatus.Error.Request -> {
                    if (status.typeRequest == NavigationGPSStatus.TypeRequest.START) {
                        navigationViewModel.stop()
                    } else {
                        subHeaderView.showServiceErrorDetected()
                    }
                }

                is NavigationGPSStatus.Error.NoUserLocation -> navigationViewModel.stop()
                else -> return@observe
            }
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeNightTime() {
        dayNightViewModel.isNightTime().observe(viewLifecycleOwner) { isNightTime ->
            onNightModeChanged(isNightTime)
        }
    }

    /**
     * A second observer on the same traffic LiveData, independent of the faster-route observer,
     * toggles the journey display in the sub-header.
     */
    private fun GpsViewDefaultCalvevelGuiBinding.observeTrafficAndSpeed() {
        settingsViewModel.isTrafficEnabled().observe(viewLifecycleOwner) { enabled ->
            subHeaderView.displayJourney(enabled)
            subHeaderView.onUpdateTrafficEnabled(enabled)
        }

        // A speed setting change re-evaluates the speedometer together with behavior.
        settingsViewModel.isSpeedShown().observe(viewLifecycleOwner) {
            setSpeedometerVisible(isSpeedometerEnabled())
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeTripProgress() {
        // The stored begin trip is applied at once, before the tripProgress observer delivers
        // anything.
        navigationViewModel.navigationBegan?.let { trip ->
            showBegin(trip)
        }
        navigationViewModel.tripProgress.observe(viewLifecycleOwner) { trip ->
            when (trip) {
                is TripProgress.Begin -> showBegin(trip)
                is TripProgress.Route -> updateRoute(trip)
                is TripProgress.Arrival -> showArrival(trip)
            }
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeTripSession() {
        // Views change only when the session asks for it. A stopped session also needs a route
        // before the sub-header is reset and the speed layout hidden.
        navigationViewModel.tripSession.observe(viewLifecycleOwner) { tripSession ->
            when (tripSession) {
                is TripSession.Started -> {
                    if (tripSession.updateView) {
                        instructionView.visibility = View.VISIBLE
                        subHeaderView.visibility = View.VISIBLE
                        subHeaderView.onTripSessionStarted()
                    }
                }
                is TripSession.Stopped -> {
                    if (tripSession.updateView && tripSession.hasRoute) {
                        subHeaderView.onTripSessionStopped()
                        gpsSpeedLayout.visibility = View.INVISIBLE
                    }
                }
                else -> return@observe
            }
        }
    }

    private fun GpsViewDefaultCalvevelGuiBinding.observeLowEmission() {
        // Only a true value acts; false leaves the sub-header as it is.
        navigationViewModel.lowEmission.observe(viewLifecycleOwner) { isLowEmission ->
            if (isLowEmission) {
                subHeaderView.onLowEmissionZoneDetected()
            }
        }
    }

    companion object {
        /**
         * Floor for the time gain shown when a faster route is found.
         */
        private const val MIN_FASTER_ROUTE_SECONDS = 60
        /**
         * Minimum ETA change, in seconds, for an increase or reduction to be announced.
         */
        private const val ETA_CHANGE_THRESHOLD_SECONDS = 300
        /**
         * Delay after the last touch release before the camera resumes tracking.
         */
        private const val TOUCH_RECENTER_DELAY_MS = 5000L
        /**
         * Child fragment tag under which the host-provided sheet content is added and looked up.
         */
        private const val CUSTOM_FRAGMENT_TAG = "CUSTOM_FRAGMENT_TAG"
    }
}
