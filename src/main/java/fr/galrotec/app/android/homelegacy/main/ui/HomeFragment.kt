/*
 * Runs the home screen's two stacked bottom sheets over the activity's shared map: a search sheet
 * with the route-search button, the bookmarks list and the ads carousel, and a cards sheet with
 * the home cards. View models feed bookmarks, banners, cards, crisis events and UI state through
 * LiveData, and through flows collected only while the view is started; clicks come back through
 * the card adapter's listener and the carousel's LiveData actions. Sheet callbacks keep the map
 * padding, the cards sheet position, the status bar icons, accessibility flags and the back
 * callback in step with each sheet's state. The top system-bar inset is stored by the insets
 * listener and reused for later paddings. Setup is split: views and observers in onViewCreated,
 * sheet behaviors in onViewStateRestored, listeners paired across onStart/onStop and
 * onResume/onPause.
 */
package fr.galrotec.app.android.homelegacy.main.ui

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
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
import fr.galrotec.app.android.homelegacy.bookmark.route.model.HomeBookmarkAction
import fr.galrotec.app.android.homelegacy.bookmark.route.ui.HomeBookmarkAdapter
import fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel.HomeBookmarkViewModel
import fr.galrotec.domain.home.models.ActionType
import fr.galrotec.app.android.homelegacy.card.model.CommunicationCardUiModel
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.app.android.homelegacy.card.model.HomeCardUiModel
import fr.galrotec.app.android.homelegacy.card.ui.HomeCardActionsDialogFragment
import fr.galrotec.app.android.homelegacy.card.ui.HomeCardAdapter
import fr.galrotec.app.android.homelegacy.card.viewmodel.HomeCardViewModel
import fr.galrotec.app.android.homelegacy.crisis.model.Crisis
import fr.galrotec.app.android.homelegacy.crisis.ui.CrisisWebActivity
import fr.galrotec.app.android.homelegacy.crisis.viewmodel.CrisisViewModel
import fr.galrotec.app.android.homelegacy.main.tracker.HomeTracker
import fr.galrotec.app.android.homelegacy.main.viewmodel.HomeViewModel
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.view.tooltip.TooltipPopup
import fr.galrotec.feature.account.menu.ui.AccountMenuActivity
import fr.galrotec.feature.aroundme.ui.AroundMeFragment
import fr.galrotec.feature.aroundme.ui.AroundMeLegacyFragment
import fr.galrotec.feature.bookmark.route.actions.ui.DeleteBookmarkActionsDialogFragment
import fr.galrotec.domain.homebanner.model.HomeBannerRedirection
import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel
import fr.galrotec.feature.home.banner.ui.HomeCarouselLayout
import fr.galrotec.feature.home.banner.viewmodel.HomeBannerViewModel
import fr.galrotec.feature.itineraries.ui.RouteFragment
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.smartalert.model.RewardUiModel
import fr.galrotec.feature.smartalert.ui.rewards.HomeReward
import fr.galrotec.library.core.android.utils.bindViewBinding
import fr.galrotec.library.core.android.utils.viewBinding
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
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
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.Intents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.SmartAlertRouteExtra
import fr.galrotec.library.navigation.extras.WebExtras
import fr.galrotec.library.navigation.startActivitySafely
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Content of the home screen (HomeLegacyActivity): the search sheet with the bookmarks and the ads
 * carousel over the activity's map, and the cards sheet above it. Made from the older
 * home.main.ui.HomeFragment for the current view models: the POIs and the map observer now belong
 * to the activity, the smart-alert state comes from HomeViewModel.UiState, the route search is the
 * itineraries RouteFragment.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeCardAdapter.InteractionListener {

    /**
     * onCreateView returns this binding's root, inflated through the viewBinding delegate; the two
     * sheet bindings below are bound onto its child views.
     */
    val binding by viewBinding(FragmentHomeBinding::inflate)

    /**
     * Both sheet bindings read views out of binding, so they can only be used once binding exists.
     */
    private val homeCardsBinding by bindViewBinding({ HomeCardsBottomSheetBinding.bind(it) }) { binding.cardsBottomSheet }
    private val homeSearchBinding by bindViewBinding({ HomeSearchBottomSheetBinding.bind(it) }) { binding.searchBottomSheet }

    /**
     * Assigned in setupBookmarks, which onViewCreated calls before anything else reads it.
     */
    private lateinit var homeBookmarkAdapter: HomeBookmarkAdapter
    /**
     * Assigned in setupCardsBottomSheet during onViewCreated; because it is lateinit, reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var homeCardAdapter: HomeCardAdapter

    /**
     * Last top system-bar inset in pixels seen by applyWindowInsets; it stays 0 until the first
     * insets pass and is reused by updateTopInsets and updateMapPadding.
     */
    private var systemBarTopInset = 0

    /**
     * Assigned in setupBackCallback only when an activity is attached. HomeLegacyActivity calls it
     * when the home tab is selected again.
     */
    lateinit var cardsBottomSheetBackCallback: OnBackPressedCallback

    /**
     * Added in onStart and removed in onStop, so the status bar icon color follows the cards sheet
     * only while the fragment is started.
     */
    private val statusBarCardsBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // do nothing
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Example: when connected, offset 0.2 gives dark icons and offset 0.5 gives light
            // icons; when offline, the icons stay dark at every offset.
            val shouldDisplayDarkIcons = !networkManager.isConnected || slideOffset < 0.3F
            activity?.window?.let {
                WindowCompat.getInsetsController(it, bottomSheet).isAppearanceLightStatusBars = shouldDisplayDarkIcons
            }
        }
    }

    /**
     * Read from resources on every access; it is the base of the top padding of an expanded cards
     * sheet.
     */
    private val actionBarHeight: Int
        get() = resources.getDimensionPixelSize(R.dimen.action_bar_height)

    /**
     * These injected fields are filled by Hilt when the fragment attaches; reading them earlier
     * throws, because they are lateinit.
     */
    @Inject
    lateinit var accessibilityEventManager: AccessibilityEventManager

    @Inject
    lateinit var tracker: HomeTracker

    @Inject
    lateinit var geoLocationManager: FineGeoLocationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var ratingTriggerManager: RatingTriggerManager

    /**
     * These four view models are scoped to this fragment, so every new fragment instance gets its
     * own.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    private val homeBookmarkViewModel: HomeBookmarkViewModel by viewModels()
    private val homeBannerViewModel: HomeBannerViewModel by viewModels()
    private val crisisViewModel: CrisisViewModel by viewModels()
    /**
     * These two are shared with the activity, so card and map state outlive this fragment's view.
     */
    private val homeCardViewModel: HomeCardViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    /**
     * Gives callers outside the fragment the private, activity-scoped card view model; on the JVM
     * the method is named homeCardViewModelForListeners.
     */
    @JvmName("homeCardViewModelForListeners")
    fun getHomeCardViewModel(): HomeCardViewModel = homeCardViewModel

    /**
     * The view comes from binding, inflated on first access, rather than from the inflater
     * argument.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Views, observers and collectors are set up here; the sheet behaviors wait for
     * onViewStateRestored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restores the crisis state saved by onSaveInstanceState before onResume attaches any
            // crisis observer.
            crisisViewModel.restore(savedInstanceState) {}
        }
        // Every insets dispatch on homeContentLayout goes through applyWindowInsets, which updates
        // systemBarTopInset and the top paddings.
        ViewCompat.setOnApplyWindowInsetsListener(binding.homeContentLayout) { v, insets -> applyWindowInsets(v, insets) }
        // Each time the map reports ready, updateMapPadding runs again.
        mapViewModel.mapReady.observe(viewLifecycleOwner) { updateMapPadding() }
        setupUserMenuIcon()
        setupBookmarks()
        setupCardsBottomSheet()
        setupAdsCarousel()

        // Location values pass through HomeFragmentObserverAdapter and
        // HomeFragmentLocationFunction with this fragment; the cast throws ClassCastException on a
        // value that is not a LatLng.
        homeViewModel.geolocationLiveData.observe(viewLifecycleOwner, HomeFragmentObserverAdapter { position ->
            HomeFragmentLocationFunction(this).invoke(position as LatLng)
        })

        // repeatOnLifecycle starts the three collectors when the view reaches STARTED, cancels
        // them on stop and launches them again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Network status, UI state and one-off UI events each go to a collector object
                // built around this fragment.
                launch { networkManager.networkStatus.collect(HomeFragmentLoadingCollector(this@HomeFragment)) }
                launch { homeViewModel.homeUiState.collect(HomeFragmentUiStateCollector(this@HomeFragment)) }
                launch { homeViewModel.uiEvent.collect(HomeFragmentUiEventCollector(this@HomeFragment)) }
            }
        }
    }

    /**
     * Runs after the saved view hierarchy has been restored, so the sheet behaviors already hold
     * their restored states when the setup calls below read them.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupBackCallback()
        setupSearchBottomSheet()
        setupCardsBottomSheetBehavior(savedInstanceState)
    }

    /**
     * The crisis view model writes into the same bundle that onViewCreated reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        crisisViewModel.save(outState)
    }

    override fun onStart() {
        super.onStart()
        // Transitions set before leaving for another screen are cleared on every start.
        enterTransition = null
        reenterTransition = null
        returnTransition = null
        exitTransition = null
        // Geolocation listening starts here and stops in onStop; results arrive through
        // geolocationLiveData, observed in onViewCreated.
        homeViewModel.listenToGeolocation()
        // Paired with the removal in onStop, so the callback is added only once per start.
        binding.cardsBottomSheet.behavior.addBottomSheetCallback(statusBarCardsBottomSheetCallback)
        tracker.trackHomeScreen()
        view?.hideKeyboard()
        // Applies the current touch-exploration state on each start; later changes arrive through
        // the LiveData observed in setupBookmarks.
        customizeWithAccessibility(accessibilityEventManager.isTouchExplorationEnabled())
    }

    override fun onResume() {
        super.onResume()
        // A crisis opens its screen only from a resumed home, once: crisisLiveData keeps the crisis sources active, and
        // crisisSingleLiveEvent brings a crisis not yet shown (null when the crisis ends).
        crisisViewModel.crisisLiveData.observe(viewLifecycleOwner) {}
        crisisViewModel.crisisSingleLiveEvent.observe(viewLifecycleOwner) { crisis: Crisis? ->
            if (crisis != null) activity?.let { activity ->
                val intent = Intents.openHomeCrisis(activity)
                intent.putExtras(CrisisWebActivity.extras(crisis))
                startActivity(intent)
            }
        }
        // The geolocation button is hidden again on every resume.
        mapViewModel.hideGeolocationButton()
        // doOnLayout runs at once if the list is already laid out and otherwise after its next
        // layout, so bookmark routes are refreshed on every resume.
        homeSearchBinding.bookmarkList.doOnLayout {
            refreshVisibleBookmarks()
        }
    }

    override fun onPause() {
        // Removes the observer added in onResume, so it is not stacked on the next resume.
        crisisViewModel.crisisLiveData.removeObservers(viewLifecycleOwner)
        crisisViewModel.crisisSingleLiveEvent.removeObservers(viewLifecycleOwner)
        super.onPause()
    }

    override fun onStop() {
        // Ends the geolocation listening and the status bar callback started in onStart, in the
        // same pairs.
        homeViewModel.stopListenToGeolocation()
        binding.cardsBottomSheet.behavior.removeBottomSheetCallback(statusBarCardsBottomSheetCallback)
        super.onStop()
    }

    override fun onDestroyView() {
        // The card view model is activity-scoped, so it is told here, before super, that this
        // fragment's view is going away.
        homeCardViewModel.onDestroy()
        super.onDestroyView()
    }

    /**
     * Each position handed here moves the shared map's camera.
     */
    fun handleLocationUpdate(position: LatLng) {
        Timber.tag("[Location]").d("Handle location update")
        mapViewModel.moveCamera(position)
    }

    /**
     * Nothing happens while the fragment has no activity; whether the dialog shows for this
     * trigger is up to ratingTriggerManager.
     */
    fun showRatingTrigger(trigger: Trigger) {
        activity?.let { ratingTriggerManager.showDialogIfTriggerEnabled(it, trigger) }
    }

    private fun setupBookmarks() {
        homeSearchBinding.routeSearchBtn.asAccessibilityButton().setOnClickListener { onRouteSearchButtonClicked() }

        // The adapter is given the view model itself, so bookmark taps go to it and come back as
        // homeBookmarkAction values.
        homeBookmarkAdapter = HomeBookmarkAdapter(homeBookmarkViewModel)
        homeSearchBinding.bookmarkList.adapter = homeBookmarkAdapter
        // The first refresh waits for the list's first layout, when visible positions exist.
        homeSearchBinding.bookmarkList.doOnLayout {
            refreshVisibleBookmarks()
        }
        // Refreshes only when a scroll has fully settled, not on every scrolled frame.
        homeSearchBinding.bookmarkList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshVisibleBookmarks()
                    }
                }
            },
        )

        homeBookmarkViewModel.homeBookmarks.observe(viewLifecycleOwner) { bookmarks ->
            homeBookmarkAdapter.submitList(bookmarks)
        }
        // Every action posted by the view model goes to onBookmarkAction, which ignores null.
        homeBookmarkViewModel.homeBookmarkAction.observe(viewLifecycleOwner, ::onBookmarkAction)
        // Touch-exploration changes re-run customizeWithAccessibility, which changes search sheet
        // dragging and the around-me click.
        accessibilityEventManager.isTouchExplorationEnabledLiveData().observe(viewLifecycleOwner, ::customizeWithAccessibility)
    }

    /**
     * The ADM_POI flag chooses between the two around-me fragments; each is created with a null
     * argument.
     */
    private fun newAroundMeFragment() =
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.ADM_POI)) {
            AroundMeFragment.newInstance(null)
        } else {
            AroundMeLegacyFragment.newInstance(null)
        }

    /**
     * Sets this fragment's exit and reenter transitions before it is replaced in
     * content_container; onStart clears them, so they apply only to this trip and the return from
     * it.
     */
    private fun openAroundMe() {
        activity?.let {
            val fragment = newAroundMeFragment()
            val inflater = TransitionInflater.from(it)
            // The same home_enter transition is used for leaving and for coming back.
            reenterTransition = inflater.inflateTransition(R.transition.home_enter)
            exitTransition = inflater.inflateTransition(R.transition.home_enter)
            fragment.enterTransition = inflater.inflateTransition(R.transition.aroundme_enter)
            navigationManager.replaceFragment(
                activity = it,
                containerId = R.id.content_container,
                fragment = fragment,
            )
        }
    }

    /**
     * The default opens an empty route search; bookmark actions pass a fragment built with a route
     * search point.
     */
    private fun openRouteSearch(fragment: RouteFragment = RouteFragment.newInstance()) {
        activity?.let {
            // On leaving, the bookmark list and the cards sheet slide down and the ads carousel
            // slides up, while the route search button moves into the route screen through
            // ChangeBounds.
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
            // The same set is used when returning from the route screen.
            reenterTransition = exitTransition
            fragment.sharedElementEnterTransition = ChangeBounds()
            fragment.sharedElementReturnTransition = ChangeBounds()

            // routeSearchBtn is shared under its own transitionName, so the route screen has to
            // use that same name for the shared element to match.
            navigationManager.replaceFragment(
                activity = it,
                containerId = R.id.content_container,
                fragment = fragment,
                transactionAction = { transaction ->
                    transaction.addSharedElement(
                        homeSearchBinding.routeSearchBtn,
                        homeSearchBinding.routeSearchBtn.transitionName,
                    )
                },
            )
        }
    }

    /**
     * Redirects according to redirectionType and then reports the click to the banner view model,
     * even when the URL is null or the type matches none of the branches.
     */
    fun handleHomeBannerClick(item: HomeBannerItemUiModel) {
        when (item.redirectionType) {
            HomeBannerRedirection.DEEP_LINK -> {
                // A null URL opens nothing; otherwise the URL goes out as an ACTION_VIEW intent
                // through startActivitySafely.
                item.redirectionUrl?.let { activity?.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }

            HomeBannerRedirection.BROWSER -> {
                // BROWSER opens the URL in a custom tab; WEB_VIEW opens the app's web screen with
                // a fixed theme and needs an attached context.
                item.redirectionUrl?.let { loadCustomTab(it) }
            }

            HomeBannerRedirection.WEB_VIEW -> {
                context?.let { safeContext ->
                    item.redirectionUrl?.let { url ->
                        startActivity(
                            CommonIntents.openWeb(
                                safeContext,
                                WebExtras(url = url, themeId = R.style.Theme_Ratp_NewBlue),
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
     * Null and unlisted actions fall to else and do nothing.
     */
    private fun onBookmarkAction(action: HomeBookmarkAction?) {
        when (action) {
            is HomeBookmarkAction.NavigateToBookmark -> {
                // The bookmark screen opens as a new activity with the extras the view model
                // built.
                activity?.let { startActivity(Intents.openBookmark(it, action.extras)) }
            }

            is HomeBookmarkAction.NavigateToRouteSearch -> {
                // The route search opens already holding the bookmark's point.
                openRouteSearch(RouteFragment.newInstance(action.routeSearchPoint))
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
     * Runs on every mapReady emission: it disables the compass and gestures, then sets the padding
     * once the coordinator has been laid out.
     */
    private fun updateMapPadding() {
        mapViewModel.apply {
            disableCompass()
            disableGestures()
        }

        // Wait for home layout to be officially ready
        binding.coordinatorLayout.doOnLayout {
            val carouselLayout = homeSearchBinding.homeAdsCarousel
            // Find the part of the screen that is not covered BY the searchbar
            val btnTop: Int = if (carouselLayout.isVisible) carouselLayout.top else homeSearchBinding.routeSearchBtn.top
            // The top map padding keeps the map clear of the status bar and the nav icon margin.
            val nestedPadding = systemBarTopInset + resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
            // Example: with a status bar inset of 60 px and a nav icon margin of 16 px, the top
            // padding is 76; a sheet measured at 800 px with the carousel top at 120 gives a
            // bottom padding of 680.
            val mapPaddingBottom = binding.searchBottomSheet.measuredHeight - btnTop
            // The padding change is animated when location updates are available and applied at
            // once otherwise.
            if (geoLocationManager.isLocationUpdatesAvailable) {
                mapViewModel.animatePadding(0, nestedPadding, 0, mapPaddingBottom)
            } else {
                mapViewModel.movePadding(0, nestedPadding, 0, mapPaddingBottom)
            }
        }
    }

    /**
     * Example: with touch exploration off and the cards sheet expanded, search sheet dragging is
     * off; it is on only with touch exploration off and the cards sheet collapsed.
     */
    private fun updateDraggingForAccessibility(isAccessibleEnabled: Boolean) {
        binding.searchBottomSheet.behavior.isAllowDragging =
            isAccessibleEnabled.not() && binding.cardsBottomSheet.behavior.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Keeps the bottom map padding equal to the part of the search sheet below the ads carousel or
     * the search button.
     */
    fun updateSearchSheetPadding() {
        val carouselLayout = homeSearchBinding.homeAdsCarousel
        val view = if (carouselLayout.isVisible) carouselLayout else homeSearchBinding.routeSearchBtn
        val btnTop: Int = view.top
        // A sheet whose y equals its own height counts as having no visible offset.
        val searchBarVisibleOffset = if (binding.searchBottomSheet.y.toInt() == binding.searchBottomSheet.height) {
            0
        } else {
            binding.searchBottomSheet.y.toInt()
        }
        // Example: a sheet 800 px high at y 200, with the carousel top at 120, gives 800 − 200 −
        // 120 = 480; at y 800 the offset counts as 0, which gives 680.
        val mapPaddingBottom = binding.searchBottomSheet.height - searchBarVisibleOffset - btnTop
        // Only the bottom padding changes here; the top padding stays as updateMapPadding set it.
        mapViewModel.movePaddingBottom(mapPaddingBottom)
    }

    /**
     * Clears the map before the route search opens.
     */
    private fun onRouteSearchButtonClicked() {
        mapViewModel.clearMap()
        tracker.trackRouteSearchButtonClick()
        // Opens the default route search, with no start point.
        openRouteSearch()
    }

    /**
     * The callback belongs to viewLifecycleOwner, so it is removed with the view; it starts
     * enabled only if the cards sheet is already expanded, for example after a restore.
     */
    private fun setupBackCallback() {
        activity?.onBackPressedDispatcher?.let { onBackPressedDispatcher ->
            cardsBottomSheetBackCallback = onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                (binding.cardsBottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED),
            ) {
                // While it is enabled, back collapses the cards sheet instead of leaving the
                // screen.
                binding.cardsBottomSheet.collapse()
            }
            binding.cardsBottomSheet.behavior.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Only STATE_EXPANDED enables back handling; dragging, settling, collapsed
                        // and hidden states all disable it.
                        cardsBottomSheetBackCallback.isEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // ignore
                    }
                },
            )
        }
    }

    private fun setupSearchBottomSheet() {
        // The search sheet is forced expanded before its callback is added, so this setting does
        // not itself open around me.
        binding.searchBottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.searchBottomSheet.behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the search sheet down to collapsed or hidden is treated as opening
                    // around me.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        newState == BottomSheetBehavior.STATE_HIDDEN
                    ) {
                        tracker.trackAroundMeOpenScroll()
                        openAroundMe()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The map's bottom padding follows the search sheet on every slide frame.
                    updateSearchSheetPadding()
                    binding.cardsBottomSheet.run {
                        // The search sheet's slide offset pushes the cards sheet down by up to one
                        // peek height.
                        y = height - behavior.peekHeight + behavior.peekHeight * (1 - slideOffset)
                    }
                }
            },
        )
    }

    private fun setupAdsCarousel() {
        val carouselLayout: HomeCarouselLayout = homeSearchBinding.homeAdsCarousel
        // Banner clicks go through HomeFragmentBannerClickFunction with this fragment; the cast
        // throws on an item that is not a HomeBannerItemUiModel.
        carouselLayout.getOnBannerClickAction().observe(viewLifecycleOwner, HomeFragmentObserverAdapter { item ->
            HomeFragmentBannerClickFunction(this).invoke(item as HomeBannerItemUiModel)
        })
        // Close, swipe and selection events go straight to the banner view model.
        carouselLayout.getOnCloseBannerClickAction().observe(viewLifecycleOwner) { item -> homeBannerViewModel.hideBanner(item) }
        carouselLayout.getOnSwipeAction().observe(viewLifecycleOwner) { item -> homeBannerViewModel.onBannerSwipe(item) }
        carouselLayout.getOnBannerSelected().observe(viewLifecycleOwner) { item ->
            homeBannerViewModel.onBannerDisplayed(item)
        }
        homeBannerViewModel.uiModelsLive.observe(viewLifecycleOwner) {
            // An empty banner list hides the carousel, which also makes both padding methods
            // measure from the route search button instead.
            carouselLayout.isVisible = it.isNotEmpty()
            carouselLayout.setBanners(it)
            // The carousel's wrap_content height is only updated on pre draw.
            carouselLayout.doOnPreDraw { view -> HomeFragmentAdsCarouselRunnable(view, this).run() }
        }

        // The banner view model is registered on the view's lifecycle, so it receives that
        // lifecycle's events.
        viewLifecycleOwner.lifecycle.addObserver(homeBannerViewModel)
    }

    private fun setupCardsBottomSheet() {
        val upBarWidget = binding.upBarLayout
        val scrollListView = homeCardsBinding.cardList
        // The up bar follows the card list's scroll, and its back action collapses the cards
        // sheet.
        upBarWidget.setupWithScrollView(scrollListView)
        upBarWidget.setTitle(getText(R.string.home_btn_search))
        upBarWidget.setBackAction { binding.cardsBottomSheet.collapse() }
        // setHasStableIds has to be called before the adapter is attached.
        homeCardAdapter = HomeCardAdapter(this).apply { setHasStableIds(true) }
        scrollListView.adapter = homeCardAdapter
        scrollListView.addItemDecoration(VerticalMarginItemDecoration(0, 0, 8.dpToPx))
        scrollListView.addItemDecoration(DragHandleItemDecorator())
        // Reports the communication cards shown once scrolling settles, and the last card reached.
        scrollListView.addOnScrollListener(HomeFragmentCardsScrollListener(scrollListView, this))

        // When card animations are disabled, the item animator is removed, so list changes show
        // without animation.
        if (!homeCardViewModel.isCardsAnimationEnabled()) {
            scrollListView.itemAnimator = null
        }

        homeCardViewModel.cardsLive.observe(viewLifecycleOwner) { cards ->
            homeCardAdapter.submitList(cards)
            // The sheet size depends on the new items: the padding is recomputed and a collapsed
            // sheet goes back to its first card just before the next draw.
            scrollListView.doOnPreDraw { view ->
                updateSearchSheetPadding()
                // HomeFragmentBottomSheetRunnable runs in the same pre-draw pass, right after the
                // padding update.
                HomeFragmentBottomSheetRunnable(view, this).run()
            }
        }
    }

    /**
     * The card's id, version and an ArrayList copy of its actions are handed to the dialog, shown
     * through navigationManager only while an activity is attached.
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

    override fun onCardClick(card: HomeCardUiModel) {
        // A tap on a card only expands the cards sheet.
        if (binding.cardsBottomSheet.behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            binding.cardsBottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * A tap on an action while the sheet is not expanded only expands it; the action itself runs
     * on a tap while the sheet is expanded.
     */
    override fun onCardActionClick(action: HomeCardActionUiModel, card: CommunicationCardUiModel) {
        if (binding.cardsBottomSheet.behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            binding.cardsBottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            return
        }

        // The view model is told of the click before any redirect.
        homeCardViewModel.onCardActionClicked(card)
        // DEEPLINK, BROWSER and LINK open action.value as an intent, a custom tab or the web
        // screen; a null value opens nothing, and every other type is only logged.
        when (action.type) {
            ActionType.DEEPLINK -> {
                action.value?.let { activity?.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }

            ActionType.BROWSER -> {
                action.value?.let { loadCustomTab(it) }
            }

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
     * Called from onViewStateRestored; this callback keeps padding, elevation, accessibility and
     * dragging in step with the cards sheet.
     */
    private fun setupCardsBottomSheetBehavior(savedInstanceState: Bundle?) {
        binding.cardsBottomSheet.behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Every state change recomputes search-list accessibility and search sheet
                    // dragging.
                    updateAccessibilityImportance()
                    updateDraggingForAccessibility(accessibilityEventManager.isTouchExplorationEnabled())
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // On collapse, the layout drops back to zero elevation and the view
                        // model's last-card flag is reset.
                        binding.cardsBottomSheet.collapse()
                        binding.coordinatorLayout.translationZ = 0F
                        homeCardViewModel.resetLastCardReachedFlag()
                    }
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        // Each time the sheet is fully expanded, the view model is told.
                        homeCardViewModel.onCardExpanded()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The top padding follows the slide.
                    val translationY = (binding.upBarLayout.height * slideOffset).toInt()
                    binding.cardsBottomSheet.setPadding(0, translationY, 0, 0)
                    // The layout is raised by 8 dp while the cards sheet is above collapsed.
                    binding.coordinatorLayout.translationZ = if (slideOffset > 0F) 8.dpToPxF else 0.dpToPxF
                }
            },
        )

        // A recreated fragment calls collapse on the cards sheet before the check below.
        if (savedInstanceState != null) {
            binding.cardsBottomSheet.collapse()
        }

        // An expanded sheet at this point gets its elevation and top padding set directly, using
        // actionBarHeight for the padding.
        if (binding.cardsBottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            binding.coordinatorLayout.translationZ = 8.dpToPxF
            binding.cardsBottomSheet.setPadding(0, actionBarHeight, 0, 0)
        }
    }

    /**
     * With touch exploration on, the around-me field has no click listener; with it off, a click
     * is tracked and opens around me.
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

    private fun updateAccessibilityImportance() {
        // While the cards sheet is expanded, accessibility services skip the bookmark list with
        // its children and the route button; in any other state both are exposed.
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

    private fun setupUserMenuIcon() {
        // The debounced click is tracked and then opens the account menu activity.
        binding.appBarUserMenuIcon.setDebouncedOnClickListener {
            tracker.trackMenuOpenClick()
            startActivity(Intent(context, AccountMenuActivity::class.java))
        }
    }

    /**
     * Applies the top inset to the bars and sheets; while offline the inset is replaced by
     * DEFAULT_INSET. ignoreInset skips a call that brings no new inset.
     */
    fun updateTopInsets(isConnected: Boolean, ignoreInset: Boolean) {
        if (ignoreInset) {
            return
        }
        // Offline, DEFAULT_INSET replaces the stored inset; systemBarTopInset itself is left
        // unchanged.
        val height: Int = if (isConnected) systemBarTopInset else DEFAULT_INSET

        binding.apply {
            upBarLayout.setPadding(upBarLayout.paddingLeft, height, upBarLayout.paddingRight, upBarLayout.paddingBottom)
            // The app bar space follows through its top margin rather than its padding.
            appBarSpace.updateMargins(top = height)
            searchBottomSheet.setPadding(
                searchBottomSheet.paddingLeft,
                height,
                searchBottomSheet.paddingRight,
                searchBottomSheet.paddingBottom,
            )
            cardsBottomSheet.setPadding(
                cardsBottomSheet.paddingLeft,
                when (cardsBottomSheet.behavior.state) {
                    // Only an expanded cards sheet gets a top padding, made of the action bar
                    // height plus the inset.
                    BottomSheetBehavior.STATE_EXPANDED -> actionBarHeight + height
                    else -> DEFAULT_INSET
                },
                cardsBottomSheet.paddingRight,
                cardsBottomSheet.paddingBottom,
            )
        }
    }

    /**
     * Every dispatch is handled here and the insets are returned as they came, not consumed.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        // An unchanged top inset sets ignoreInset, so paddings are reapplied only when the inset
        // value changes.
        val fromListener = top == systemBarTopInset
        // Example: a first dispatch of 60 with 0 stored applies the paddings; a later dispatch of
        // 60 is skipped; a change to 80 applies them again.
        systemBarTopInset = top
        updateTopInsets(networkManager.isConnected, fromListener)
        return insets
    }

    /**
     * Refreshes when the list has a first visible position; when the layout manager is not a
     * LinearLayoutManager, the cast gives null, which also passes the check.
     */
    private fun refreshVisibleBookmarks() {
        // The bookmarks routes are refreshed for the whole list; the view model skips the empty
        // slots.
        if ((homeSearchBinding.bookmarkList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() !=
            RecyclerView.NO_POSITION
        ) {
            homeBookmarkViewModel.refreshHomeBookmarksRouteSearch()
        }
    }

    /**
     * Replaces any earlier reward content: the primary action reports the click and opens the
     * reward details, and the secondary one reports the close and disposes the composition.
     */
    fun showSmartAlertReward(reward: RewardUiModel) {
        binding.smartAlertReward.run {
            setContent {
                HomeReward(
                    reward = reward,
                    onPrimaryAction = {
                        homeViewModel.sendAction(HomeViewModel.UiAction.OnRewardClicked(reward.rewardId))
                        startActivity(
                            Intents.openSmartAlertActivity(
                                requireContext(),
                                SmartAlertRouteExtra.RewardDetails(reward.rewardId),
                            ),
                        )
                    },
                    onSecondaryAction = {
                        homeViewModel.sendAction(HomeViewModel.UiAction.OnRewardClosed(reward.rewardId))
                        disposeComposition()
                    },
                )
            }
        }
    }

    /**
     * Replaces any earlier tooltip content; a tap on it reports the click to the view model and
     * disposes the composition.
     */
    fun showSmartAlertTooltip() {
        binding.smartAlertTooltip.run {
            setContent {
                TooltipPopup(
                    messageRes = R.string.home_smartalert_tooltip_content,
                    modifier = Modifier.fillMaxWidth(),
                    trailingIcon = R.drawable.design_ic_clear,
                    leadingIcon = R.drawable.ic_spark,
                    color = SmartAlertColor.neonYellow,
                    alignment = Alignment.TopStart,
                    onToolTipClicked = {
                        homeViewModel.sendAction(HomeViewModel.UiAction.OnTooltipClicked)
                        disposeComposition()
                    },
                )
            }
        }
    }

    companion object {
        /**
         * Used as the offline top inset and as the top padding of a cards sheet that is not
         * expanded.
         */
        private const val DEFAULT_INSET = 0
    }
}
