/*
 * Shows the next departures for one stop, line and direction in a bottom sheet laid over a shared
 * map, with a favorite toggle, time options and network-aware retry. The identifiers arrive in the
 * argument bundle built by newInstance and are read in onCreate. onViewCreated then wires the
 * sheet, the adapter and the LiveData observers, and the stop data is loaded once the map view
 * model reports the map ready. The map, map-POI and time-option view models are scoped to the
 * activity, so their state is shared with the host and sibling fragments. The host must implement
 * both InteractionListener and SchedulesContentAnimable, which onAttach checks.
 */
package fr.galrotec.feature.schedules.stoppoint.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.SchedulesModule
import fr.galrotec.feature.schedules.stoppoint.viewmodel.SchedulesStopPointViewModel
import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptions
import fr.galrotec.feature.schedules.timeoption.viewmodel.SchedulesTimeOptionsViewModel
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.library.core.android.utils.AutoClearedProvider
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.ui.template.NavIconBottomSheetLayout
import fr.galrotec.library.design.ui.transition.ScaleIn
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.contract.Auth0AuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.Auth0AuthenticationExtras
import fr.galrotec.library.navigation.extras.Auth0AuthenticationResult
import fr.galrotec.library.navigation.extras.Auth0AuthenticationStep
import fr.galrotec.library.navigation.extras.NextStopsExtras
import fr.galrotec.library.schedules.home.ui.SchedulesContentAnimable
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.SchedulesStopFragmentListener
import timber.log.Timber
import javax.inject.Inject

/**
 * Also serves as the adapter's item-click listener and as the camera and map-click listener passed
 * to MapObserver in onViewCreated. The constructor parameter only supplies the provider for the
 * auto-cleared bottomSheet field.
 */
@AndroidEntryPoint
class SchedulesStopPointFragment(
    autoClearedProvider: AutoClearedProvider = AutoClearedProvider()
) : Hilt_SchedulesStopPointFragment(R.layout.schedules_stop_point_fragment), SchedulesItemAdapter.OnItemClickListener, MapViewModel.CameraListener,
    OnMapClickListener {

    /**
     * The first three view models are scoped to the activity, so camera, POI selection and chosen
     * time options are shared with the host. The stop-point view model below belongs to this
     * fragment alone.
     */
    private val mapViewModel: MapViewModel by activityViewModels()
    private val mapPoisViewModel: MapPoisViewModel by activityViewModels()
    private val timeOptionsViewModel: SchedulesTimeOptionsViewModel by activityViewModels()
    private val stopPointViewModel: SchedulesStopPointViewModel by viewModels()

    /**
     * Empty until onCreate copies them from the arguments. Every load, retry and favorite call
     * passes these identifiers on together.
     */
    private var stopAreaId: String = ""
    private var lineId: String = ""
    private var directionId: String = ""
    private var transitId: String = ""
    /**
     * When non-empty, selectPoiOnMap filters the map to this POI instead of reusing the last
     * clicked one.
     */
    private var poiId: String = ""
    @VisibleForTesting
    internal var bottomSheet: SchedulesStopPointBottomSheet by autoCleared(autoClearedProvider)
    /**
     * Both are set in onAttach by casting the host context, so reading them before attach throws.
     */
    private lateinit var parentActivity: InteractionListener
    private lateinit var parentAnimable: SchedulesContentAnimable
    /**
     * Read from the arguments in onCreate. It switches between a locked, expanded sheet with a
     * close action and a draggable sheet with a back action.
     */
    private var isModal: Boolean = DEFAULT_IS_MODAL

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var tracker: SchedulesTracker

    @Inject
    lateinit var triggerManager: RatingTriggerManager

    private val itemAdapter = SchedulesItemAdapter()

    /**
     * Passes each padding value the sheet callback reports to the map, so the visible map area
     * follows the sheet as it moves.
     */
    private val bottomSheetCallback = PaddingBottomSheetCallback {
        mapViewModel.movePaddingBottom(it)
    }

    /**
     * Registered as a property initializer, because activity-result launchers must be registered
     * before the fragment starts.
     */
    private val authLauncher = registerForActivityResult(Auth0AuthenticationContract()) {
        onAuthenticationResult(it)
    }

    /**
     * Either authenticated outcome goes on with the add. A cancelled login unchecks the star,
     * since the user's press had already checked it. Any other result leaves the toggle as it is.
     */
    private fun onAuthenticationResult(result: Auth0AuthenticationResult) {
        when (result) {
            Auth0AuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED, Auth0AuthenticationResult.AUTHENTICATED_AND_COMPLETED -> addToFavorites()
            Auth0AuthenticationResult.NOT_AUTHENTICATED -> {
                bottomSheet.setFavoriteToggleChecked(isChecked = false)
                Timber.d("Authentication canceled")
            }
            else -> Unit
        }
    }

    /**
     * Runs on each mapReady emission. The padding is set after the next layout pass so that
     * stateHeight reflects the measured sheet. Null camera updates are ignored.
     */
    private fun onMapReady() {
        bottomSheet.doOnPreDraw { mapViewModel.setPaddingBottom(bottomSheet.stateHeight) }

        stopPointViewModel.cameraUpdateLive.observe(viewLifecycleOwner) { update ->
            update?.let { mapViewModel.animateCamera(it) }
        }

        stopPointViewModel.loadStopPointData(
            transitId = transitId,
            stopAreaId = stopAreaId,
            lineId = lineId,
            directionId = directionId
        )
    }

    /**
     * Implemented by the host activity. Besides the inherited callbacks, it opens the time-option
     * picker.
     */
    interface InteractionListener : SchedulesStopFragmentListener {
        fun openScheduleTimeOptions()
    }

    /**
     * Called for every emission of the shared time options, including the current value when
     * observation starts. It refreshes the label and reloads departures for the new options.
     */
    private fun onTimeOptionsChange(schedulesTimeOptions: SchedulesTimeOptions) {
        bottomSheet.setScheduleTimeOptionsText(
            timeOptionsViewModel.getTimeOptionsLabel(bottomSheet.context, schedulesTimeOptions)
        )
        stopPointViewModel.loadStopPointDataForTimeOptions(
            timeOptions = schedulesTimeOptions,
            stopAreaId = stopAreaId,
            lineId = lineId,
            directionId = directionId,
            transitId = transitId
        )
    }

    /**
     * Pops up to and including the back-stack entry named after this class's simple name. It does
     * nothing while detached from an activity.
     */
    @Suppress("DEPRECATION")
    private fun popThisFragment() {
        activity?.let { fragmentActivity ->
            navigationManager
            fragmentActivity.supportFragmentManager.popBackStack(
                SchedulesStopPointFragment::class.java.simpleName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Fails fast with a clearer message when the host lacks either interface. A host missing both
     * reports the InteractionListener one first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentActivity = context as InteractionListener
        } catch (_: ClassCastException) {
            throw ClassCastException("L'activité parente n'implémente pas '${InteractionListener::class.java}'")
        }

        try {
            parentAnimable = context as SchedulesContentAnimable
        } catch (e: ClassCastException) {
            throw ClassCastException("L'activity parente n'implémente pas '${SchedulesContentAnimable::class.java}'")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the next-stops parcel there is nothing to show, so creation throws rather than
        // loading with empty identifiers.
        val nextStopParams = arguments?.getParcelable<NextStopsExtras>("extra_next_stops") ?: throw IllegalStateException(
            "Next stops parameters are required"
        )
        stopAreaId = nextStopParams.stopAreaId
        lineId = nextStopParams.lineId
        directionId = nextStopParams.directionId
        transitId = nextStopParams.transitId
        poiId = nextStopParams.poiId
        // Missing arguments and a missing flag both mean non-modal.
        isModal = arguments?.getBoolean(EXTRA_IS_MODAL_KEY) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val contentLayout = view.findViewById<NavIconBottomSheetLayout>(R.id.sched_stop_point_content_layout).apply {
            setOnNavIconClickListener {
                goBack()
            }
        }
        // The cast requires the layout's bottom sheet to be a SchedulesStopPointBottomSheet. This
        // assignment must come before the callback and listener setup below.
        bottomSheet = contentLayout.bottomSheet as SchedulesStopPointBottomSheet
        bottomSheet.setRecyclerViewAdapter(itemAdapter)
        itemAdapter.setOnItemClickListener(this)

        registerBottomSheetCallback()
        bindSheetListeners()

        // If time options already hold a value, observing them starts a load right away, apart
        // from the map-ready load.
        timeOptionsViewModel.timeOptions.observe(viewLifecycleOwner, ::onTimeOptionsChange)
        mapViewModel.mapReady.observe(viewLifecycleOwner) { onMapReady() }
        // Runs before MapObserver binds, so the POI config and selection are already set on the
        // shared POI view model.
        selectPoiOnMap()
        MapObserver(mapViewModel, this, this, mapPoisViewModel, mapPoisViewModel).bind(viewLifecycleOwner.lifecycle)

        stopPointViewModel.nextStopUiModelsLive.observe(viewLifecycleOwner) { itemAdapter.submitList(it) }

        stopPointViewModel.perturbationUiModelLive.observe(viewLifecycleOwner) {
            bottomSheet.setPerturbationView(it)
        }

        // Latest top inset, reused when the network status changes
        var lastKnownInset = 0

        // Stores the latest status-bar inset and applies it only while connected. The insets are
        // returned unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets ->
            lastKnownInset = insets.systemWindowInsetTop
            applyInsetTop(contentLayout, lastKnownInset, networkManager.isConnected())
            insets
        }
        // Reapplies the stored inset on each status change and reports the change to the view
        // model. The time options passed along may be null if none has been set yet.
        networkManager.networkStatus.observe(viewLifecycleOwner) {
            applyInsetTop(contentLayout, lastKnownInset, it)
            stopPointViewModel.onNetworkConnectionStatusChanged(
                isConnected = it,
                timeOptionsViewModel.timeOptions.value,
                stopAreaId,
                lineId,
                directionId,
                transitId
            )
        }
    }

    /**
     * Runs after onViewCreated, so the sheet exists here. Modal mode pins the sheet expanded and
     * disables dragging.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (isModal) {
            bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.behavior.isDraggable = false
        } else bottomSheet.updateBackActionVisibility()
    }

    /**
     * With a poiId, the POI layer is filtered to public transports using the default schedules
     * filters and that id. Otherwise the last clicked POI is reused, but only if it is a
     * public-transport one. With no such POI, nothing is configured or selected.
     */
    private fun selectPoiOnMap() {
        val mapPoiIdentifier: MapPoiIdentifier? = if (poiId.isNotEmpty()) {
            mapPoisViewModel.setConfig(
                MapPoisConfig.Filters(
                    arrayOf<MapPoisFilter>(SchedulesModule.SCHEDULES_DEFAULT_MAP_POIS_FILTERS.let(MapPoisFilter::PublicTransports)),
                    poiId
                )
            )
            MapPoiIdentifier(MapPoi::class, poiId)
        } else {
            val poi = mapPoisViewModel.clickedMapPoi.value as? MapPoi.PublicTransport
            poi?.run {
                mapPoisViewModel.setConfig(MapPoisConfig.SinglePublicTransport(this))
                identifier
            }
        }
        mapPoiIdentifier?.let { mapPoisViewModel.select(it) }
    }

    override fun onItemClick(item: SchedulesItemUiModel) {
    }

    /**
     * Moves to the day after the one shown: 0 days ahead gives FirstDeparture(1), and 2 days ahead
     * gives FirstDeparture(3). The new options come back through the shared LiveData to
     * onTimeOptionsChange.
     */
    override fun onButtonClick() {
        tracker.trackSchedulesNextDayDeparturesClick()
        val day = stopPointViewModel.getPlusDaysFromToday() + 1
        timeOptionsViewModel.updateTimeOptions(SchedulesTimeOptions.FirstDeparture(day))
    }

    /**
     * Retry hands the view model the current connection state and time options along with the
     * identifiers.
     */
    override fun onEmptyStateButtonClick() {
        stopPointViewModel.onRetryButtonClicked(
            isNetworkConnected = networkManager.isConnected(),
            transitId = transitId,
            stopAreaId = stopAreaId,
            lineId = lineId,
            directionId = directionId,
            schedulesTimeOptions = timeOptionsViewModel.timeOptions.value,
        )
    }

    /**
     * Both the close and back actions end in goBack, which picks the matching exit.
     */
    private fun bindSheetListeners() {
        if (isModal) {
            bottomSheet.setOnActionBarCloseAction { goBack() }
        } else {
            bottomSheet.setOnActionBarBackAction { goBack() }
        }

        bottomSheet.setOnScheduleOptionsClickListener { parentActivity.openScheduleTimeOptions() }
        // The isPressed check limits reactions to user taps, so setFavoriteToggleChecked calls
        // from the observers below neither add nor remove favorites.
        bottomSheet.setOnFavoriteCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                if (isChecked) {
                    requestAddToFavorites()
                } else {
                    stopPointViewModel.removeFromFavorites(transitId, stopAreaId, lineId, directionId) {}
                }
            }
        }

        stopPointViewModel.headerUiModelLive.observe(viewLifecycleOwner) {
            bottomSheet.setActionBarTitle(it.title.displayName, it.title.accessibilityName)
            bottomSheet.setActionBarSubtitle(it.subtitle, it.subtitleContentDescription)
        }

        stopPointViewModel.isFavoriteLive.observe(viewLifecycleOwner) { bottomSheet.setFavoriteToggleChecked(it) }
        stopPointViewModel.scheduleOptionsUiModelLive.observe(viewLifecycleOwner) { bottomSheet.setScheduleTimeOptionsText(it.label) }
    }

    private fun registerBottomSheetCallback() {
        bottomSheet.behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * A user pan of the map collapses the sheet.
     */
    override fun onCameraGestureMoveStarted(map: MapController) {
        collapseBottomSheet()
    }

    override fun onCameraIdle(map: MapController) {
        mapPoisViewModel.onCameraIdle(map)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMapClick(position: LatLng) {
        parentActivity.openScheduleHomeBottomBarCollapsed()
    }

    override fun onMenuClick(item: SchedulesItemUiModel) {
    }

    /**
     * Cancels the view model's next-stops job before the fragment stops.
     */
    override fun onStop() {
        stopPointViewModel.cancelNextStopJob()
        super.onStop()
    }

    /**
     * Skips the change while the sheet is settling, so a running animation is not overridden by a
     * camera gesture.
     */
    private fun collapseBottomSheet() {
        if (bottomSheet.behavior.state != BottomSheetBehavior.STATE_SETTLING) {
            bottomSheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Tracking and the favorite animation run only in the callback given to the view model.
     */
    private fun addToFavorites() {
        stopPointViewModel.addToFavorites(transitId, stopAreaId, lineId, directionId) {
            tracker.trackAddBookmark(SchedulesTracker.BookmarkFlow.STAR)
            parentAnimable.playFavoriteAdded()
        }
    }

    /**
     * With a 63 px status-bar inset, the layout gets 63 while connected and 0 while offline.
     */
    private fun applyInsetTop(contentLayout: NavIconBottomSheetLayout, insetTop: Int, connected: Boolean) {
        contentLayout.applyWindowInsetTop(if (connected) insetTop else 0)
    }

    /**
     * When the account-creation flag is on, adding first goes through authentication and resumes
     * in onAuthenticationResult.
     */
    private fun requestAddToFavorites() {
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.SCHEDULES_ACCOUNT_CREATION_MANDATORY)) {
            authLauncher.launch(
                Auth0AuthenticationExtras(
                    Auth0AuthenticationStep.Incentive(AccountIncentiveFeatureExtra.Schedules),
                    AccountCompletionFlowExtra.Schedules
                )
            )
        } else addToFavorites()
    }

    /**
     * Modal mode finishes the whole activity; otherwise only this fragment's entry is popped.
     */
    private fun goBack() {
        if (isModal) {
            activity?.finish()
        } else {
            popThisFragment()
        }
    }

    /**
     * Exit slides the sheet down, and enter uses the same slide, optionally with a scale-in of the
     * nav icon. The status bar background and nav icon are excluded from the slide. Returns this
     * so the call can be chained after newInstance.
     */
    fun animateBottomSheetSlideInOut(scaleNavIconIn: Boolean): SchedulesStopPointFragment {
        val transitionSet = TransitionSet()
        val slideOut = Slide(Gravity.BOTTOM).excludeTarget(R.id.template_status_bar_background, true).excludeTarget(R.id.template_nav_icon, true)
        transitionSet.addTransition(slideOut)
        exitTransition = slideOut
        if (scaleNavIconIn) transitionSet.addTransition(ScaleIn().addTarget(R.id.template_nav_icon))
        enterTransition = transitionSet
        return this
    }

    companion object {
        private const val EXTRA_IS_MODAL_KEY = "EXTRA_IS_MODAL"

        private const val DEFAULT_IS_MODAL = false

        /**
         * Builds the bundle read back in onCreate, so the next-stops key must match the one used
         * there.
         */
        fun newInstance(nextStopParams: NextStopsExtras, isModal: Boolean = DEFAULT_IS_MODAL) = SchedulesStopPointFragment().apply {
            arguments = bundleOf(
                "extra_next_stops" to nextStopParams,
                EXTRA_IS_MODAL_KEY to isModal
            )
        }
    }
}
