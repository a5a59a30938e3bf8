/*
 * Runs the home screen: a map behind two bottom sheets, one holding the route search button and
 * the bookmark list, the other holding communication cards, plus a banner carousel and Compose
 * popups for smart-alert rewards and tooltips. View models feed the views through LiveData and a
 * resumed-only flow, and user taps go back to those view models or to navigation. The views share
 * state through systemBarTopInset, which the window-insets listener writes and the padding code
 * reads, and through carouselLayout, which feeds the map padding maths. onViewCreated builds the
 * views and observers, and onViewStateRestored attaches the bottom sheet behaviours once restored
 * state is in place. onStart/onStop and onResume/onPause add and remove the same callbacks and
 * observers in pairs.
 */
package fr.galrotec.app.android.home.main.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.R
import fr.galrotec.app.android.databinding.FragmentHomeBinding
import fr.galrotec.app.android.databinding.HomeCardsBottomSheetBinding
import fr.galrotec.app.android.databinding.HomeSearchBottomSheetBinding
import fr.galrotec.app.android.home.bookmark.route.model.HomeBookmarkAction
import fr.galrotec.app.android.home.bookmark.route.ui.HomeBookmarkAdapter
import fr.galrotec.app.android.home.bookmark.route.viewmodel.HomeBookmarkViewModel
import fr.galrotec.app.android.home.card.model.ActionType
import fr.galrotec.app.android.home.card.model.CommunicationCardUiModel
import fr.galrotec.app.android.home.card.model.HomeCardActionUiModel
import fr.galrotec.app.android.home.card.model.HomeCardUiModel
import fr.galrotec.app.android.home.card.ui.HomeCardActionsDialogFragment
import fr.galrotec.app.android.home.card.ui.HomeCardAdapter
import fr.galrotec.app.android.home.card.viewmodel.HomeCardViewModel
import fr.galrotec.app.android.home.crisis.ui.CrisisWebActivity
import fr.galrotec.app.android.home.crisis.viewmodel.CrisisViewModel
import fr.galrotec.app.android.home.main.tracker.HomeTracker
import fr.galrotec.app.android.home.main.viewmodel.HomeUiState
import fr.galrotec.app.android.home.main.viewmodel.HomeViewModel
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.view.tooltip.TooltipPopup
import fr.galrotec.domain.poi.TransitPoisCurrent
import fr.galrotec.domain.poi.TransitPoisLegacy
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import fr.galrotec.feature.account.menu.ui.AccountMenuActivity
import fr.galrotec.feature.aroundme.ui.AroundMeFragment
import fr.galrotec.feature.bookmark.route.actions.ui.DeleteBookmarkActionsDialogFragment
import fr.galrotec.feature.home.banner.model.HomeBannerRedirection
import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel
import fr.galrotec.feature.home.banner.ui.HomeCarouselLayout
import fr.galrotec.feature.home.banner.viewmodel.HomeBannerViewModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.route.search.ui.RouteSearchFragment
import fr.galrotec.feature.route.search.viewmodel.RouteSearchViewModel
import fr.galrotec.feature.smartalert.model.RewardUiModel
import fr.galrotec.feature.smartalert.ui.SmartAlertRewardPopup
import fr.galrotec.library.core.android.extension.launchWhenResumed
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.bindViewBinding
import fr.galrotec.library.core.android.utils.viewBinding
import fr.galrotec.library.core.featureflag.AcivMigrationFeatureFlag
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.manager.AccessibilityEventManager
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.asAccessibilityButton
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.dpToPxF
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.DragHandleItemDecorator
import fr.galrotec.library.design.ui.VerticalMarginItemDecoration
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.Intents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.WebExtras
import fr.galrotec.library.navigation.startActivitySafely
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements the cards adapter's interaction listener (the card click methods below) and the map's
 * camera listener, whose gesture and idle events are passed on to mapPoisViewModel.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeCardAdapter.InteractionListener, MapViewModel.CameraListener {
    /**
     * Set in setupAdsCarousel. updateMapPadding and updateMapPaddingBottom both read it, so
     * neither may run before that setup.
     */
    private var carouselLayout by autoCleared<HomeCarouselLayout>()

    private val binding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Both sheet bindings are built from views inside the main binding, so they are only usable
     * while binding's view exists.
     */
    private val homeCardsBinding by bindViewBinding { HomeCardsBottomSheetBinding.bind(binding.cardsBottomSheet) }
    private val homeSearchBinding by bindViewBinding { HomeSearchBottomSheetBinding.bind(binding.searchBottomSheet) }

    /**
     * Created in setupBookmarks during onViewCreated. Touching it before then throws.
     */
    private lateinit var homeBookmarkAdapter: HomeBookmarkAdapter
    /**
     * Created in setupCardsBottomSheet during onViewCreated.
     */
    private lateinit var homeCardAdapter: HomeCardAdapter

    /**
     * Top system-bar inset in pixels. It stays 0 until applyWindowInsets first sees a different
     * value, and applyStatusBarInset and updateMapPadding read it.
     */
    private var systemBarTopInset = 0
    /**
     * Assigned in setupBackCallback only when an activity is attached. It is enabled only while
     * the cards sheet is expanded, so Back collapses the sheet instead of leaving the screen.
     */
    lateinit var cardsBottomSheetBackCallback: OnBackPressedCallback
    /**
     * Added to the cards sheet in onStart and removed in onStop, so it only reacts while the
     * fragment is started.
     */
    private val statusBarCardsBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // do nothing
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Dark status-bar icons when offline, or while the cards sheet is less than 30% open.
            // For example, online at offset 0.5 gives false, so the icons turn light; offline
            // always gives true.
            val shouldDisplayDarkIcons = !networkManager.isConnected || slideOffset < 0.3F
            activity?.window?.let {
                WindowCompat.getInsetsController(it, bottomSheet).isAppearanceLightStatusBars = shouldDisplayDarkIcons
            }
        }
    }

    /**
     * Read from resources on every access and used as the cards sheet's top padding while it is
     * expanded.
     */
    private val actionBarHeight: Int
        get() = resources.getDimensionPixelSize(R.dimen.action_bar_height)

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * This use case and the legacy one below are the two candidates; the mapPoisViewModel factory
     * picks one by feature flag.
     */
    @Inject
    @TransitPoisCurrent
    internal lateinit var mapPoisUseCaseCurrent: MapPoisUseCase

    @Inject
    @TransitPoisLegacy
    internal lateinit var mapPoisUseCaseLegacy: MapPoisUseCase

    @Inject
    internal lateinit var mapPoisViewModelAssistedFactory: MapPoisViewModel.Factory

    @Inject
    lateinit var accessibilityEventManager: AccessibilityEventManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var ratingTriggerManager: RatingTriggerManager

    @Inject
    lateinit var geoLocationManager: FineGeoLocationManager

    @Inject
    lateinit var tracker: HomeTracker

    private val homeViewModel: HomeViewModel by viewModels()
    private val homeBookmarkViewModel: HomeBookmarkViewModel by viewModels()
    private val homeCardViewModel: HomeCardViewModel by activityViewModels()
    private val homeBannerViewModel: HomeBannerViewModel by viewModels()
    private val mapViewModel: MapViewModel by activityViewModels()
    /**
     * The factory runs on first access and checks the ADM_USE_BFF flag only then. Both branches
     * pass the same two false arguments and differ only in the use case.
     */
    private val mapPoisViewModel: MapPoisViewModel by viewModels {
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(AcivMigrationFeatureFlag.ADM_USE_BFF)) {
            MapPoisViewModel.provideFactory(
                mapPoisViewModelAssistedFactory,
                mapPoisUseCaseCurrent,
                false,
                false,
            )
        } else {
            MapPoisViewModel.provideFactory(
                mapPoisViewModelAssistedFactory,
                mapPoisUseCaseLegacy,
                false,
                false,
            )
        }
    }
    private val routeSearchViewModel: RouteSearchViewModel by activityViewModels()
    private val crisisViewModel: CrisisViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Network changes re-apply the top paddings with ignoreInset false, so a connectivity change
     * always updates them, even when the inset has not changed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        networkManager.networkStatus.observe(
            viewLifecycleOwner,
        ) { isConnected ->
            applyStatusBarInset(isConnected, false)
        }
        // The mapReady observer registered here reads carouselLayout. LiveData only delivers once
        // the view lifecycle is started, which is after setupAdsCarousel below has set it.
        bindMapObservers()
        // Crisis state is put back from the bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            crisisViewModel.restore(savedInstanceState)
        }
        // Every insets dispatch on the content layout goes through applyWindowInsets, which
        // records the top inset and may re-apply paddings.
        ViewCompat.setOnApplyWindowInsetsListener(binding.homeContentLayout) { v, insets -> applyWindowInsets(v, insets) }
        setupUserMenuIcon()
        setupBookmarks()
        setupCardsBottomSheet()
        setupAdsCarousel(view)

        homeViewModel.geolocationLiveData.observe(viewLifecycleOwner) { position ->
            onLocationUpdate(position)
        }

        // Collected only while resumed. Reward and Tooltip each replace the content of their
        // Compose host, and all other states are ignored.
        launchWhenResumed {
            homeViewModel.homeUiState.collect { homeUiState ->
                when (homeUiState) {
                    is HomeUiState.Reward -> showSmartAlertReward(homeUiState.reward)
                    is HomeUiState.Tooltip -> {
                        showSmartAlertTooltip()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Runs after the view hierarchy has restored its saved state, so the cards sheet state that
     * setupBackCallback and setupCardsBottomSheetBehavior read is the restored one. The search
     * sheet is forced to expanded each time.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupBackCallback()
        setupSearchBottomSheet()
        setupCardsBottomSheetBehavior(savedInstanceState)
    }

    /**
     * Pairs with the restore in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        crisisViewModel.save(outState)
    }

    override fun onStart() {
        super.onStart()
        // Transitions set by openAroundMe or openRouteSearch are cleared on every start, so each
        // navigation sets its own just before it replaces the fragment.
        enterTransition = null
        reenterTransition = null
        returnTransition = null
        exitTransition = null
        // Paired with stopListenToGeolocation in onStop. Positions arrive through
        // geolocationLiveData and move the camera.
        homeViewModel.listenToGeolocation()
        // Removed again in onStop, so repeated starts do not stack the same callback.
        binding.cardsBottomSheet.behavior.addBottomSheetCallback(statusBarCardsBottomSheetCallback)
        tracker.trackHomeScreen()
        view?.hideKeyboard()
        // Reapplies the current touch-exploration state on every start, in addition to the
        // LiveData observer set in setupBookmarks.
        customizeWithAccessibility(accessibilityEventManager.isTouchExplorationEnabled)
        mapViewModel.displayEventToolTip()
    }

    override fun onResume() {
        super.onResume()
        // An empty observer, so crisisLiveData has an active observer while the fragment is
        // resumed.
        crisisViewModel.crisisLiveData.observe(viewLifecycleOwner) { }
        // Each non-null event opens the crisis screen with the event's extras. A null event, or a
        // missing activity, does nothing.
        crisisViewModel.crisisSingleLiveEvent.observe(viewLifecycleOwner) {
            if (null != it) {
                activity?.let { activity ->
                    val intent = Intents.openHomeCrisis(activity)
                    intent.putExtras(CrisisWebActivity.extras(it))
                    startActivity(intent)
                }
            }
        }
        mapViewModel.hideGeolocationButton()
        // Refresh homeBookmark
        homeSearchBinding.bookmarkList.doOnLayout {
            refreshVisibleBookmarks()
        }
        // check display rating trigger dialog maybe
        routeSearchViewModel.routeSearchComplete.observe(this) {
            activity?.let { safeActivity ->
                ratingTriggerManager.showDialogIfTriggerEnabled(safeActivity, Trigger.RouteSearchCompleted)
            }
        }
    }

    /**
     * Removes exactly the observers added in onResume before the fragment stops being resumed.
     */
    override fun onPause() {
        with(crisisViewModel) {
            crisisLiveData.removeObservers(viewLifecycleOwner)
            crisisSingleLiveEvent.removeObservers(viewLifecycleOwner)
        }
        routeSearchViewModel.routeSearchComplete.removeObservers(this)
        super.onPause()
    }

    /**
     * Undoes onStart: clears map POIs, stops geolocation updates and detaches the status-bar sheet
     * callback.
     */
    override fun onStop() {
        mapPoisViewModel.stopAndReset()
        homeViewModel.stopListenToGeolocation()
        binding.cardsBottomSheet.behavior.removeBottomSheetCallback(statusBarCardsBottomSheetCallback)
        super.onStop()
    }

    /**
     * homeCardViewModel is scoped to the activity and outlives this view, so it is told when the
     * view goes away.
     */
    override fun onDestroyView() {
        homeCardViewModel.onDestroy()
        super.onDestroyView()
    }

    /**
     * Gesture starts are forwarded every time, while idle events below are forwarded only while
     * the fragment is visible.
     */
    override fun onCameraGestureMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraGestureMoveStarted(map)
    }

    override fun onCameraIdle(map: MapController) {
        // When the fragment is not visible, for example while another fragment has replaced it,
        // camera idle does not reload POIs.
        if (isVisible) {
            mapPoisViewModel.onCameraIdle(map)
        }
    }

    /**
     * Binds the shared map to this view's lifecycle, recomputes padding once the map is ready,
     * starts POIs with an empty filter set and lets mapPoisViewModel follow the view lifecycle.
     */
    private fun bindMapObservers() {
        MapObserver(mapViewModel, this, null, null, null, null).bind(viewLifecycleOwner.lifecycle)

        mapViewModel.mapReady.observe(viewLifecycleOwner) { updateMapPadding() }

        mapPoisViewModel.setConfig(MapPoisConfig.Filters(emptySet()))
        viewLifecycleOwner.lifecycle.addObserver(mapPoisViewModel)
    }

    /**
     * Every location update recentres the camera on the new position.
     */
    private fun onLocationUpdate(position: LatLng) {
        Timber.tag("[Location]").d("Handle location update")
        mapViewModel.moveCamera(position)
    }

    /**
     * Wires the search sheet: the route search button, the bookmark list with refreshes on first
     * layout and whenever scrolling settles, and the accessibility observer.
     */
    private fun setupBookmarks() {
        homeSearchBinding.routeSearchBtn.asAccessibilityButton().setOnClickListener { onRouteSearchButtonClicked() }

        homeBookmarkAdapter = HomeBookmarkAdapter(homeBookmarkViewModel)
        homeSearchBinding.bookmarkList.adapter = homeBookmarkAdapter
        homeSearchBinding.bookmarkList.doOnLayout {
            refreshVisibleBookmarks()
        }
        homeSearchBinding.bookmarkList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshVisibleBookmarks()
                    }
                }
            },
        )

        // Each new bookmark list also clears the POIs and reapplies the empty filter config, so
        // the POIs are reloaded from scratch.
        homeBookmarkViewModel.homeBookmarks.observe(viewLifecycleOwner) { bookmarks ->
            homeBookmarkAdapter.submitList(bookmarks)
            mapPoisViewModel.stopAndReset()
            mapPoisViewModel.setConfig(MapPoisConfig.Filters(emptySet()))
        }
        homeBookmarkViewModel.homeBookmarkAction.observe(viewLifecycleOwner, ::onBookmarkAction)
        accessibilityEventManager.isTouchExplorationEnabledLiveData.observe(viewLifecycleOwner, ::customizeWithAccessibility)
    }

    /**
     * Inflates the home transitions for this fragment and the around-me enter transition for the
     * target before replacing the content container. Without an activity nothing happens.
     */
    private fun openAroundMe(fragment: AroundMeFragment = AroundMeFragment()) {
        activity?.let {
            val inflater = TransitionInflater.from(it)
            reenterTransition = inflater.inflateTransition(R.transition.home_enter)
            exitTransition = inflater.inflateTransition(R.transition.home_enter)
            fragment.enterTransition = inflater.inflateTransition(R.transition.aroundme_enter)
            navigationManager.replaceFragment(
                fragmentActivity = it,
                container = R.id.content_container,
                fragment = fragment,
            )
        }
    }

    /**
     * Slides the bookmark list and cards sheet down and the carousel up. The same set is reused as
     * the re-enter transition, so returning plays it in reverse.
     */
    private fun openRouteSearch(fragment: RouteSearchFragment = RouteSearchFragment()) {
        activity?.let {
            exitTransition = TransitionSet()
                .addTransition(
                    Slide().apply {
                        this.slideEdge = Gravity.BOTTOM
                        this.addTarget(R.id.bookmark_list)
                        this.addTarget(R.id.cards_bottom_sheet)
                    },
                )
                .addTransition(
                    Slide().apply {
                        this.slideEdge = Gravity.TOP
                        this.addTarget(R.id.home_ads_carousel)
                    },
                )
            reenterTransition = exitTransition
            // ChangeBounds animates the shared route search button between its position here and
            // in the route search fragment, matched by the button's transitionName.
            fragment.sharedElementEnterTransition = ChangeBounds()
            fragment.sharedElementReturnTransition = ChangeBounds()

            navigationManager.replaceFragment(
                fragmentActivity = it,
                container = R.id.content_container,
                fragment = fragment,
                onTransactionSetup = { transaction ->
                    transaction.addSharedElement(
                        homeSearchBinding.routeSearchBtn,
                        homeSearchBinding.routeSearchBtn.transitionName,
                    )
                },
            )
        }
    }

    /**
     * Opens the banner by redirection type. A null redirectionUrl opens nothing, but
     * onBannerClicked below is reported in every case, including the else branch.
     */
    private fun openBanner(item: HomeBannerItemUiModel) {
        when (item.redirectionType) {
            HomeBannerRedirection.DEEP_LINK -> {
                item.redirectionUrl?.let { url ->
                    activity?.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }

            HomeBannerRedirection.BROWSER -> {
                item.redirectionUrl?.let { loadCustomTab(it) }
            }

            HomeBannerRedirection.WEB_VIEW -> {
                context?.let { safeContext ->
                    item.redirectionUrl?.let { url ->
                        startActivity(
                            CommonIntents.openWeb(
                                safeContext,
                                WebExtras(url = url, theme = R.style.Theme_Ratp_NewBlue),
                            ),
                        )
                    }
                }
            }

            else -> Unit
        }
        homeBannerViewModel.onBannerClicked(item)
    }

    /**
     * Nullable because the LiveData value can be null; null falls into the else branch and does
     * nothing.
     */
    private fun onBookmarkAction(action: HomeBookmarkAction?) {
        when (action) {
            is HomeBookmarkAction.NavigateToBookmark -> {
                activity?.let { startActivity(Intents.openBookmark(it, action.extras)) }
            }

            is HomeBookmarkAction.NavigateToRouteSearch -> {
                openRouteSearch(RouteSearchFragment.newInstance(action.routeSearchPoint))
            }

            is HomeBookmarkAction.ShowBookmarkActions -> {
                activity?.let { DeleteBookmarkActionsDialogFragment.show(it, action.extras) }
            }

            is HomeBookmarkAction.ShowError -> {
                Toast.makeText(context, R.string.bookmark_actions_error, Toast.LENGTH_SHORT).show()
            }

            else -> Unit
        }
    }

    /**
     * Runs when the map is ready: locks compass and gestures, then sizes the map padding once the
     * coordinator has laid out.
     */
    private fun updateMapPadding() {
        mapViewModel.apply {
            disableCompass()
            disableGestures()
        }

        // Wait for home layout to be officially ready
        binding.coordinatorLayout.doOnLayout {
            // Find the part of the screen that is not covered BY the searchbar
            val btnTop: Int = if (carouselLayout.isVisible) carouselLayout.top else homeSearchBinding.routeSearchBtn.top
            // Top padding is the status-bar inset plus the nav icon margin.
            val nestedPadding = systemBarTopInset + resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
            // Bottom padding is everything of the search sheet below the top of the carousel, or
            // of the button when the carousel is hidden. For example, a height of 1200 with btnTop
            // 400 gives 800.
            val mapPaddingBottom = binding.searchBottomSheet.measuredHeight - btnTop
            val movePadding = { mapViewModel.movePadding(0, nestedPadding, 0, mapPaddingBottom) }
            // Animates the padding when location updates are available, and otherwise applies it
            // at once through movePadding.
            if (geoLocationManager.isLocationUpdatesAvailable()) {
                mapViewModel.animatePadding(0, nestedPadding, 0, mapPaddingBottom)
            } else {
                movePadding()
            }
        }
    }

    /**
     * The search sheet can be dragged only with touch exploration off and the cards sheet
     * collapsed. Otherwise dragging it could open around-me while the cards cover it.
     */
    private fun updateDraggingForAccessibility(isAccessibleEnabled: Boolean) {
        binding.searchBottomSheet.behavior.isAllowDragging =
            isAccessibleEnabled.not() && binding.cardsBottomSheet.behavior.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Recomputes only the bottom padding from the current sheet position. It is called while the
     * search sheet slides and after the carousel or card list change.
     */
    private fun updateMapPaddingBottom() {
        val view = if (carouselLayout.isVisible) {
            carouselLayout
        } else {
            homeSearchBinding.routeSearchBtn
        }
        val btnTop: Int = view.top
        // A y equal to the sheet height is treated as offset 0. For example, with height 1000,
        // btnTop 100 and y 300 the padding is 600; with y 1000 it is 900.
        val searchBarVisibleOffset = if (binding.searchBottomSheet.y.toInt() == binding.searchBottomSheet.height) {
            0
        } else {
            binding.searchBottomSheet.y.toInt()
        }
        val mapPaddingBottom = binding.searchBottomSheet.height - searchBarVisibleOffset - btnTop
        mapViewModel.movePaddingBottom(mapPaddingBottom)
    }

    /**
     * Clears POIs and map content before navigating, so the route search screen starts from an
     * empty map.
     */
    private fun onRouteSearchButtonClicked() {
        mapPoisViewModel.stopAndReset()
        mapViewModel.clearMap()
        tracker.trackRouteSearchButtonClick()
        openRouteSearch()
    }

    /**
     * Tied to the view lifecycle, so the back callback goes away with the view. Its initial
     * enabled state mirrors whether the restored cards sheet is expanded, and the sheet callback
     * keeps it in sync afterwards.
     */
    private fun setupBackCallback() {
        activity?.onBackPressedDispatcher?.let { onBackPressedDispatcher ->
            cardsBottomSheetBackCallback = onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                (binding.cardsBottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED),
            ) {
                binding.cardsBottomSheet.collapse()
            }
            binding.cardsBottomSheet.behavior.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        cardsBottomSheetBackCallback.isEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // ignore
                    }
                },
            )
        }
    }

    /**
     * Leaving the expanded state for collapsed or hidden opens around-me, so dragging the search
     * sheet down doubles as navigation.
     */
    private fun setupSearchBottomSheet() {
        binding.searchBottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.searchBottomSheet.behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        newState == BottomSheetBehavior.STATE_HIDDEN
                    ) {
                        tracker.trackAroundMeOpenScroll()
                        openAroundMe()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // While the search sheet slides, the map padding and the cards sheet both
                    // follow it.
                    updateMapPaddingBottom()
                    binding.cardsBottomSheet.run {
                        // For example, with height 800 and peekHeight 200: offset 1 puts y at 600,
                        // offset 0 puts it at 800, and offset -1 at 1000.
                        y = height - behavior.peekHeight + behavior.peekHeight * (1 - slideOffset)
                    }
                }
            },
        )
    }

    /**
     * Finds the carousel by id in the given view and stores it, then forwards its click, close,
     * swipe and selection events to the banner and card view models.
     */
    private fun setupAdsCarousel(view: View) {
        val homeCarouselLayout = view.findViewById<HomeCarouselLayout>(R.id.home_ads_carousel)
        carouselLayout = homeCarouselLayout
        carouselLayout.onBannerClickAction.observe(viewLifecycleOwner) { item -> openBanner(item) }
        carouselLayout.onCloseBannerClickAction.observe(viewLifecycleOwner) { item -> homeBannerViewModel.hideBanner(item) }
        carouselLayout.onSwipeAction.observe(viewLifecycleOwner) { item -> homeBannerViewModel.onBannerSwipe(item) }
        carouselLayout.onBannerSelected.observe(viewLifecycleOwner) { item ->
            homeCardViewModel.carrouselCardIsDisplayed(item)
        }
        homeBannerViewModel.uiModelsLive.observe(viewLifecycleOwner) {
            // An empty banner list hides the carousel, and the padding maths then uses the route
            // search button's top.
            carouselLayout.isVisible = it.isNotEmpty()
            carouselLayout.setBanners(it)
            // because carouselLayout the wrap_content seems to only update it's content on pre draw
            carouselLayout.doOnPreDraw { updateMapPaddingBottom() }
        }

        // The banner view model follows the view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(homeBannerViewModel)
    }

    /**
     * Links the up bar to the card list scroll, so its Back action collapses the sheet.
     */
    private fun setupCardsBottomSheet() {
        val upBarWidget = binding.upBarLayout
        val scrollListView = homeCardsBinding.cardList
        upBarWidget.setupWithScrollView(scrollListView)
        upBarWidget.setTitle(getText(R.string.home_btn_search))
        upBarWidget.setBackAction { binding.cardsBottomSheet.collapse() }
        // Stable ids are turned on before the adapter is attached, which RecyclerView requires.
        homeCardAdapter = HomeCardAdapter(this).apply { setHasStableIds(true) }
        scrollListView.adapter = homeCardAdapter
        scrollListView.addItemDecoration(VerticalMarginItemDecoration(0, 0, 8.dpToPx))
        scrollListView.addItemDecoration(DragHandleItemDecorator())

        scrollListView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
            },
        )

        // When the view model disables card animations, the list runs with no item animator.
        if (!homeCardViewModel.isCardsAnimationEnabled()) {
            homeCardsBinding.cardList.itemAnimator = null
        }

        homeCardViewModel.cardsLive.observe(viewLifecycleOwner) { cards ->
            homeCardAdapter.submitList(cards)
            // The list height changes only after the new cards are laid out, so padding is
            // recomputed just before the next draw.
            scrollListView.doOnPreDraw { updateMapPaddingBottom() }
        }
    }

    /**
     * Opens the card's action dialog with its id, version and a copied ArrayList of the actions.
     * Without an activity nothing happens.
     */
    override fun onCardMenuClick(actions: List<HomeCardActionUiModel>, card: CommunicationCardUiModel) {
        activity?.let {
            navigationManager.showDialog(
                it,
                HomeCardActionsDialogFragment.newInstance(
                    card.id,
                    card.version,
                    ArrayList(actions),
                ),
            )
        }
    }

    /**
     * A tap on any card only expands the cards sheet if it is not expanded yet.
     */
    override fun onCardClick(card: HomeCardUiModel) {
        if (binding.cardsBottomSheet.behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            binding.cardsBottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * While the sheet is not expanded, the first tap only expands it. The action runs only on a
     * tap in the expanded sheet.
     */
    override fun onCardActionClick(action: HomeCardActionUiModel, card: CommunicationCardUiModel) {
        if (binding.cardsBottomSheet.behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            binding.cardsBottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            return
        }

        // The click is reported before dispatch, even for action types that are not handled and
        // for null values.
        homeCardViewModel.onCardActionClicked(card)
        when (action.type) {
            ActionType.DEEPLINK -> {
                action.value?.let { value ->
                    activity?.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
                }
            }

            ActionType.BROWSER -> {
                action.value?.let { loadCustomTab(it) }
            }

            // Unlike the banner web view, this opens the page with WebExtras' default theme. A
            // null value opens nothing.
            ActionType.LINK -> {
                if (action.value != null) {
                    context?.let {
                        startActivity(CommonIntents.openWeb(it, WebExtras(url = action.value)))
                    }
                }
            }

            else -> {
                Timber.w("[HomeCard] Action non implémentée : \n$action\n$card")
            }
        }
    }

    /**
     * Added in onViewStateRestored. Every state change refreshes accessibility importance and
     * search-sheet dragging; collapsing resets elevation and the last-card flag, and expanding
     * notifies the view model.
     */
    private fun setupCardsBottomSheetBehavior(savedInstanceState: Bundle?) {
        binding.cardsBottomSheet.behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    updateAccessibilityImportance()
                    updateDraggingForAccessibility(accessibilityEventManager.isTouchExplorationEnabled)
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        binding.cardsBottomSheet.collapse()
                        binding.coordinatorLayout.translationZ = 0F
                        homeCardViewModel.resetLastCardReachedFlag()
                    }
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        homeCardViewModel.onCardExpanded()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Timber.d("[HOME] debug CPU - resetCardsBottomSheet onSlide")
                    // Top padding grows with the slide. For example, an up bar 150 px high at
                    // offset 0.5 gives 75 px.
                    val translationY = (binding.upBarLayout.height * slideOffset).toInt()
                    binding.cardsBottomSheet.setPadding(0, translationY, 0, 0)
                    // Any positive offset raises the coordinator by 8dp, and offset 0 or below
                    // lowers it back to 0.
                    if (slideOffset > 0F) {
                        binding.coordinatorLayout.translationZ = 8.dpToPxF
                    } else {
                        binding.coordinatorLayout.translationZ = 0.dpToPxF
                    }
                }
            },
        )

        // After a restore the cards sheet always starts collapsed.
        if (savedInstanceState != null) {
            binding.cardsBottomSheet.collapse()
        }

        // On a first creation where the sheet is already expanded, no slide event sets padding and
        // elevation, so they are applied here.
        if (binding.cardsBottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            binding.coordinatorLayout.translationZ = 8.dpToPxF
            binding.cardsBottomSheet.setPadding(0, actionBarHeight, 0, 0)
        }
    }

    /**
     * With touch exploration on, the around-me view loses its click, and dragging the search sheet
     * is also disabled by updateDraggingForAccessibility.
     */
    private fun customizeWithAccessibility(isAccessibleEnabled: Boolean) {
        updateDraggingForAccessibility(isAccessibleEnabled)
        if (isAccessibleEnabled) {
            homeSearchBinding.aroundMeSearchView.setOnClickListener(null)
        } else {
            homeSearchBinding.aroundMeSearchView.setOnClickListener {
                tracker.trackAroundMeOpenClick()
                openAroundMe()
            }
        }
    }

    /**
     * While the cards sheet is expanded, the bookmark list and its children and the route search
     * button are hidden from accessibility services, so they cannot be reached behind the sheet.
     */
    private fun updateAccessibilityImportance() {
        if (binding.cardsBottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            homeSearchBinding.bookmarkList.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            homeSearchBinding.routeSearchBtn.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            homeSearchBinding.bookmarkList.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            homeSearchBinding.routeSearchBtn.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * A debounced click opens the account menu activity and tracks the tap.
     */
    private fun setupUserMenuIcon() {
        binding.appBarUserMenuIcon.setDebouncedOnClickListener {
            tracker.trackMenuOpenClick()
            startActivity(Intent(context, AccountMenuActivity::class.java))
        }
    }

    /**
     * ignoreInset true returns at once. Offline, the top padding drops to DEFAULT_INSET; online,
     * it uses the system inset.
     */
    private fun applyStatusBarInset(isConnected: Boolean, ignoreInset: Boolean) {
        if (ignoreInset) {
            return
        }
        val height: Int = if (isConnected) {
            systemBarTopInset
        } else {
            DEFAULT_INSET
        }

        binding.apply {
            binding.upBarLayout.setPadding(
                upBarLayout.paddingLeft,
                height,
                upBarLayout.paddingRight,
                upBarLayout.paddingBottom,
            )

            appBarSpace.updateMargins(top = height)
            searchBottomSheet.setPadding(
                searchBottomSheet.paddingLeft,
                height,
                searchBottomSheet.paddingRight,
                searchBottomSheet.paddingBottom,
            )
            // The cards sheet gets action bar plus inset only while expanded, otherwise 0. For
            // example, 168 + 72 gives 240.
            cardsBottomSheet.setPadding(
                cardsBottomSheet.paddingLeft,
                when (binding.cardsBottomSheet.behavior.state) {
                    BottomSheetBehavior.STATE_EXPANDED -> actionBarHeight + height
                    else -> DEFAULT_INSET
                },
                cardsBottomSheet.paddingRight,
                cardsBottomSheet.paddingBottom,
            )
        }
    }

    /**
     * Records the top system-bar inset and re-applies paddings only when it changed.
     */
    private fun applyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        // An unchanged value, including an initial 0 matching the starting field, sets ignoreInset
        // and skips the re-apply. For example, 0 then 72 applies, and 72 again skips.
        val fromListener = top == systemBarTopInset
        systemBarTopInset = top
        applyStatusBarInset(networkManager.isConnected, fromListener)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * Asks the view model to refresh the visible bookmarks as an inclusive range, for example
     * 2..5. The list must use a LinearLayoutManager for the cast to succeed.
     */
    private fun refreshVisibleBookmarks() {
        val layoutManger = homeSearchBinding.bookmarkList.layoutManager as LinearLayoutManager
        val firstPosition: Int = layoutManger.findFirstVisibleItemPosition()
        val lastPosition: Int = layoutManger.findLastVisibleItemPosition()

        // An empty or unlaid-out list reports NO_POSITION, and then nothing is refreshed.
        if (firstPosition != RecyclerView.NO_POSITION && lastPosition != RecyclerView.NO_POSITION) {
            homeBookmarkViewModel.refreshHomeBookmarksRouteSearch(firstPosition..lastPosition)
        }
    }

    /**
     * Each Reward state replaces the host's Compose content. Dismissing disposes the composition,
     * which removes the popup.
     */
    private fun showSmartAlertReward(reward: RewardUiModel) {
        binding.smartAlertReward.run {
            setContent {
                SmartAlertRewardPopup(
                    reward = reward,
                    onDismiss = { disposeComposition() },
                )
            }
        }
    }

    /**
     * Shows the smart-alert tooltip in its own Compose host. Like the reward popup, dismissing
     * disposes the composition.
     */
    private fun showSmartAlertTooltip() {
        binding.smartAlertTooltip.run {
            setContent {
                TooltipPopup(
                    modifier = Modifier.fillMaxWidth(),
                    closeIcon = R.drawable.design_ic_clear,
                    icon = R.drawable.ic_spark,
                    text = R.string.home_smartalert_tooltip_content,
                    colorStyle = SmartAlertColor.neonYellow,
                    alignment = Alignment.TopStart,
                    onDismiss = { disposeComposition() },
                )
            }
        }
    }

    companion object {
        /**
         * Top padding used when offline, and cards sheet padding when not expanded.
         */
        private const val DEFAULT_INSET = 0
    }
}
