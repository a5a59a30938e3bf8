package fr.galrotec.library.map.sdk.calvevel

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.calvevel.CalvevelSDK
import com.calvevel.common.model.LatLng
import com.calvevel.map.base.presentation.MapController
import com.calvevel.map.base.presentation.interfaces.MapControllerCallback
import com.calvevel.map.night.DayNightViewModel
import com.calvevel.map.visualoptions.domain.model.Theme

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.library.analytics.util.MapInitTracer
import fr.galrotec.library.analytics.util.MapReadyTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.android.extension.launchWhenCreated
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.design.extension.asAccessibilityButton
import fr.galrotec.library.design.extension.fade
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.tooltip.TooltipContainer
import fr.galrotec.library.design.ui.widget.tooltip.TooltipView
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.map.R
import fr.galrotec.library.map.model.EventMap
import fr.galrotec.library.map.model.GeolocationStatus
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.ui.MarkerLayer
import fr.galrotec.library.map.utils.MapSpacing
import fr.galrotec.library.map.utils.interfaces.ImageLoaderHelper
import fr.galrotec.library.map.viewmodel.MapViewModel

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Fragment containing a Calvevel map.
 * The fragment can be requested with the newInstance static method.
 * The [CalvevelMapFragment.onMapControllerReady] receives a ready to use [MapController] instance.
 */
@AndroidEntryPoint
@Suppress("TooManyFunctions")
class CalvevelMapFragment : CalvevelMapFragmentHiltBase(), MapControllerCallback {

    /**
     * Most recently created navigation tooltip, kept so dismissTooltip can close it; null until
     * the tooltip is first shown.
     */
    private var tooltipContainer: TooltipContainer? = null

    @Inject
    lateinit var geoLocationManager: FineGeoLocationManager

    @Inject
    lateinit var imageLoaderHelper: ImageLoaderHelper

    @Inject
    @MapInitTracer
    lateinit var mapInitTracer: Tracer

    @Inject
    @MapReadyTracer
    lateinit var mapReadyTracer: Tracer

    /**
     * Read from the arguments in onCreate, which runs before onViewCreated, where it decides
     * whether the night-theme observer is registered.
     */
    private var handleNight = false

    /**
     * Timeout coroutine armed in onResume while the map is pending; cancelled in onPause and when
     * the controller arrives.
     */
    private var timeoutJob: Job? = null

    /**
     * Scoped to the activity, so this state is shared with anything else in the activity that uses
     * MapViewModel.
     */
    private val mapViewModel: MapViewModel by activityViewModels()

    /**
     * Scoped to this fragment; only observed when night handling was requested.
     */
    private val dayNightViewModel: DayNightViewModel by viewModels()

    /**
     * Progress of map setup; PENDING until a controller arrives, STARTED while it is configured,
     * DONE once the view model has been told the map is ready.
     */
    private var mapState: ArrowSpec = ArrowSpec.PENDING

    // Assigned as soon as onMapControllerReady is called.
    private var geolocationButton by autoCleared<ImageView>()

    /**
     * Shows the tooltip above the navigate button; needs navigateButton, so it only works after
     * onMapControllerReady has added it.
     */
    private fun showNavigationTooltip() {
        val tooltipView = TooltipView(
            R.string.gps_navigation_tooltip_content,
            R.drawable.ic_navigate_button_tooltip,
            R.color.design_default_color_on_secondary
        ) {
            // Closing goes through the view model instead of dismissing directly, so the
            // navigationTooltipVisible observer stays the single place that shows or hides the
            // tooltip.
            mapViewModel.onRequestHideNavigationTooltip()
        }
        // A tap on the container's root layout hides the tooltip the same way as its own close
        // callback.
        val interactionListener = object : TooltipContainer.InteractionListener {
            override fun onRootLayoutClick() {
                mapViewModel.onRequestHideNavigationTooltip()
            }
        }
        tooltipContainer = TooltipContainer(
            viewLifecycleOwner,
            navigateButton,
            tooltipView,
            R.color.ratp_yellow,
            interactionListener
        )
        // Posted so the button has been laid out before the tooltip aligns itself to the button's
        // top edge.
        navigateButton.post {
            tooltipContainer?.showAlignTop()
        }
    }

    private fun dismissTooltip() {
        tooltipContainer?.dismiss()
    }

    private var navigateButton by autoCleared<TextView>()
    private var eventButton by autoCleared<ImageView>()
    private var eventButtonDotStatus by autoCleared<ImageView>()
    private var copyrightsContainer by autoCleared<ViewGroup>()
    private var logoScaleContainer by autoCleared<ViewGroup>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Started here and stopped at the end of onMapControllerReady, so it spans attach to map
        // ready; mapInitTracer's use block covers only the SDK initialize call.
        mapReadyTracer.start()
        mapInitTracer.start().use {
            CalvevelSDK.initialize(context)
        }
    }

    /**
     * Requests the map controller. If the map is still not initialized after
     * [SYNC_TIMEOUT_SECONDS] seconds, the fragment is detached and attached again.
     */
    override fun onResume() {
        super.onResume()
        // Once a controller has been received, later resumes neither request it again nor arm a
        // new timeout.
        if (mapState == ArrowSpec.PENDING) {
            // Runs on the main dispatcher so the fragment transaction below is committed on the
            // main thread.
            timeoutJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(TimeUnit.SECONDS.toMillis(SYNC_TIMEOUT_SECONDS))
                if (mapState == ArrowSpec.PENDING) {
                    Timber.w("[Calvevel] The map is still not initialized after $SYNC_TIMEOUT_SECONDS seconds.")
                    // Detaching and reattaching recreates the view and resumes the fragment again,
                    // which arms a fresh timeout and repeats the request; with
                    // SYNC_TIMEOUT_SECONDS at 6, each attempt waits 6000 ms.
                    parentFragmentManager.beginTransaction().apply {
                        detach(this@CalvevelMapFragment)
                        attach(this@CalvevelMapFragment)
                        commit()
                    }
                }
            }
            Timber.d("[Calvevel] getMapControllerAsync")
            getMapControllerAsync(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here means a pause restarts the full wait on the next resume instead of
        // firing while in the background.
        timeoutJob?.cancel()
    }

    /**
     * When its ready, we can customize and add some buttons on the fragment UI.
     */
    override fun onMapControllerReady(calvevelMap: MapController) {
        // Leaving PENDING stops any pending timeout from reattaching; the night observer still
        // ignores changes until DONE.
        mapState = ArrowSpec.STARTED
        timeoutJob?.cancel()
        Timber.d("[Calvevel] onMapControllerReady")

        configureMapController(calvevelMap)

        // Buttons are created before the observers below, since those observers read and update
        // them.
        addLocationButton()
        addNavigateButton()
        addEventButton()
        addEventButtonDotStatus()

        setRotateGesturesEnabled(false)
        setTiltGesturesEnabled(false)

        observeCurrentEvent()
        observeEventApplied()
        observeEventLayerActive()

        // Each status update reapplies my-location on the controller and restyles and rebinds the
        // location button.
        mapViewModel.geolocationStatus.observe(viewLifecycleOwner) {
            updateGeolocationButton(calvevelMap, it)
        }

        mapViewModel.areGesturesEnabled.observe(viewLifecycleOwner) {
            setZoomGesturesEnabled(it)
            setScrollGesturesEnabled(it)
        }

        // A non-null navigation request makes the button clickable with that request's mode; a
        // null request removes the click listener.
        mapViewModel.navigation.observe(viewLifecycleOwner) { requestInfo ->
            val isShown =
                mapViewModel.prepareNavigateButtonVisibility(
                    show = true,
                    navigation = requestInfo
                )
            navigateButton.fade(isShown)
            // Each time the view model reports the button as shown, it also asks for the tooltip
            // to be displayed.
            if (isShown) mapViewModel.onRequestDisplayNavigationTooltip()
            if (requestInfo == null) {
                navigateButton.setOnClickListener(null)
            } else {
                navigateButton.setDebouncedOnClickListener {
                    mapViewModel.onStartNavigationButtonClick(
                        requireActivity(),
                        requestInfo.mode
                    )
                }
            }
        }

        // Combines the enabled flag with the current navigation value; unlike the observer above
        // it toggles visibility at once without fading.
        mapViewModel.isNavigationButtonEnabled.observe(viewLifecycleOwner) { enabled ->
            val isShown =
                mapViewModel.prepareNavigateButtonVisibility(
                    show = enabled,
                    navigation = mapViewModel.navigation.value
                )
            navigateButton.isVisible = isShown
        }

        mapViewModel.navigationTooltipVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                showNavigationTooltip()
            } else {
                dismissTooltip()
            }
        }

        // cameraBounds holds Google-scale zoom levels, and the Calvevel controller expects its own
        // scale.
        val maxZoomLevel = ZoomLevel.fromGoogleScale(mapViewModel.cameraBounds.maxZoom)
        // Minimum and maximum preferences come from the view model's camera bounds after
        // conversion to the controller's scale.
        setMaxZoomPreference(maxZoomLevel.inCalvevelScale())
        val minZoomLevel = ZoomLevel.fromGoogleScale(mapViewModel.cameraBounds.minZoom)
        setMinZoomPreference(minZoomLevel.inCalvevelScale())

        val defaultPosition = mapViewModel.startCameraPosition

        // The camera is moved to the start position before the state becomes DONE.
        mapViewModel.moveCamera(defaultPosition)

        // DONE is set before onMapReady so theme changes from the night observer are applied from
        // this point on; the view model receives the controller wrapped in CalvevelMapController.
        mapState = ArrowSpec.DONE
        mapViewModel.onMapReady(CalvevelMapController(calvevelMap))
        mapReadyTracer.stop()
    }

    override fun onStart() {
        super.onStart()
        // Location updates are observed only between onStart and onStop.
        mapViewModel.startObservingLocationUpdate()
    }

    override fun onStop() {
        mapViewModel.stopObservingLocationUpdate()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()
        view.setBackgroundColor(ctx.getColorCompat(R.color.map_fragment_view_background))
        // Marks the SDK's view tree as not important for accessibility; buttons added later set
        // IMPORTANT_FOR_ACCESSIBILITY_YES themselves and are not affected by this pass.
        view.disableAccessibilityRecursively()
        copyrightsContainer = view.findViewById<ViewGroup>(R.id.calvevel__copyrights_container).apply {
            visibility = View.GONE
        }
        logoScaleContainer = view.findViewById<ViewGroup>(R.id.calvevel__logo_and_scale_container).apply {
            visibility = View.VISIBLE
        }
        // Night values that arrive before mapState is DONE are ignored; once DONE, true selects
        // the night theme and false the default theme.
        if (handleNight) {
            dayNightViewModel.isNightTime.observe(viewLifecycleOwner) {
                if (mapState != ArrowSpec.DONE) return@observe
                mapViewModel.changeMapTheme(getThemeForNight(it))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give false.
        handleNight = arguments?.getBoolean(NIGHT_ARG_KEY) == true
    }

    private fun configureMapController(calvevelMap: MapController) {
        // On enable le dessin de la direction du marqueur de position
        calvevelMap.enableLocationMarkerBearing(true)
        calvevelMap.hideScale()
        copyrightsContainer.visibility = View.VISIBLE
        updateMapMetaDataOverlayDirection(30)
        calvevelMap.setCopyrightsTop(0)
        calvevelMap.setCopyrightsRight(0)
        calvevelMap.setCopyrightsLeft(0)

        copyrightsContainer.findViewById<TextView>(R.id.calvevel__copyrights_map_vertical_right)?.apply {
            textSize = 6.0F
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        (copyrightsContainer.layoutParams as RelativeLayout.LayoutParams).apply {
            topMargin = 0.dpToPx
        }

        (logoScaleContainer.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            marginStart = MapSpacing.SPACING_XS
        }
    }

    private fun addLocationButton() {
        // Every add*Button method returns without adding anything unless the container is a
        // RelativeLayout, since their layout code casts to RelativeLayout.LayoutParams.
        if (copyrightsContainer !is RelativeLayout) return

        // Inflated with no parent, so the view has no layout params until addView gives it the
        // RelativeLayout defaults; that is why layoutLocationButton runs after addView.
        val mapLocationButton = View.inflate(context, R.layout.location_button, null).apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            asAccessibilityButton()
            copyrightsContainer.addView(this)
            layoutLocationButton(this)
        }

        // The layout's root view must be an ImageView or this cast throws.
        geolocationButton = mapLocationButton as ImageView
    }

    private fun addNavigateButton() {
        if (copyrightsContainer !is RelativeLayout) return

        navigateButton = (
            View.inflate(context, R.layout.navigate_button, null).apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                asAccessibilityButton()
                copyrightsContainer.addView(this)
                layoutNavigateButton(this)
            } as TextView
            )
    }

    private fun addEventButton() {
        if (copyrightsContainer !is RelativeLayout) return

        // Starts hidden and disabled; showEventMap enables it, and updateGeolocationButton shows
        // it only when enabled.
        eventButton = (View.inflate(context, R.layout.event_button, null) as ImageView).apply {
            visibility = View.GONE
            isEnabled = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            asAccessibilityButton()
            copyrightsContainer.addView(this)
            layoutEventButton(this)
        }
    }

    private fun addEventButtonDotStatus() {
        if (copyrightsContainer !is RelativeLayout) return

        // Starts hidden; its visibility is derived from the event button and the applied state.
        eventButtonDotStatus = (View.inflate(context, R.layout.event_button_dot_status, null) as ImageView).apply {
            visibility = View.GONE
            copyrightsContainer.addView(this)
            layoutEventButtonDotStatus(this)
        }
    }

    /**
     * Pins the square location button to the container's bottom-right corner.
     */
    private fun layoutLocationButton(view: View) {
        (view.layoutParams as RelativeLayout.LayoutParams).apply {
            width = getMapButtonSize()
            height = getMapButtonSize()

            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            bottomMargin = MapSpacing.SPACING_XS
            rightMargin = MapSpacing.SPACING_S
        }
    }

    /**
     * Sits to the start side of the view with id location_disabled_button; width keeps the default
     * from addView, so only the height is fixed.
     */
    private fun layoutNavigateButton(view: View) {
        (view.layoutParams as RelativeLayout.LayoutParams).apply {
            height = getMapButtonSize()

            addRule(RelativeLayout.START_OF, R.id.location_disabled_button)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            bottomMargin = MapSpacing.SPACING_XS
            rightMargin = MapSpacing.SPACING_XS
        }
    }

    /**
     * Stacked directly above the view with id location_disabled_button, on the right edge.
     */
    private fun layoutEventButton(view: View) {
        (view.layoutParams as RelativeLayout.LayoutParams).apply {
            width = getMapButtonSize()
            height = getMapButtonSize()

            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            addRule(RelativeLayout.ABOVE, R.id.location_disabled_button)
            bottomMargin = MapSpacing.SPACING_XS
            rightMargin = MapSpacing.SPACING_S
        }
    }

    /**
     * Uses the same anchors as the event button but the larger SPACING_XL bottom margin, so it
     * sits higher than the event button.
     */
    private fun layoutEventButtonDotStatus(view: View) {
        (view.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            addRule(RelativeLayout.ABOVE, R.id.location_disabled_button)
            bottomMargin = MapSpacing.SPACING_XL
            rightMargin = MapSpacing.SPACING_S
        }
    }

    /**
     * Size of a map button in pixels, shared by the button layouts.
     */
    private fun getMapButtonSize() =
        resources.getDimensionPixelSize(R.dimen.map_button_size)

    /**
     * Rebinds the click listener on every status update so it captures the current state: enabled
     * moves the camera to the user, disabled asks to enable geolocation, and
     * onMyLocationButtonClick is reported in both cases.
     */
    private fun updateGeolocationButton(calvevelMap: MapController, geoState: GeolocationStatus) {
        calvevelMap.setMyLocationEnabled(geoState.isEnabled)
        geolocationButton.apply {
            isVisible = geoState.isButtonVisible
            // Tints the icon with the theme's colorAccent using SRC_IN.
            val colorPrimary = context.getThemeColorCompat(android.R.attr.colorAccent)
            colorFilter = PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN)
            setImageResource(
                if (geoState.isEnabled) R.drawable.ic_location else R.drawable.ic_location_unavailable
            )
            setDebouncedOnClickListener {
                if (geoState.isEnabled) {
                    mapViewModel.moveCameraToCurrentLocation(true)
                } else {
                    mapViewModel.onEnableGeolocationButtonClick(activity)
                }
                mapViewModel.onMyLocationButtonClick()
            }
        }
        // Navigation is allowed only while geolocation is enabled.
        navigateButton.apply {
            isEnabled = geoState.isEnabled
        }
        // The event button shows only when the location button is visible and an event has enabled
        // it.
        eventButton.apply {
            isVisible = geoState.isButtonVisible && eventButton.isEnabled
        }
        // The dot also requires that no event has been applied yet.
        eventButtonDotStatus.apply {
            isVisible = geoState.isButtonVisible &&
                mapViewModel.hasEventBeenApplied.value.not() &&
                eventButton.isEnabled
        }
    }

    private fun observeCurrentEvent() {
        launchWhenCreated {
            // Null events are skipped, so the button keeps whatever the last non-null event set.
            mapViewModel.currentEvent.collect { currentEvent ->
                currentEvent?.let { showEventMap(it) }
            }
        }
    }

    private fun observeEventApplied() {
        launchWhenCreated {
            mapViewModel.hasEventBeenApplied.collect { applied ->
                eventButtonDotStatus.apply {
                    // Reads the event button's visibility at the moment of each emission;
                    // updateGeolocationButton recomputes the dot when that visibility changes.
                    isVisible = !applied && eventButton.isVisible
                }
            }
        }
    }

    private fun observeEventLayerActive() {
        launchWhenCreated {
            mapViewModel.isEventLayerActive.collect { isActive ->
                val buttonBackgroundRes = if (isActive) {
                    R.drawable.bg_circle_urban_blue
                } else {
                    R.drawable.bg_circle_white
                }
                val iconTintColor = if (isActive) {
                    ContextCompat.getColor(requireContext(), R.color.white)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.urban_blue)
                }
                eventButton.apply {
                    colorFilter = PorterDuffColorFilter(iconTintColor, PorterDuff.Mode.SRC_IN)
                    setBackgroundResource(buttonBackgroundRes)
                }
                // Reported on every active emission, not only on a change from inactive.
                if (isActive) {
                    mapViewModel.onMapLayerActivated()
                }
            }
        }
    }

    /**
     * Enables the event button but does not change its visibility; that waits for the next
     * geolocation status update.
     */
    internal fun showEventMap(event: EventMap) {
        eventButton.apply {
            contentDescription = event.iconDescription
            isEnabled = true
        }
        // The icon is loaded asynchronously from the event's URL and set when the drawable
        // arrives.
        imageLoaderHelper.loadSvgPictureFromUrl(
            eventButton,
            event.iconUrl
        ) { drawable ->
            eventButton.setImageDrawable(drawable)
        }
        bindEventButton(event.mode)
    }

    /**
     * The mode may be null and is passed to the view model as is.
     */
    private fun bindEventButton(mode: String?) {
        eventButton.setDebouncedOnClickListener {
            mapViewModel.onEventApplied(mode)
        }
    }

    /**
     * Lays out the [topSiblingView] above the event button
     */
    @Suppress("UNUSED_PARAMETER")
    private fun layoutAboveEventButton(topSiblingView: View) {
        (topSiblingView.layoutParams as RelativeLayout.LayoutParams).apply {
            // Centers the sibling horizontally above the view with id event_button, with small
            // side and bottom margins.
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.ABOVE, R.id.event_button)

            rightMargin = MapSpacing.SPACING_XS
            leftMargin = MapSpacing.SPACING_XS
            bottomMargin = MapSpacing.SPACING_XXS
        }
    }

    /**
     * Walks the whole subtree depth-first, marking each view not important for accessibility.
     */
    private fun View.disableAccessibilityRecursively() {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                getChildAt(i).disableAccessibilityRecursively()
            }
        }
    }

    /**
     * Setup states, in order: PENDING, STARTED, DONE.
     */
    private enum class ArrowSpec {
        PENDING,
        STARTED,
        DONE
    }

    companion object {
        /**
         * Wait before reattaching the fragment when no controller has arrived; converted to
         * milliseconds in onResume.
         */
        private const val SYNC_TIMEOUT_SECONDS = 6L

        /**
         * Builds the SDK's map arguments, then adds the night flag to the same bundle, so the base
         * fragment reads its own keys and this class reads NIGHT_ARG_KEY.
         */
        internal fun newInstance(
            center: LatLng,
            startZoom: Double,
            defaultLocale: Locale,
            handleNightThemes: Boolean = false
        ): CalvevelMapFragment {
            // Build the map arguments with one z-order layer per marker layer
            val mapParameters = com.calvevel.map.base.presentation.CalvevelMapFragment.newBuilder()
                .centerAndZoom(center, startZoom)
                .zOrderLayersNumber(MarkerLayer.values().size)
                .userLocationThemeRes(R.style.RatpCalvevelUserLocationLayer)
                .locale(defaultLocale)
                .build()

            // Throws if the built fragment carries no arguments.
            val args = mapParameters.requireArguments()
            args.putBoolean(NIGHT_ARG_KEY, handleNightThemes)

            // Create the fragment
            return CalvevelMapFragment().apply {
                arguments = args
            }
        }

        /**
         * Bundle key for the flag that turns on night-theme handling.
         */
        private const val NIGHT_ARG_KEY = "map:handle-night"

        private fun getDefaultTheme() :Theme = Theme.MAAS_IDF

        /**
         * Night time selects Theme.NIGHT; otherwise the default theme.
         */
        private fun getThemeForNight(isNightTime: Boolean) = if (isNightTime) Theme.NIGHT else getDefaultTheme()
    }
}
