/*
 * Shows a map of micromobility vehicles for a route-search result, with one bottom sheet for a
 * selected vehicle and another for when nothing is selected, and opens the unlock screen once the
 * user has authenticated. Intent extras are read once in onCreate, start loading in the
 * information view model, and are kept for the later unlock intent. Map POI clicks go to that view
 * model, whose information stream drives the selected sheet and whose map-information stream
 * drives POI selection and the camera. Bottom sheet callbacks keep map padding, POI camera
 * listening, camera animation and the switch between sheets in step with sheet state. The stored
 * top system-bar inset is shared by the nav icon margins, the offline banner margin and the map's
 * top padding.
 */
package fr.bramero.feature.maas.micromobility.information.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.maas.R
import fr.bramero.feature.maas.common.ui.showErrorDialog
import fr.bramero.feature.maas.micromobility.information.model.MicromobilityInformationUiModel
import fr.bramero.feature.maas.micromobility.information.viewmodel.MicromobilityInformationViewModel
import fr.bramero.feature.maas.micromobility.reservation.model.MicromobilityMapInformationUiModel
import fr.bramero.feature.map.pois.model.MapPoi
import fr.bramero.feature.map.pois.viewmodel.MapPoisViewModel
import fr.bramero.feature.map.pois.viewmodel.model.MicromobilityZoneDetail
import fr.bramero.library.core.geo.LatLng
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.setDebouncedOnClickListener
import fr.bramero.library.design.extension.setStatusBarFlagFullScreen
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.design.ui.ZoneDetailPopupFactory
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.map.repository.MapProviderRepository
import fr.bramero.library.map.ui.lifecycle.MapObserver
import fr.bramero.library.map.viewmodel.MapViewModel
import fr.bramero.library.navigation.MaasIntents
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.contract.Auth0AuthenticationContract
import fr.bramero.library.navigation.extras.AccountCompletionFlowExtra
import fr.bramero.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.bramero.library.navigation.extras.Auth0AuthenticationExtras
import fr.bramero.library.navigation.extras.Auth0AuthenticationResult
import fr.bramero.library.navigation.extras.Auth0AuthenticationStep
import fr.bramero.library.navigation.extras.MicromobilityInformationExtras
import fr.bramero.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.bramero.library.navigation.extras.MicromobilityUnlockExtras
import javax.inject.Inject
import kotlin.math.max
import timber.log.Timber

/**
 * Hilt injects the lateinit fields during super.onCreate, so no injected field may be touched
 * before that call.
 */
@AndroidEntryPoint
class MicromobilityInformationActivity :
    MicromobilityInformationBaseActivity(R.layout.micromobility_information_activity) {

    /**
     * All three view models are activity scoped; mapPoisViewModel also serves as the map, POI,
     * camera and zone listener and as a lifecycle observer.
     */
    private val mapViewModel: MapViewModel by viewModels()
    private val micromobilityInformationViewModel: MicromobilityInformationViewModel by viewModels()
    private val mapPoisViewModel: MapPoisViewModel by viewModels()

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var zoneDetailPopupFactory: ZoneDetailPopupFactory

    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout
    private lateinit var navIcon: ImageView
    /**
     * Stays 0 until the first insets dispatch, so any margin computed earlier uses only the nav
     * icon margin.
     */
    private var systemBarsTopInset: Int = 0

    private lateinit var selectedBottomSheet: MicromobilityInformationSelectedBottomSheet
    private lateinit var deselectedBottomSheet: MicromobilityInformationDeselectedBottomSheet

    /**
     * Holds at most one zone popup; every new zone notification and every onStop dismisses the
     * current one first.
     */
    private var zonePopup: PopupWindow? = null

    /**
     * Assigned in onCreate only when both extras are valid; openUnlockScreen reads both, and it is
     * reachable only after that assignment.
     */
    private lateinit var informationExtras: MicromobilityInformationExtras
    private lateinit var itineraryFlowExtra: MicromobilityOriginFlowExtra.FromItineraryFlow

    /**
     * Registered in a field initializer so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    private val authenticationLauncher =
        registerForActivityResult(Auth0AuthenticationContract(), ::onAuthenticationResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When either extra is missing or of the wrong kind, the activity logs, finishes and
        // returns before any view is bound, which is why onDestroy checks isInitialized.
        val (informationExtras, itineraryFlowExtra) = readIntentExtras() ?: run {
            Timber.e(
                "Missing vehicle itinerary extras required by `%s`",
                MicromobilityInformationActivity::class.java.name,
            )
            finish()
            return
        }

        this.informationExtras = informationExtras
        this.itineraryFlowExtra = itineraryFlowExtra

        micromobilityInformationViewModel.loadInformationFromRouteSearchResult(informationExtras)

        networkAwareLayout =
            findViewById(R.id.kick_scooter_information_root_layout)
        navIcon = findViewById(R.id.micromobility_information_nav_icon)

        selectedBottomSheet =
            findViewById(R.id.micromobility_information_selected_bottom_sheet)
        deselectedBottomSheet =
            findViewById(R.id.micromobility_information_deselected_bottom_sheet)

        with(supportFragmentManager.beginTransaction()) {
            replace(
                R.id.micromobility_information_map_fragment,
                mapProviderRepository.createMapFragment(mapViewModel),
            )
            commit()
        }

        // The lambda returns the original insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { view, insets ->
            onApplyWindowInsets(view, insets)

            insets
        }

        // The window draws behind a transparent status bar, which is why the top inset is added to
        // the margins and the map's top padding.
        with(window) {
            setStatusBarFlagFullScreen()
            statusBarColor = Color.TRANSPARENT
        }

        networkAwareLayout.setStatusBarColor(Color.TRANSPARENT)

        // Each connectivity change toggles the offline banner and recomputes both the nav icon and
        // banner margins.
        networkManager.networkStatus.observe(this) { isConnected: Boolean ->
            networkAwareLayout.setOfflineBannerVisible(isVisible = !isConnected)
            updateMarginsForNetwork(isConnected)
        }

        navIcon.setDebouncedOnClickListener { finish() }

        // The selected sheet gets all four callbacks; the deselected sheet below gets only padding
        // and POI-listening handling, so hiding it neither swaps sheets nor animates the camera.
        with(selectedBottomSheet) {
            behavior.addBottomSheetCallback(disablePoisLoadingWhenDraggingBottomSheetCallback)
            behavior.addBottomSheetCallback(mapPaddingBottomSheetCallback)
            behavior.addBottomSheetCallback(selectedToDeselectedBottomSheetCallback)
            behavior.addBottomSheetCallback(animateMapCameraWhenExpandedBottomSheetCallback)
        }

        with(deselectedBottomSheet) {
            behavior.addBottomSheetCallback(disablePoisLoadingWhenDraggingBottomSheetCallback)
            behavior.addBottomSheetCallback(mapPaddingBottomSheetCallback)
            // The deselected sheet starts hidden and becomes visible only when the selected sheet
            // reaches STATE_HIDDEN or stays up until a Loading state hides it.
            hide()
            bind(
                onAuthenticationButtonClicked = ::launchAuthentication,
            )
        }

        MapObserver(
            mapViewModel,
            mapListener = mapPoisViewModel,
            mapPoiListener = mapPoisViewModel,
            cameraListener = mapPoisViewModel,
            zoneListener = mapPoisViewModel,
        ).apply {
            bind(lifecycle)
        }
        lifecycle.addObserver(mapPoisViewModel)

        // Vehicle map information is observed only after the map reports ready, so selection and
        // camera calls target a ready map with its padding already set.
        mapViewModel.mapReady.observe(this) {
            observeVehicleMapInformation()
        }

        mapPoisViewModel.clickedMapPoi.observe(
            this,
            ::onMapPoiClicked,
        )
        // Initial POI config is built from the extras; selecting a POI later replaces it with that
        // vehicle's own map config.
        mapPoisViewModel.setConfig(
            micromobilityInformationViewModel.getMapPoisConfig(
                informationExtras.vehicleType,
                informationExtras.providerId,
                informationExtras.offerReference,
            ),
        )

        mapPoisViewModel.zoneNotification.observe(
            this,
            ::onZoneNotificationChange,
        )

        micromobilityInformationViewModel.micromobilityInformation.observe(
            this,
            ::onSelectedMicromobilityInformationChange,
        )
    }

    /**
     * Removes exactly the callbacks added in onCreate, six in total across both sheets.
     */
    override fun onDestroy() {
        // The views are not bound when onCreate finished early because of missing extras
        if (::selectedBottomSheet.isInitialized && ::deselectedBottomSheet.isInitialized) {
            selectedBottomSheet.behavior.removeBottomSheetCallback(disablePoisLoadingWhenDraggingBottomSheetCallback)
            selectedBottomSheet.behavior.removeBottomSheetCallback(mapPaddingBottomSheetCallback)
            selectedBottomSheet.behavior.removeBottomSheetCallback(selectedToDeselectedBottomSheetCallback)
            selectedBottomSheet.behavior.removeBottomSheetCallback(animateMapCameraWhenExpandedBottomSheetCallback)
            deselectedBottomSheet.behavior.removeBottomSheetCallback(disablePoisLoadingWhenDraggingBottomSheetCallback)
            deselectedBottomSheet.behavior.removeBottomSheetCallback(mapPaddingBottomSheetCallback)
        }

        super.onDestroy()
    }

    override fun onStop() {
        // The popup is anchored to navIcon, so it is dismissed while the activity is stopped; the
        // next zone notification creates a fresh one.
        zonePopup?.dismiss()
        zonePopup = null

        super.onStop()
    }

    /**
     * Stores the top system-bar inset and reapplies margins using the current connectivity, since
     * the inset can arrive before or after a network change.
     */
    private fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        systemBarsTopInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        updateMarginsForNetwork(networkManager.isConnected)

        return insets
    }

    private fun getNavIconMargin(): Int {
        return resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
    }

    /**
     * With a 24px top inset and a 16px nav margin, connected gives the nav icon a 40px top margin
     * and offline gives 16px; the banner always gets 24px.
     */
    private fun updateMarginsForNetwork(isConnected: Boolean) {
        if (isConnected) {
            navIcon.updateMargins(top = systemBarsTopInset + getNavIconMargin())
        } else {
            navIcon.updateMargins(top = getNavIconMargin())
        }
        networkAwareLayout.offlineBanner.updateMargins(top = systemBarsTopInset)
    }

    /**
     * Map top padding matches the connected nav icon margin (inset plus nav margin), and bottom
     * padding starts at the selected sheet's measured height.
     */
    private fun observeVehicleMapInformation() {
        mapViewModel.paddingBottom = selectedBottomSheet.height

        val mapPadding = systemBarsTopInset + resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
        mapViewModel.paddingTop = mapPadding

        micromobilityInformationViewModel.vehicleMapInformation.observe(
            this,
            ::onSelectedVehicleMapInformationChange,
        )
    }

    /**
     * A null POI means the click selected nothing, so the current selection is cleared rather than
     * replaced.
     */
    private fun onMapPoiClicked(mapPoi: MapPoi<*>?) {
        if (mapPoi == null) {
            micromobilityInformationViewModel.onClearSelection()
        } else {
            micromobilityInformationViewModel.onMapPoiSelection(mapPoi)
        }
    }

    /**
     * Null hides only the selected sheet; Loading swaps sheets and shows the loader; Success binds
     * content without changing visibility, relying on the earlier Loading state; Error shows a
     * dialog whose button finishes the activity.
     */
    private fun onSelectedMicromobilityInformationChange(uiModel: MicromobilityInformationUiModel?) {
        when (uiModel) {
            null -> {
                selectedBottomSheet.hide()
            }

            is MicromobilityInformationUiModel.Loading -> {
                deselectedBottomSheet.hide()
                with(selectedBottomSheet) {
                    show()
                    showLoader()
                }
            }

            is MicromobilityInformationUiModel.Success -> {
                selectedBottomSheet.bind(
                    uiModel,
                    onAuthenticationButtonClicked = ::launchAuthentication,
                )
            }

            is MicromobilityInformationUiModel.Error -> {
                showErrorDialog(
                    this,
                    navigationManager,
                    false,
                    { _, _ -> finish() },
                )
            }
        }
    }

    /**
     * Null deselects the POI and removes its zone; otherwise the POI is selected only when it has
     * an identifier, and the camera target is stored for the next expansion.
     */
    private fun onSelectedVehicleMapInformationChange(
        uiModel: MicromobilityMapInformationUiModel?,
    ) {
        if (uiModel == null) {
            mapPoisViewModel.deselect()
            mapPoisViewModel.removeZone()
        } else {
            Timber.d("Selected POI %s", uiModel.mapPoiIdentifier)

            uiModel.mapPoiIdentifier?.let { mapPoiIdentifier ->
                mapPoisViewModel.select(mapPoiIdentifier)
                mapPoisViewModel.setConfig(uiModel.mapConfig)
            }

            // If the sheet is already expanded no new expand event will come, so the camera is
            // animated immediately as well as stored.
            animateMapCameraWhenExpandedBottomSheetCallback.animateToLatLng(uiModel.position)
            if (selectedBottomSheet.isExpanded) {
                mapViewModel.animateCamera(uiModel.position)
            }
        }
    }

    /**
     * The previous popup is always dismissed first, so at most one zone popup is ever on screen.
     */
    private fun onZoneNotificationChange(zoneNotificationUiModel: MicromobilityZoneDetail?) {
        zonePopup?.dismiss()
        if (zoneNotificationUiModel == null) {
            zonePopup = null
        } else {
            val zoneDetailUiModel = zoneNotificationUiModel.zoneDetailUiModel

            zonePopup = zoneDetailPopupFactory.createPopup(
                activity = this,
                titleResId = zoneDetailUiModel.titleResId,
                descriptionResId = zoneDetailUiModel.descriptionResId,
                illustrationResId = zoneDetailUiModel.illustrationResId,
            )
            // showAsDropDown places the popup below its anchor; the negative y offset of navIcon's
            // height moves it up so its top lines up with the nav icon's top.
            zonePopup?.showAsDropDown(navIcon, 0, -navIcon.height)
        }
    }

    /**
     * Shared by both sheets' authentication buttons; the outcome arrives in onAuthenticationResult
     * through authenticationLauncher.
     */
    private fun launchAuthentication() {
        authenticationLauncher.launch(
            Auth0AuthenticationExtras(
                step = Auth0AuthenticationStep.Incentive(
                    feature = AccountIncentiveFeatureExtra.Micromobility,
                ),
                completionFlow = AccountCompletionFlowExtra.Micromobility,
            ),
        )
    }

    /**
     * Only a completed authentication moves on; every other result leaves the screen as it is.
     */
    private fun onAuthenticationResult(authenticationResult: Auth0AuthenticationResult) {
        when (authenticationResult) {
            Auth0AuthenticationResult.AUTHENTICATED_AND_COMPLETED -> {
                openUnlockScreen()
            }

            else -> {
                // No op.
            }
        }
    }

    /**
     * Provider and vehicle type come from the launch extras, not from the selected vehicle, and
     * the itinerary flow extra is passed through unchanged.
     */
    private fun openUnlockScreen() {
        val unlockExtras = MicromobilityUnlockExtras(
            providerId = informationExtras.providerId,
            vehicleTypeString = informationExtras.vehicleType,
        )

        startActivity(
            MaasIntents.openMicromobilityUnlock(
                this,
                unlockExtras,
                itineraryFlowExtra,
            ),
        )
    }

    /**
     * Returns null unless the information extra exists and the origin flow extra is specifically
     * the FromItineraryFlow subtype; any other subtype also makes onCreate finish.
     */
    private fun readIntentExtras(): Pair<
        MicromobilityInformationExtras,
        MicromobilityOriginFlowExtra.FromItineraryFlow,
        >? {
        val informationExtras = intent.getParcelableExtra<MicromobilityInformationExtras>(
            "extra_micromobility_information",
        )
        val itineraryFlowExtra = intent.getParcelableExtra<MicromobilityOriginFlowExtra>(
            "extra_micromobility_from_origin_flow",
        )

        return if (
            informationExtras != null &&
            itineraryFlowExtra is MicromobilityOriginFlowExtra.FromItineraryFlow
        ) {
            informationExtras to itineraryFlowExtra
        } else {
            null
        }
    }

    companion object {

        /**
         * Gives both callbacks empty defaults so each concrete callback overrides only the event
         * it handles.
         */
        private abstract class BottomSheetCallbackAdapter : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // nothing
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // nothing
            }
        }
    }

    /**
     * When the selected sheet is fully hidden, the deselected sheet is shown and the view model's
     * selection is cleared.
     */
    private val selectedToDeselectedBottomSheetCallback =
        object : BottomSheetCallbackAdapter() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    deselectedBottomSheet.show()
                    micromobilityInformationViewModel.onClearSelection()
                }
            }
        }

    /**
     * pendingPosition is never cleared, so every later expansion of the selected sheet animates
     * again to the last stored position.
     */
    private val animateMapCameraWhenExpandedBottomSheetCallback =
        object : BottomSheetCallbackAdapter() {

            private var pendingPosition: LatLng? = null

            fun animateToLatLng(position: LatLng) {
                pendingPosition = position
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    pendingPosition?.let(mapViewModel::animateCamera)
                }
            }
        }

    /**
     * Removes mapPoisViewModel as camera listener while a sheet drags or settles, and adds it back
     * only on STATE_EXPANDED; a sheet that settles collapsed or hidden leaves it removed until the
     * next expansion.
     */
    private val disablePoisLoadingWhenDraggingBottomSheetCallback =
        object : BottomSheetCallbackAdapter() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING,
                    BottomSheetBehavior.STATE_SETTLING,
                    -> mapViewModel.removeCameraListener(mapPoisViewModel)

                    BottomSheetBehavior.STATE_EXPANDED -> mapViewModel.addCameraListener(
                        listener = mapPoisViewModel,
                    )
                }
            }
        }

    /**
     * Runs on every slide of either sheet: the padding is the taller of the two sheet heights
     * minus the sliding sheet's current y, truncated to Int.
     */
    private val mapPaddingBottomSheetCallback =
        object : BottomSheetCallbackAdapter() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val selectedSheetHeight = selectedBottomSheet.height
                val notSelectedSheetHeight = deselectedBottomSheet.height
                val mapPadding = max(selectedSheetHeight, notSelectedSheetHeight) - bottomSheet.y

                mapViewModel.movePaddingBottom(mapPadding.toInt())
            }
        }
}
