/*
 * Shows a transit zone as a bottom sheet listing transit items over a shared map, built from the
 * TransitZoneExtras passed in its arguments. TransitZoneViewModel owns the data: the fragment asks
 * it to load, renders its list and header, and turns its one-off events into navigation, favourite
 * dialogs and a bookmark animation. The activity-scoped map view models are shared with other
 * screens, and this fragment drives them through camera callbacks, bottom padding and a
 * public-transport POI filter. The map padding is set only after the map is ready and the sheet
 * has been measured, and only then does the fragment start following camera updates.
 */
package fr.galrotec.feature.transit.zone.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.transit.analytics.BookmarkFlow
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationActivity
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.referential.actions.ui.ReferentialItemActionsDialogFragment
import fr.galrotec.feature.referential.actions.viewmodel.ReferentialItemActionsViewModel
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.MapFiltersKt.getTRANSIT_DEFAULT_MAP_POIS_FILTERS
import fr.galrotec.feature.transit.details.ui.TransitDetailsFragment
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.feature.transit.widgets.TransitItemAdapter
import fr.galrotec.feature.transit.widgets.setupWithTransitItemAdapter
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneExtras
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneHeaderUiModel
import fr.galrotec.feature.transit.zone.viewmodel.TransitZoneViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.AutoClearedProvider
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.extension.setAppearanceLightStyle
import fr.galrotec.library.design.ui.template.NavIconBottomSheetLayout
import fr.galrotec.library.design.ui.transition.ScaleIn
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.TransitExtras
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class TransitZoneFragment @JvmOverloads constructor(
    autoClearedProvider: AutoClearedProvider = AutoClearedProvider()
) : Hilt_TransitZoneFragment(R.layout.transit_zone_fragment),
    MapViewModel.CameraListener,
    OnMapClickListener {

    /**
     * The hosting activity must implement this, or onAttach throws; it is called on any map click.
     */
    interface InteractionListener {
        fun openHomeBottomBarCollapsed()
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var triggerManager: RatingTriggerManager

    @Inject
    lateinit var tracker: TransitTracker

    @Inject
    lateinit var networkManager: NetworkManager

    private val mapViewModel: MapViewModel by activityViewModels()
    private val mapPoisViewModel: MapPoisViewModel by activityViewModels()
    /**
     * Scoped to this fragment rather than the activity, so each instance gets its own zone state,
     * while both map view models are shared through the activity.
     */
    private val transitZoneViewModel: TransitZoneViewModel by viewModels(ownerProducer = { this })

    // Auto cleared
    @VisibleForTesting
    internal var bottomSheet: TransitZoneBottomSheet by autoCleared(autoClearedProvider)

    private lateinit var contentAnimationView: LottieAnimationView

    private lateinit var parentActivity: InteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, before any map click could reach the listener.
        parentActivity = (context as? InteractionListener)
            ?: throw IllegalStateException("Parent activity with class ${context::class.java} does not implement ${InteractionListener::class.java}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are only set by newInstance, so a fragment built another way without them
        // throws here.
        val transitZoneExtras = arguments?.getParcelable<TransitZoneExtras>(EXTRA_TRANSIT_ZONE) ?: throw IllegalStateException("Transit zone extras is required")

        val contentLayout = view.findViewById<NavIconBottomSheetLayout>(R.id.transit_zone_content_layout)
        contentAnimationView = view.findViewById(R.id.content_animation_view)

        contentLayout.setOnNavIconClickListener {
            closeFragment()
        }

        // The callback is tied to the view lifecycle, so it is removed with the view and is not
        // registered twice when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closeFragment()
                }
            }
        )

        bottomSheet = contentLayout.getBottomSheet() as TransitZoneBottomSheet
        val transitAdapter = TransitItemAdapter().apply {
            onItemClickListener = (
                object : TransitItemAdapter.OnItemClickListener {
                    override fun onItemClick(item: TransitItemUiModel) {
                        transitZoneViewModel.onItemClick(item)
                    }

                    override fun onMenuClick(item: TransitItemUiModel) {
                        transitZoneViewModel.onMenuClick(item)
                    }

                    override fun onEmptyStateButtonClick() {
                        // Retrying from the empty state reloads with the same extras that were
                        // used for the first load.
                        transitZoneViewModel.loadTransitZoneData(transitZoneExtras)
                    }

                    override fun onButtonClick() = Unit
                }
            )
        }

        // The non-null assertion throws if the sheet layout lacks this list.
        val transitsList = bottomSheet.findViewById<RecyclerView>(R.id.transits_list)!!
        transitsList.setupWithTransitItemAdapter(transitAdapter, true)

        // Written by the insets listener and read by the network collector, so whichever fires
        // last applies the latest top inset for the current connection state.
        var statusBarInset = 0

        // Each block collects only while the view is started, so events and list updates are not
        // handled in the background.
        launchWhenStarted(
            {
                transitZoneViewModel.eventFlow.collectLatest {
                    when (it) {
                        is TransitZoneViewModel.UiEvent.OpenTransitDetails ->
                            openTransitDetails(it.transitId, it.poiId)

                        is TransitZoneViewModel.UiEvent.FastAddFavorite -> showReferentialItemActions(
                            actionType = 2,
                            transitId = it.trackingData.transitId,
                            onFavoriteAdded = { fastAddFavorite(it.trackingData) }
                        )

                        is TransitZoneViewModel.UiEvent.DeleteFavorite -> showReferentialItemActions(
                            actionType = 1,
                            transitId = it.transitId,
                            onFavoriteDeleted = { transitZoneViewModel.sendUserAttribute() }
                        )
                    }
                }
            },
            {
                transitZoneViewModel.transitZoneStateFlow.collectLatest { transitList ->
                    // Keep the scroll position across list updates
                    val layoutState = transitsList.layoutManager?.onSaveInstanceState()
                    // submitList diffs asynchronously, so the saved layout state is restored in
                    // the commit callback, after the new items are in place.
                    transitAdapter.submitList(transitList) {
                        transitsList.layoutManager?.onRestoreInstanceState(layoutState)
                    }
                }
            },
            {
                networkManager.networkStatus.collect {
                    applyStatusBarInset(contentLayout, statusBarInset, it)
                }
            }
        )

        // As the sheet moves, the callback passes its visible height on as the map's bottom
        // padding.
        bottomSheet.behavior.addBottomSheetCallback(paddingBottomSheetCallback)
        setAppearanceLightStyle(true)

        bottomSheet.apply {
            setOnActionBarBackAction {
                closeFragment()
            }
            transitZoneViewModel.headerUiModelLive.observe(viewLifecycleOwner) {
                bindHeaderUi(it)
            }
        }

        // The header and list arrive later through the observers registered above, so they are in
        // place before the data is requested.
        transitZoneViewModel.loadTransitZoneData(transitZoneExtras)

        // Switches the shared POI layer to the default public-transport filters while this screen
        // is shown.
        mapPoisViewModel.setConfig(
            MapPoisConfig.Filters(MapPoisFilter.PublicTransports(getTRANSIT_DEFAULT_MAP_POIS_FILTERS()))
        )

        // Routes camera and click callbacks from the shared map to this fragment's CameraListener
        // and OnMapClickListener, only while the view lifecycle allows.
        MapObserver(
            mapViewModel,
            this,
            this
        ).bind(viewLifecycleOwner.lifecycle)

        mapViewModel.mapReady.observe(viewLifecycleOwner) {
            onMapReady()
        }
        // Window Insets
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets ->
            statusBarInset = insets.systemWindowInsetTop
            // The listener can fire before any network status arrives, so it reads the current
            // connection state directly.
            applyStatusBarInset(contentLayout, statusBarInset, networkManager.isConnected)
            insets
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears any POI left selected by another screen each time this one starts, and both
        // screen views are tracked on every start, including when returning from the background.
        mapPoisViewModel.deselect()
        tracker.trackTransitZoneScreen()
        tracker.trackStationAreaPoiScreen()
    }

    override fun onPause() {
        // Stops the periodic next-stops refresh while the screen is not in the foreground.
        transitZoneViewModel.cancelNextStopsRefresh()
        super.onPause()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the views have restored their saved state, so the back action matches the
        // sheet's restored position.
        bottomSheet.updateBackActionVisibility()
    }

    private fun applyStatusBarInset(
        contentLayout: NavIconBottomSheetLayout,
        statusBarInset: Int,
        connected: Boolean
    ) {
        // When offline the top inset is dropped to 0, for example a 24 px status bar inset becomes
        // 0 until the connection returns.
        contentLayout.applyWindowInsetTop(if (!connected) 0 else statusBarInset)
    }

    private fun bindHeaderUi(headerUiModel: TransitZoneHeaderUiModel) {
        bottomSheet.apply {
            setActionBarTitle(headerUiModel)
            setActionBarSubtitle(
                getString(
                    R.string.transit_zone_header_subtitle,
                    headerUiModel.postalCode,
                    headerUiModel.cityName
                )
            )
        }
    }

    /**
     * Called only once the dialog confirms the favourite was added: the user attribute is sent,
     * the bookmark is tracked as added from the menu, and the animation is played.
     */
    private fun fastAddFavorite(bookmarkTrackingData: TransitZoneViewModel.TransitZoneBookmarkTrackingData) {
        transitZoneViewModel.sendUserAttribute()
        tracker.trackAddBookmark(
            BookmarkFlow.MENU,
            bookmarkTrackingData.lineId,
            bookmarkTrackingData.lineMode,
            bookmarkTrackingData.transitId,
            bookmarkTrackingData.direction
        )
        playBookmarkAnimation()
    }

    private val paddingBottomSheetCallback = PaddingBottomSheetCallback { paddingBottom: Int ->
        mapViewModel.movePaddingBottom(paddingBottom)
    }

    private fun collapseBottomSheet() {
        // Setting a new state while the sheet settles would interrupt its current animation, so a
        // gesture then leaves it alone.
        if (bottomSheet.behavior.state != BottomSheetBehavior.STATE_SETTLING) {
            bottomSheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onCameraGestureMoveStarted(map: MapController) {
        collapseBottomSheet()
    }

    override fun onCameraAnimationMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraAnimationMoveStarted(map)
    }

    override fun onCameraIdle(map: MapController) {
        // POIs are refreshed only when the camera stops while the screen is shown and the sheet is
        // still, so camera moves caused by the sheet's own padding changes are ignored.
        if (isVisible && !bottomSheet.isDragging && !bottomSheet.isSettling) {
            mapPoisViewModel.onCameraIdle(map)
        }
    }

    override fun onMapClick(position: LatLng, name: String?) {
        parentActivity.openHomeBottomBarCollapsed()
    }

    /**
     * Sets the enter and exit transitions and returns this so it can be chained after newInstance.
     * The slide excludes the status bar background and nav icon, and when animate is true the nav
     * icon scales in on enter; on exit the icon is excluded from the slide and has no transition.
     */
    fun animateBottomSheetSlideInOut(animate: Boolean): TransitZoneFragment {
        val sliderTransition = Slide(Gravity.BOTTOM)
            .excludeTarget(R.id.template_status_bar_background, true)
            .excludeTarget(R.id.template_nav_icon, true)
        val backgroundTransitionSet = TransitionSet().addTransition(sliderTransition)
        if (animate) {
            backgroundTransitionSet.addTransition(ScaleIn().addTarget(R.id.template_nav_icon))
        }
        enterTransition = backgroundTransitionSet
        exitTransition = sliderTransition
        return this
    }

    fun openTransitDetails(transitId: String, poiId: String) {
        val extras = TransitExtras(transitId, poiId)
        val fragment = TransitDetailsFragment.newInstance(extras)
            .animateBottomSheetSlideInOut(false)
        (activity as? BottomNavigationActivity<*>)?.let {
            navigationManager.replaceFragment(
                it,
                it.contentContainerId,
                fragment
            )
        }
    }

    private fun showReferentialItemActions(
        actionType: Int,
        transitId: String,
        onFavoriteAdded: () -> Unit = { },
        onFavoriteDeleted: () -> Unit = { }
    ) {
        // Both callbacks default to no-ops, so each caller passes only the one it needs.
        val dialog = ReferentialItemActionsDialogFragment(onFavoriteAdded, onFavoriteDeleted).apply {
            arguments = ReferentialItemActionsViewModel.arguments(actionType, transitId)
        }
        activity?.let { navigationManager.showDialog(it, dialog) }
    }

    private fun playBookmarkAnimation() {
        // Earlier listeners are removed first, so playing the animation again does not trigger the
        // rating dialog several times.
        contentAnimationView.removeAllAnimatorListeners()
        contentAnimationView.addAnimatorListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    // The animation can end after the fragment is detached, so the rating dialog
                    // is shown only while an activity is still there.
                    activity?.let {
                        triggerManager.showDialogIfTriggerEnabled(
                            it,
                            Trigger.SaveStationBookmark
                        )
                    }
                }
            }
        )
        contentAnimationView.setAnimation(R.raw.bookmark_added)
        contentAnimationView.playAnimation()
    }

    private fun closeFragment() {
        activity?.let {
            // Pops every back stack entry up to and including the one named after this class's
            // simple name, so entries added above this screen close with it; this depends on the
            // transaction having been added under that name.
            it.supportFragmentManager.popBackStack(
                TransitZoneFragment::class.java.simpleName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    private fun onMapReady() {
        // Waits until the sheet is laid out so its height is known; the padding is set before
        // camera updates are followed, so the first animation already keeps the target clear of
        // the sheet.
        bottomSheet.doOnPreDraw {
            val mapBottomPadding = bottomSheet.getStateHeight()
            mapViewModel.setPaddingBottom(mapBottomPadding)

            transitZoneViewModel.cameraUpdateLive.observe(viewLifecycleOwner) {
                it?.let(mapViewModel::animateCamera)
            }
        }
    }

    companion object {
        /**
         * The only place that sets the required arguments, so it is the way to create this
         * fragment.
         */
        fun newInstance(transitZoneExtras: TransitZoneExtras): TransitZoneFragment {
            return TransitZoneFragment().apply {
                arguments = bundleOf(EXTRA_TRANSIT_ZONE to transitZoneExtras)
            }
        }

        /**
         * Bundle key used by newInstance to store the extras and by onViewCreated to read them
         * back.
         */
        private const val EXTRA_TRANSIT_ZONE = "extra_transit_zone"
    }
}
