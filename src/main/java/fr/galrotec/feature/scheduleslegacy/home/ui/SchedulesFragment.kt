package fr.galrotec.feature.scheduleslegacy.home.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeBus
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeMetro
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeNoctilien
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeRer
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeTramOrCable
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeTransilien
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.SchedulesModule
import fr.galrotec.feature.scheduleslegacy.favorite.ui.SchedulesFavoritesFragment
import fr.galrotec.feature.scheduleslegacy.home.viewmodel.SchedulesBottomSheetViewModel
import fr.galrotec.feature.scheduleslegacy.home.viewmodel.SchedulesViewModel
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker
import fr.galrotec.library.core.android.extension.launchWhenCreated
import fr.galrotec.library.core.android.utils.AutoClearedProvider
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.extension.map
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.InternalFeatureFlag
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet
import fr.galrotec.library.design.extension.setAppearanceLightStyle
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.widget.BottomSheetNotificationView
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.map.model.LocalizedEventLegend
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnIntegratedPolygonClickListener
import fr.galrotec.library.map.sdk.api.OnMapEventClickListener
import fr.galrotec.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.tracker.MapTracker
import fr.galrotec.library.map.ui.event.EventLegendBox
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.utils.setupAsZoomLevelButton
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import javax.inject.Inject
import timber.log.Timber
import fr.galrotec.library.design.extension.dpToPx

/**
 * Home of the schedules screen: a map with a tabbed bottom sheet, whose selected tab filters the
 * map POIs. The host activity must implement SchedulesChildFragmentListener, or onAttach throws.
 */
@AndroidEntryPoint
class SchedulesFragment(
    autoClearedProvider: AutoClearedProvider = AutoClearedProvider(),
) : Hilt_SchedulesFragment(R.layout.schedules_fragment),
    MapViewModel.CameraListener, // Listener de la Map
    OnIntegratedPolygonClickListener,
    OnMapEventClickListener,
    OnMyLocationButtonClickListener,
    SchedulesFavoritesFragment.InteractionListener, // Listener des favoris
    SchedulesByTypeFragment.InteractionListener // Listener par ligne
{

    @Inject lateinit var cameraUpdateProxyFactory: CameraUpdateProxyFactory
    @Inject lateinit var networkManager: NetworkManager
    @Inject lateinit var tracker: SchedulesTracker
    // Assigned in onAttach, so it must not be read before the fragment is attached.
    private lateinit var parentActivity: SchedulesChildFragmentListener

    /**
     * Hauteur à appliquer à l'action bar pour qu'elle prenne en compte la barre de statut.
     */
    private var windowInsetTop: Int = 0

    //region Vues et ViewModels

    @VisibleForTesting internal val mapViewModel: MapViewModel by activityViewModels()
    private val bottomSheetViewModel: SchedulesBottomSheetViewModel by activityViewModels()
    private val schedulesViewModel: SchedulesViewModel by viewModels()
    private val mapPoisViewModel: MapPoisViewModel by activityViewModels()
    private var contentLayout: CoordinatorLayout by autoCleared()
    private var actionBar: ActionBarWidget by autoCleared()
    private var searchField: View by autoCleared()
    private var searchEdit: EditText by autoCleared()
    private var legend: ComposeView by autoCleared()
    // Only this property and cameraCenterIndicator use the constructor's autoClearedProvider; the
    // other views use the default provider.
    @VisibleForTesting internal var bottomSheet: TabPagerBottomSheet by autoCleared(autoClearedProvider)
    private var geolocationReminderView: BottomSheetNotificationView by autoCleared()
    @VisibleForTesting internal var cameraCenterIndicator: View by autoCleared(autoClearedProvider)

    //endregion

    private fun applyWindowInsetTop(isOnline: Boolean) {
        // When offline the action bar gets no status bar padding, so the top inset is applied only
        // while connected.
        val insetTop = if (isOnline) windowInsetTop else 0
        // Si nécessaire, on attend que la mise en page soit finalisée
        contentLayout.run {
            // Padding is set right away only if the layout is complete and no new pass is pending;
            // otherwise it waits for the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                actionBar.setPadding(
                    actionBar.paddingLeft,
                    insetTop,
                    actionBar.paddingRight,
                    actionBar.paddingBottom
                )
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                        oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself so it runs once; left in place, every later
                        // layout would reapply the insetTop captured here, even after the network
                        // state changed.
                        v.removeOnLayoutChangeListener(this)
                        actionBar.setPadding(
                            actionBar.paddingLeft, insetTop, actionBar.paddingRight,
                            actionBar.paddingBottom
                        )
                    }
                })
            }
        }
        val actionPaneHeightPx = resources.getDimensionPixelOffset(R.dimen.action_bar_height)
        val searchFieldHeight = resources.getDimensionPixelOffset(R.dimen.schedules_search_field_height)

        if (bottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            // Bottom sheet déplié : on enlève le décalage par défaut de l'action bar
            actionBar.translationY = 0f
            activity?.window?.setStatusBarLight(false)
        } else {
            // The negative translation shifts the action bar up so that only spacingSmallPx of it
            // stays visible. For example, an 8 px spacing with a 56 px bar gives -48 px.
            actionBar.translationY = (spacingSmallPx - actionPaneHeightPx).toFloat()
        }
        // Le bottom sheet déplié s'arrête sous l'action bar et le champ de recherche
        var expandedOffset = insetTop + actionPaneHeightPx + searchFieldHeight + spacingLargePx
        bottomSheet.behavior.expandedOffset = expandedOffset
        // The bottom margin is the expanded offset minus the tab height. With the 144 px above and
        // 48 px tabs, it is 96 px.
        expandedOffset -= bottomSheet.tabLayoutHeight
        bottomSheet.updateMargins(bottom = expandedOffset)
    }

    // Positions follow the tab order in tabLayoutResIds, where 0 is favorites. Null, 0 or any
    // unknown position falls back to the default filters, so adding a tab means updating both
    // places.
    private fun buildMapPoisConfig(filterPosition: Int?): MapPoisConfig {
        val filters = when (filterPosition) {
            1 -> // Train
                setOf(
                    HasBusinessModeRer,
                    HasBusinessModeTransilien
                )
            2 -> setOf(HasBusinessModeMetro) // Métro
            3 -> // Tram, câble
                setOf(HasBusinessModeTramOrCable)
            4 -> // Bus
                setOf(
                    HasBusinessModeBus,
                    HasBusinessModeNoctilien
                )
            else -> SchedulesModule.SCHEDULES_DEFAULT_MAP_POIS_FILTERS // Tous, favoris
        }

        return MapPoisConfig.Filters(PublicTransports(filters))
    }

    private fun currentMapController(): MapController? = mapViewModel.map

    // region Public methods --------------------------------------------------------------------------
    fun collapseBottomSheet() {
        // No collapse while the sheet is settling, so a running animation is not cut short.
        if (!bottomSheet.isSettling()) {
            bottomSheet.collapse()
        }
    }

    // selectedFilter is a page index and defaults to 0, the favorites tab.
    fun resetUiStates(animate: Boolean, selectedFilter: Int = 0) {
        Timber.d("Réinitialisation de l'UI")
        bottomSheet.viewPager.setCurrentItem(selectedFilter, animate)
        bottomSheet.halfExpand()
        bottomSheet.scrollPagesToTop()
    }

    fun animateBottomSheetSlideInOut(): SchedulesFragment {
        val slideSearchField = Slide(Gravity.TOP).addTarget(R.id.schedules_search_field)
        // The action bar slides out with the search field only when the sheet is expanded. In the
        // other states it is already mostly shifted off screen by its translation.
        if (bottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            slideSearchField.addTarget(R.id.schedules_action_bar)
        }
        // The same set serves as exit and reenter transition. A null propagation makes all targets
        // start together instead of staggering.
        exitTransition = TransitionSet()
            .addTransition(slideSearchField)
            .addTransition(Slide(Gravity.BOTTOM).addTarget(R.id.schedules_bottom_sheet))
            .apply { setPropagation(null) }.also { reenterTransition = it }
        return this
    }

    /**
     * Applique une animation se "fondant" dans la background pour les transitions.
     * @return l'instance de fragment, utile pour la chaîner.
     */
    fun animateFadeOut(): SchedulesFragment {
        // Short 100 ms fade, also reused as the reenter transition.
        exitTransition = Fade(Fade.MODE_OUT).setDuration(100).apply { setPropagation(null) }
            .also { reenterTransition = it }
        return this
    }
    // endregion

    // region Implémentations des interfaces
    /**
     * Appellé lorsque l'utlisateur clique sur le bouton "Ajouter des favoris" de la vue pager des
     * favoris.
     */
    override fun addFavorite() {
        // On lance la recherche de schedules par ligne pour qu'il ajoute un favoris
        parentActivity.openScheduleSearchByLine(SchedulesLineNavFlowType.ADD_FAVORITE, true)
    }

    /**
     * Appellé lorsque l'utlisateur clique sur un item de la vue pager des lignes.
     */
    override fun openScheduleSearchByLine() {
        // On lance la recherche de schedules par ligne pour qu'il consulte les prochains départs
        // (comportement par défaut)
        parentActivity.openScheduleSearchByLine(SchedulesLineNavFlowType.VIEW_ALL_LINES, false)
    }

    /**
     * Appelé lorsque la sélection d'un marker de la carte change.
     */
    internal fun onSelection(mapPoi: MapPoi<*>?) {
        // A null selection means the marker was deselected: the sheet is collapsed and it counts
        // as a map interaction.
        if (mapPoi == null) {
            mapPoisViewModel.deselect()
            collapseBottomSheet()
            tracker.trackMapInteraction()
        } else if (mapPoi is MapPoi.PublicTransport) {
            parentActivity.openScheduleStation(mapPoi)
        } else {
            // Only public transport POIs open a station. Any other POI type is deselected at once,
            // so it does not stay highlighted.
            mapPoisViewModel.deselect()
        }
    }

    // endregion

    // region Listeners de la Map --------------------------------------------------------------------------
    /**
     * Appelé lorsqu'un déplacement de la caméra est initié par l'utilisateur.
     */
    @VisibleForTesting
    fun onCameraGestureMoveStarted() {
        // On cache le bottom sheet pour avoir une meilleure visibilité sur la carte.
        collapseBottomSheet()
        // Le geomarker est partiellement masqué par le bottom sheet, on le rend partiellement transparent
        // pour identifier la position de la caméra.
        cameraCenterIndicator.alpha = 0.5f
        // The indicator is shown half transparent while the user drags the map. Opacity comes back
        // in onCameraIdle.
        cameraCenterIndicator.isVisible = true
        tracker.trackMapInteraction()
    }

    /**
     * Appelé lorsque la caméra est immobile.
     */
    override fun onCameraIdle(map: MapController) {
        // POIs are refreshed only when the fragment is visible and the sheet is neither dragged
        // nor settling. The indicator alpha is reset in every case.
        if (isVisible) {
            if (!bottomSheet.isDragging() && !bottomSheet.isSettling()) {
                mapPoisViewModel.onCameraIdle(map)
            }
        }
        // L'indicateur de centre de caméra redevient opaque
        cameraCenterIndicator.alpha = 1.0f
    }
    // endregion

    /**
     * Appelé lors de l'action retour de l'action bar.
     */
    private fun enlargeBottomSheet() {
        bottomSheet.halfExpand()
    }

    /**
     * Listener adaptant l'apparence de la barre de statut à l'état du [bottomSheet].
     */
    private val statusBarBottomSheetCallback: BottomSheetCallback =
        object : BottomSheetCallback() {

            // Expanded or hidden sheet: dark status bar content. Collapsed or half expanded: light
            // content. Dragging and settling states leave it unchanged.
            override fun onStateChanged(sheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED,
                    BottomSheetBehavior.STATE_HIDDEN ->
                        this@SchedulesFragment.setAppearanceLightStyle(false, true)
                    BottomSheetBehavior.STATE_COLLAPSED,
                    BottomSheetBehavior.STATE_HALF_EXPANDED ->
                        this@SchedulesFragment.setAppearanceLightStyle(true, true)
                }
            }

            override fun onSlide(sheet: View, slideOffset: Float) {
                // halfExpandedRatio serves as the threshold: below it, or whenever offline, the
                // status bar stays light.
                val anchorOffset = bottomSheet.behavior.halfExpandedRatio
                val isOffline = !networkManager.isConnected
                activity?.window?.setStatusBarLight(isOffline || slideOffset < anchorOffset)
            }
        }

    /**
     * Listener du dragging du [bottomSheet].
     */
    private val paddingBottomSheetCallback = PaddingBottomSheetCallback { paddingPx ->
        onBottomSheetPaddingChanged(paddingPx)
    }

    private fun onBottomSheetPaddingChanged(paddingPx: Int) {
        mapViewModel.movePaddingBottom(paddingPx)
        cameraCenterIndicator.setPadding(
            cameraCenterIndicator.paddingLeft,
            cameraCenterIndicator.paddingTop,
            cameraCenterIndicator.paddingRight,
            paddingPx
        )
    }

    private val actionBarBottomSheetCallBack: BottomSheetCallback =
        object : BottomSheetCallback() {

            override fun onSlide(sheet: View, slideOffset: Float) {
                // Fait remonter l'action bar avec le scroll
                val anchorOffset = bottomSheet.behavior.halfExpandedRatio
                val height = resources.getDimensionPixelOffset(R.dimen.action_bar_height)
                // Above the half-expanded ratio the translation moves from its resting value
                // toward 0 at full expansion. At or below the ratio it keeps the same resting
                // offset as applyWindowInsetTop.
                actionBar.translationY = if (slideOffset > anchorOffset) {
                    slideOffset.map(
                        anchorOffset..1f, (spacingSmallPx - height).toFloat()..0f
                    )
                } else {
                    (spacingSmallPx - height).toFloat()
                }
                geolocationReminderView.translationY = schedulesViewModel.getGeolocationReminderTranslationY(
                    slideOffset, anchorOffset, geolocationReminderView.height
                )
            }

            // The state is kept in the activity-scoped view model so that onViewStateRestored can
            // restore it after the view is recreated.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                bottomSheetViewModel.saveState(newState)
            }
        }

    /**
     * Appelé lors d'un clic sur un polygone intégré de la carte.
     */
    override fun onIntegratedMapPolygonClick(eventLegend: LocalizedEventLegend?) {
        schedulesViewModel.onIntegratedMapPolygonClick(eventLegend)
        mapViewModel.trackIntegratedPolygonClicked(MapTracker.MapActionSource.SCHEDULES)
    }

    /**
     * Appelé lors d'un clic sur un événement de la carte.
     */
    override fun onMapEventClick() {
        mapViewModel.trackMapEventClicked(MapTracker.MapActionSource.SCHEDULES)
    }

    // Hides the camera center indicator while the camera moves to the user's location.
    override fun onMyLocationButtonClick(): Boolean {
        cameraCenterIndicator.isInvisible = true
        return false
    }

    override fun onCameraAnimationMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraAnimationMoveStarted(map)
    }

    // The view model is told first, then the sheet collapses and the indicator is shown.
    override fun onCameraGestureMoveStarted(map: MapController) {
        mapPoisViewModel.onCameraGestureMoveStarted(map)
        onCameraGestureMoveStarted()
    }

    /**
     * Listener des clics sur le rappel d'activation de la géolocalisation.
     */
    private fun onEnableGeolocationClick() {
        schedulesViewModel.onEnableGeolocationButtonClick(activity)
    }

    /**
     * Listener lorsque le bouton "fermer" du rappel de géolocalisation est cliqué par l'utilisateur.
     */
    private fun onGeolocationReminderClosed() {
        schedulesViewModel.onGeolocationReminderClosed()
    }

    /**
     * Listener lorsqu'on commence une recherche par arrêt, en cliquant sur le champ.
     */
    private fun onSearchClick(view: View) {
        parentActivity.openScheduleSearch(actionBar)
        // On ajoute le tracking
        tracker.trackSearchClick()
    }

    // A non-null legend takes the place of the search field. The return keeps the null branch from
    // showing the field again.
    private fun onEventLegend(eventLegend: LocalizedEventLegend?) {
        eventLegend?.let {
            searchField.isVisible = false
            legend.run {
                setContent {
                    EventLegendContent(it)
                }
                isVisible = true
            }
            return
        }

        searchField.isVisible = true
        legend.isVisible = false
    }

    @Composable
    private fun EventLegendContent(eventLegend: LocalizedEventLegend) {
        EventLegendBox(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            legend = eventLegend,
            closeEventLegend = schedulesViewModel::onEventLegendDismiss
        )
    }

    /**
     * Appelé lorsque la carte est prête.
     */
    private fun onMapReady() {
        // Waits for the next draw so that stateHeight is measured before it is sent to the map as
        // bottom padding.
        bottomSheet.doOnPreDraw {
            // On envoie le padding seulement quand on est sûr que le layout est complet
            val paddingBottom = bottomSheet.getStateHeight()
            mapViewModel.setPaddingBottom(paddingBottom)

            schedulesViewModel.runOnce {
                centerOnCurrentLocation()
            }

            // On l'applique à l'indicateur de centre de caméra
            cameraCenterIndicator.setPadding(
                cameraCenterIndicator.paddingLeft,
                mapViewModel.paddingTop,
                cameraCenterIndicator.paddingRight,
                paddingBottom
            )
            cameraCenterIndicator.postInvalidate()
        }
    }

    private fun centerOnCurrentLocation() {
        // If the camera animates to the location, the indicator stays hidden until later camera
        // events show it again.
        val didAnimate = mapViewModel.moveCameraToCurrentLocation(false)
        cameraCenterIndicator.run {
            visibility = if (didAnimate) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Câble les listeners de [mapViewModel].
     */
    private fun bindMapObservers() {
        // Inside run, this is mapViewModel, while the listeners are the fragment itself. Every
        // observer is bound to the view lifecycle, so it stops with the view.
        mapViewModel.run {
            MapObserver(
                mapViewModel = this,
                cameraListener = this@SchedulesFragment,
                mapClickListener = mapPoisViewModel,
                markerClickListener = mapPoisViewModel,
                polygonClickListener = mapPoisViewModel,
                myLocationButtonClickListener = this@SchedulesFragment,
                mapEventClickListener = this@SchedulesFragment,
                integratedPolygonClickListener = this@SchedulesFragment
            ).bind(viewLifecycleOwner.lifecycle)

            // Si le marker sélectionné de mapPoiViewModel change, on appelle onSelection et on passe
            // le marker
            mapPoisViewModel.getClickedMapPoi().observe(viewLifecycleOwner) { onSelection(it) }
            mapViewModel.mapReady.observe(viewLifecycleOwner) { onMapReady() }
        }
        schedulesViewModel.run {
            isGeolocationReminderViewVisibleLive()
                .observe(viewLifecycleOwner) { onGeolocationReminderVisibilityChanged(it) }
        }
    }

    private fun onGeolocationReminderVisibilityChanged(isVisible: Boolean) {
        geolocationReminderView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The top inset is stored so that network changes can reapply it later. The insets are
        // returned untouched, so child views still receive them.
        windowInsetTop = insets.systemWindowInsetTop
        applyWindowInsetTop(networkManager.isConnected)
        return insets
    }

    /**
     * Récupère l'activité parente, qui doit implémenter [SchedulesChildFragmentListener].
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast failure is rethrown with a message naming the required interface.
            parentActivity = context as SchedulesChildFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(("L'activité parente n'implémente pas '${SchedulesChildFragmentListener::class.java}'"))
        }
    }

    override fun onResume() {
        super.onResume()
        tracker.trackSchedulesScreen()
    }

    // Callbacks added here are removed in onStop. Keeping the two symmetric prevents duplicate
    // callbacks after each restart.
    override fun onStart() {
        super.onStart()
        tracker.trackSchedulesHomePage()
        // Fait reprendre l'écoute des changements de localisation
        schedulesViewModel.startObservingLocationUpdate()
        // Any marker still selected from before the stop is cleared.
        mapPoisViewModel.deselect()
        registerBottomSheetCallbacks()
    }

    // Registration order is also the order in which the sheet notifies the callbacks.
    private fun registerBottomSheetCallbacks() {
        // Enregistre les callbacks permettant de suivre l'état du bottom sheet
        bottomSheet.behavior.run {
            // Écoute l'état du Bottom sheet
            addBottomSheetCallback(statusBarBottomSheetCallback)
            // Écoute l'action de déplacement du Bottom sheet, et ajuste le padding de la carte
            addBottomSheetCallback(paddingBottomSheetCallback)
            // Fait remonter l'action bar
            addBottomSheetCallback(actionBarBottomSheetCallBack)
        }
    }

    override fun onStop() {
        super.onStop()
        // Arrête l'écoute des changements de localisation
        schedulesViewModel.stopObservingLocationUpdate()
        // Supprime les listeners des mouvements du Bottom sheet
        bottomSheet.behavior.run {
            removeBottomSheetCallback(statusBarBottomSheetCallback)
            removeBottomSheetCallback(paddingBottomSheetCallback)
            removeBottomSheetCallback(actionBarBottomSheetCallBack)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        applyWindowInsetTop(networkManager.isConnected)
        // On remet le bottom sheet à son état précédent
        bottomSheetViewModel.state.let {
            bottomSheet.behavior.state = it
        }
        // Reset le scoll de tous les pages pour qu'il soit en haut
        bottomSheet.scrollPagesToTop()
    }

    // bindViews must run first: every later step reads the autoCleared views it assigns.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Récupère les vues du layout
        bindViews(view)
        // On lance la carte avec le filtre par défaut
        mapPoisViewModel.setConfig(buildMapPoisConfig(null))
        setupViewPager()
        setupBackAction()
        bindMapObservers()
        // Applique la hauteur de la barre de statut à l'action bar
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout, ::applyWindowInsets)

        // Lance la collecte de la légende d'événement et de l'état du réseau
        launchWhenCreated(
            {
                schedulesViewModel.eventLegend.collect { onEventLegend(it) }
            },
            {
                // The top padding is reapplied each time the network status changes.
                networkManager.networkStatus.collect(::applyWindowInsetTop)
            },
        )
        // The zoom level button is shown only when the feature flag is on. Without that view in
        // the layout, nothing happens.
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalFeatureFlag.ADDITIONAL_MAP_ACTIONS)) {
            view.findViewById<View?>(R.id.schedules_set_zoom_level)?.let {
                it.isVisible = true
                it.setupAsZoomLevelButton(
                    cameraUpdateProxyFactory,
                    mapViewModel.cameraBounds.minZoom.toInt(),
                    mapViewModel.cameraBounds.maxZoom.toInt()
                ) { currentMapController() }
            }
        }
    }

    private fun bindViews(view: View) {
        view.run {
            contentLayout = findViewById(R.id.schedules_content_layout)
            actionBar = findViewById(R.id.schedules_action_bar)
            searchField = findViewById(R.id.schedules_search_field)
            searchEdit = findViewById(R.id.schedules_search_edit)
            bottomSheet = findViewById(R.id.schedules_bottom_sheet)
            geolocationReminderView = findViewById(R.id.schedules_geolocation_reminder)
            cameraCenterIndicator = findViewById(R.id.schedules_camera_center_indicator)
            legend = findViewById(R.id.schedules_event_legend)
        }
        geolocationReminderView.run {
            setTitle(R.string.schedules_geolocation_reminder_title)
            setText(R.string.schedules_geolocation_reminder_text)
            setOnClickListener { onEnableGeolocationClick() }
            setOnCloseListener { onGeolocationReminderClosed() }
        }
        searchEdit.setOnClickListener(::onSearchClick)
    }

    private fun setupBackAction() {
        actionBar.setBackAction { enlargeBottomSheet() }
    }

    private fun setupViewPager() {
        bottomSheet.run {
            viewPager.run {
                // Pages are tied to the view lifecycle, not the fragment's, because the view can
                // be destroyed while the fragment lives on.
                adapter = SchedulesPageAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            }
            TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
                configureTab(tab, position)
            }.attach()
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Each page change swaps the map filter; positions are resolved by
                // buildMapPoisConfig.
                override fun onPageSelected(position: Int) {
                    // On applique le filtre à la map
                    mapPoisViewModel.setConfig(buildMapPoisConfig(position))
                }
            })
        }
    }

    // Keys are tab positions and must stay in step with the adapter's page order and
    // buildMapPoisConfig.
    private val tabLayoutResIds = mapOf(
        0 to R.layout.schedules_tab_bookmark,
        1 to R.layout.schedules_tab_train,
        2 to R.layout.schedules_tab_subway,
        3 to R.layout.schedules_tab_tram_cable,
        4 to R.layout.schedules_tab_bus
    )

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Without a context, or for a position with no entry, the tab keeps its default view.
        context?.let {
            tabLayoutResIds[position]?.let { layoutResId ->
                tab.customView = View.inflate(it, layoutResId, null)
            }
        }
    }

}

/**
 * Computed once when this file is first loaded, not on each use.
 */
private val spacingSmallPx: Int = 8.dpToPx

private val spacingLargePx: Int = 16.dpToPx
