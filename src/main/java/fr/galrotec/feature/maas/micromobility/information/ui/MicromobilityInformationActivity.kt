/*
 * Shows micromobility vehicle information over a map, with two bottom sheets: the selected sheet
 * for a chosen vehicle and the deselected sheet otherwise. onCreate reads two parcelable extras
 * and finishes early if either is missing or the wrong type; otherwise it starts loading, attaches
 * the map fragment, wires the sheet callbacks and observes the view models. A map POI click goes
 * to the view model, whose LiveData drives onSelectedMicromobilityInformationChange (which sheet
 * is shown) and onSelectedVehicleMapInformationChange (map selection and camera). The camera
 * callback's remembered position and zonePopupWindow are the shared mutable state. A completed
 * authentication is the only path that opens the unlock screen.
 */
package fr.galrotec.feature.maas.micromobility.information.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.ui.showErrorDialog
import fr.galrotec.feature.maas.micromobility.information.model.MicromobilityInformationUiModel
import fr.galrotec.feature.maas.micromobility.information.viewmodel.MicromobilityInformationViewModel
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityMapInformationUiModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.map.pois.viewmodel.model.MicromobilityZoneDetail
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.ZoneDetailPopupFactory
import fr.galrotec.library.design.ui.widget.NetworkAwareView
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.contract.BonjourAuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.galrotec.library.navigation.extras.MicromobilityUnlockExtras
import javax.inject.Inject
import kotlin.math.max
import timber.log.Timber

@AndroidEntryPoint
class MicromobilityInformationActivity :
    MicromobilityInformationActivityBase(R.layout.micromobility_information_activity) {

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    /**
     * Both extras are assigned only after readIntentExtras succeeds in onCreate; navigateToUnlock
     * and the map config read them and would throw if onCreate had returned early.
     */
    private lateinit var extra: MicromobilityInformationExtras
    private lateinit var extraFromItineraryFlow: MicromobilityOriginFlowExtra.FromItineraryFlow

    lateinit var statusBar: View
    lateinit var networkAwareLayout: NetworkAwareView
    private lateinit var navIcon: ImageView

    private lateinit var selectedBottomSheet: MicromobilityInformationSelectedBottomSheet
    private lateinit var deselectedBottomSheet: MicromobilityInformationDeselectedBottomSheet

    @Inject
    lateinit var zoneDetailPopupFactory: ZoneDetailPopupFactory
    /**
     * Null whenever no zone popup is on screen; each zone change and onStop dismisses the current
     * popup before replacing or clearing it.
     */
    private var zonePopupWindow: PopupWindow? = null

    private val mapViewModel: MapViewModel by viewModels()
    private val micromobilityInformationViewModel: MicromobilityInformationViewModel by viewModels()
    private val mapPoisViewModel: MapPoisViewModel by viewModels()

    /**
     * Registered in a property initializer so it exists before the activity reaches STARTED, which
     * the result API requires.
     */
    private val bonjourAuthenticationLauncher =
        registerForActivityResult(BonjourAuthenticationContract(), ::onAuthenticationResult)

    /**
     * Attached only to the selected sheet: once it is hidden, the deselected sheet takes its place
     * and the selection is cleared, so the view model can emit null information.
     */
    private val selectedToDeselectedBottomSheetCallback = object : BottomSheetCallbackBase() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                deselectedBottomSheet.show()
                micromobilityInformationViewModel.onClearSelection()
            }
        }
    }

    private val animateMapCameraWhenExpandedBottomSheetCallback = object : BottomSheetCallbackBase() {

        // Latest selected vehicle position, kept so a later expansion can animate there; it is
        // never reset, so every new expansion re-animates to the last vehicle.
        private var lastPosition: LatLng? = null

        fun animateToLatLng(position: LatLng) {
            lastPosition = position
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                lastPosition?.let(mapViewModel::animateCamera)
            }
        }
    }

    /**
     * While the sheet is dragged or settling, the POI view model stops hearing camera moves, so
     * padding-driven camera shifts do not reload POIs; only STATE_EXPANDED re-adds it, and other
     * states leave it as it is.
     */
    private val disablePoisLoadingWhenDraggingBottomSheetCallback = object : BottomSheetCallbackBase() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_DRAGGING -> {
                    mapViewModel.removeCameraListener(mapPoisViewModel)
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    mapViewModel.addCameraListener(mapPoisViewModel)
                }
            }
        }
    }

    private val mapPaddingBottomSheetCallback = object : BottomSheetCallbackBase() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The taller sheet sets the reference height; for sheets of 600 and 400 px and a sheet
            // top at y = 250.7, padding is (600 - 250.7) = 349.3, truncated to 349.
            val sheetsHeight = max(selectedBottomSheet.height, deselectedBottomSheet.height)
            val additionalPaddingBottom = (sheetsHeight - bottomSheet.y).toInt()
            mapViewModel.movePaddingBottom(additionalPaddingBottom)
        }
    }

    /**
     * Only a completed account goes on to unlock; every other result leaves the user on this
     * screen with nothing changed.
     */
    private fun onAuthenticationResult(result: BonjourAuthenticationResult) {
        when (result) {
            // Stay on the current screen
            BonjourAuthenticationResult.NOT_AUTHENTICATED, BonjourAuthenticationResult.ACCOUNT_DELETED,
            BonjourAuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED -> return

            BonjourAuthenticationResult.AUTHENTICATED_AND_COMPLETED -> navigateToUnlock()
        }
    }

    /**
     * A null POI means the tap hit no POI, which clears the selection just as hiding the sheet
     * does.
     */
    internal fun onMapPoiClicked(poi: MapPoi<*>?) {
        if (poi == null) micromobilityInformationViewModel.onClearSelection()
        else micromobilityInformationViewModel.onMapPoiSelection(poi)
    }

    /**
     * Runs on map readiness so padding and camera calls reach a ready map; bottom padding starts
     * at the selected sheet height and top padding keeps content clear of the nav icon area.
     */
    private fun bindVehicleMapInformation() {
        mapViewModel.setPaddingBottom(selectedBottomSheet.height)
        val topMask = resources.getDimensionPixelSize(R.dimen.nav_icon_margin)
        mapViewModel.setPaddingTop(topMask)
        micromobilityInformationViewModel.vehicleMapInformation
            .observe(this, ::onSelectedVehicleMapInformationChange)
    }

    private fun openAccountIncentive() {
        bonjourAuthenticationLauncher.launch(
            BonjourAuthenticationExtras(
                BonjourAuthenticationStep.Incentive(
                    AccountIncentiveFeatureExtra.Micromobility,
                    AccountCompletionFlowExtra.Micromobility
                )
            )
        )
    }

    /**
     * Null only hides the selected sheet; the deselected sheet comes back through the hidden-state
     * callback. The error dialog's callback finishes the activity.
     */
    internal fun onSelectedMicromobilityInformationChange(
        uiModel: MicromobilityInformationUiModel?,
    ) {
        when (uiModel) {
            null -> selectedBottomSheet.hide()
            is MicromobilityInformationUiModel.Loading -> {
                deselectedBottomSheet.hide()
                selectedBottomSheet.show()
                selectedBottomSheet.showLoader()
            }

            is MicromobilityInformationUiModel.Success ->
                selectedBottomSheet.bind(uiModel, ::openAccountIncentive)

            is MicromobilityInformationUiModel.Error ->
                showErrorDialog(
                    navigationManager,
                    false
                ) { _, _ -> finish() }
        }
    }

    /**
     * Listener invoked whenever the map information of the selected vehicle changes.
     */
    internal fun onSelectedVehicleMapInformationChange(
        vehicleMapInformation: MicromobilityMapInformationUiModel?
    ) {
        // No vehicle information clears both the POI highlight and any drawn zone.
        if (vehicleMapInformation == null) {
            mapPoisViewModel.deselect()
            mapPoisViewModel.removeZone()
        } else {
            Timber.d("Selected POI %s", vehicleMapInformation.mapPoiIdentifier)
            // Selection and its map config are applied only when the vehicle has a POI identifier.
            vehicleMapInformation.mapPoiIdentifier?.let {
                mapPoisViewModel.select(it)
                mapPoisViewModel.setConfig(vehicleMapInformation.mapConfig)
            }
            // The position is always stored for a later expansion; the camera moves now only if
            // the sheet is already expanded.
            animateMapCameraWhenExpandedBottomSheetCallback.apply { animateToLatLng(vehicleMapInformation.position) }
            if (selectedBottomSheet.isExpanded())
                mapViewModel.animateCamera(vehicleMapInformation.position)
        }
    }

    internal fun onZoneNotificationChange(detail: MicromobilityZoneDetail?) {
        // Dismissing first guarantees at most one zone popup at a time.
        zonePopupWindow?.dismiss()
        if (detail == null) {
            zonePopupWindow = null
        } else {
            val ui = detail.zoneDetailUiModel
            zonePopupWindow = zoneDetailPopupFactory.createPopup(
                this,
                ui.titleResId,
                ui.descriptionResId,
                ui.illustrationResId
            )
            // showAsDropDown places the popup below the anchor; a y offset of -navIcon.height
            // raises it to the icon's top edge, so with a 48 px icon it starts 48 px higher.
            zonePopupWindow?.showAsDropDown(navIcon, 0, -navIcon.height)
        }
    }

    /**
     * The unlock screen receives the vehicle type from the extras.
     */
    private fun navigateToUnlock() {
        // The unlock screen receives the provider and vehicle type from the extras plus the
        // itinerary origin, so both lateinit extras must already be set.
        startActivity(
            MaasIntents.openMicromobilityUnlock(
                this@MicromobilityInformationActivity,
                MicromobilityUnlockExtras(
                    extra.providerId,
                    extra.vehicleType,
                ),
                extraFromItineraryFlow
            )
        )
    }

    /**
     * Returns null when the information extra is absent or the origin extra is absent or any
     * subtype other than FromItineraryFlow.
     */
    private fun readIntentExtras():
            Pair<MicromobilityInformationExtras, MicromobilityOriginFlowExtra.FromItineraryFlow>? {

        val informationExtras: MicromobilityInformationExtras? =
            intent.getParcelableExtra("extra_micromobility_information")
        val originFlowExtra: MicromobilityOriginFlowExtra? =
            intent.getParcelableExtra("extra_micromobility_from_origin_flow")

        return if (informationExtras != null
            && originFlowExtra is MicromobilityOriginFlowExtra.FromItineraryFlow
        ) {
            informationExtras to originFlowExtra
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The early return leaves the views and sheets uninitialized, which onDestroy checks
        // before removing callbacks.
        val (informationExtras, originFlowExtra) = readIntentExtras() ?: run {
            Timber.e(
                "Missing vehicle itinerary extras required by `%s`",
                MicromobilityInformationActivity::class.java.name
            )
            finish()
            return
        }

        this.extra = informationExtras
        this.extraFromItineraryFlow = originFlowExtra

        // Loading starts before the views are looked up; its LiveData is observed at the end of
        // onCreate and delivers its latest value once the activity is started.
        micromobilityInformationViewModel.loadInformationFromRouteSearchResult(
            this.extra,
        )
        statusBar = findViewById(R.id.micromobility_information_status_bar)
        networkAwareLayout = findViewById(R.id.micromobility_information_network_aware_layout)
        navIcon = findViewById(R.id.micromobility_information_nav_icon)
        selectedBottomSheet =
            findViewById(R.id.micromobility_information_selected_bottom_sheet)
        deselectedBottomSheet =
            findViewById(R.id.micromobility_information_deselected_bottom_sheet)

        // Replaces any map fragment in the container, including one restored after recreation,
        // with a fresh fragment bound to mapViewModel.
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.micromobility_information_map_fragment,
                mapProviderRepository.createMapFragment(mapViewModel)
            )
        }.commit()

        // Collection runs only while started; the negated network status is passed through to the
        // status bar styling.
        launchWhenStarted {
            networkManager.networkStatus.collect {
                this@MicromobilityInformationActivity.setStatusBarNetworkAwareAndAppearanceLightStyle(
                    statusBar,
                    StatusBarStyle.RSS,
                    networkAwareLayout,
                    !it,
                    true
                )
            }
        }

        navIcon.setDebouncedOnClickListener { finish() }
        // The selected sheet gets all four callbacks; the deselected sheet only gets POI pausing
        // and map padding, so hiding it neither clears the selection nor animates the camera.
        selectedBottomSheet.behavior.apply {
            addBottomSheetCallback(disablePoisLoadingWhenDraggingBottomSheetCallback)
            addBottomSheetCallback(mapPaddingBottomSheetCallback)
            addBottomSheetCallback(selectedToDeselectedBottomSheetCallback)
            addBottomSheetCallback(animateMapCameraWhenExpandedBottomSheetCallback)
        }
        deselectedBottomSheet.behavior.apply {
            addBottomSheetCallback(disablePoisLoadingWhenDraggingBottomSheetCallback)
            addBottomSheetCallback(mapPaddingBottomSheetCallback)
        }
        // Starts hidden and appears only after the selected sheet is hidden.
        deselectedBottomSheet.hide()
        deselectedBottomSheet.bind(::openAccountIncentive)

        // The same mapPoisViewModel fills all four listener slots, and MapObserver follows the
        // activity lifecycle.
        MapObserver(
            mapViewModel,
            mapPoisViewModel,
            mapPoisViewModel,
            mapPoisViewModel,
            mapPoisViewModel
        ).apply { bind(lifecycle) }
        // mapPoisViewModel also observes the lifecycle directly, on top of its MapObserver roles.
        lifecycle.addObserver(mapPoisViewModel)

        mapViewModel.mapReady.observe(this) {
            bindVehicleMapInformation()
        }
        mapPoisViewModel.getClickedMapPoi().observe(this, ::onMapPoiClicked)
        // Initial POI config from the extras; a selected vehicle replaces it with its own
        // mapConfig.
        mapPoisViewModel.setConfig(
            micromobilityInformationViewModel.getMapPoisConfig(
                extra.vehicleType,
                extra.providerId,
                extra.offerReference,
            )
        )
        mapPoisViewModel.getZoneNotification().observe(this, ::onZoneNotificationChange)
        micromobilityInformationViewModel.micromobilityInformation
            .observe(this, ::onSelectedMicromobilityInformationChange)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        // The sheets are not bound when onCreate finished early on missing extras
        if (::selectedBottomSheet.isInitialized && ::deselectedBottomSheet.isInitialized) {
            // Every callback added in onCreate is removed from the same sheet behavior it was
            // added to.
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
        // The popup is dropped on stop, and the next zone notification creates a new one.
        zonePopupWindow?.dismiss()
        zonePopupWindow = null
        super.onStop()
    }

    companion object {
        /**
         * No-op base so each callback overrides only the event it handles.
         */
        private abstract class BottomSheetCallbackBase : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {}
        }
    }
}
