/*
 * Hosts the micromobility unlock flow in one content container and swaps between a camera-scan
 * screen, a default screen shown while camera permission is requested, a permission-denied screen
 * and a manual-unlock screen. The provider name and vehicle type come from the launch intent; when
 * both resolve, they form the provider handed to the manual screen. Permission outcomes arrive
 * through an observed LiveData. Child fragments call back through the listener interface to change
 * screens or open the order summary, which forwards the intent's origin-flow extra.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.library.camera.model.CameraPermissionResult
import fr.galrotec.library.camera.viewmodel.CameraPermissionViewModel
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityProviderWithType
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityUnlockViewModel
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.MicromobilityOrderSummaryExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.galrotec.library.navigation.extras.MicromobilityUnlockExtras
import javax.inject.Inject

@AndroidEntryPoint
class MicromobilityUnlockActivity :
    Hilt_MicromobilityUnlockActivity(R.layout.micromobility_unlock_activity),
    MicromobilityUnlockInteractionListener {

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Set in onCreate only when the intent carries a provider name and a vehicle type label that
     * VehicleTypeDomain.fromLabel resolves; otherwise it stays null, and the manual-unlock screen
     * then receives null under arg_vendor.
     */
    private var selectedProvider: MicromobilityProviderWithType? = null

    private val cameraPermissionViewModel: CameraPermissionViewModel by viewModels()
    private val unlockViewModel: MicromobilityUnlockViewModel by viewModels()

    /**
     * Read lazily from the unlock extras and null when the extra or its field is absent; the scan
     * screen receives it as arg_vendor.
     */
    private val providerName: String? by lazy {
        intent.getParcelableExtra<MicromobilityUnlockExtras>("extra_micromobility_unlock")?.providerName
    }

    private val vehicleType: String? by lazy {
        intent.getParcelableExtra<MicromobilityUnlockExtras>("extra_micromobility_unlock")?.vehicleType
    }

    /**
     * Only the FromItineraryFlow case reaches initItinerary; any other origin, or a missing extra,
     * passes null there.
     */
    private val originFlow: MicromobilityOriginFlowExtra? by lazy {
        intent.getParcelableExtra("extra_micromobility_from_origin_flow")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val vehicleTypeDomain = VehicleTypeDomain.fromLabel(vehicleType.orEmpty())
        if (providerName != null && vehicleTypeDomain != null) {
            // The explicit cast is needed because a lazy-delegated property is not smart-cast by
            // the null check above; the same name fills the first two constructor arguments.
            val name = providerName as String
            selectedProvider = MicromobilityProviderWithType(name, name, vehicleTypeDomain)
        }

        // The starting screen is picked only on first creation, so after recreation the permission
        // request is not issued again and the restored fragment state decides what is shown.
        if (savedInstanceState == null) {
            if (cameraPermissionViewModel.hasPermissions()) {
                openScanUnlock()
            } else {
                replaceContentFragment(MicromobilityUnlockDefaultFragment())
                // The default screen stays visible behind the permission request until the
                // observer below replaces it with the scan or denied screen.
                unlockViewModel.trackRequestPermissionScreen()
                cameraPermissionViewModel.requestCameraPermission(this)
            }
        }
        // Registered on every creation, not only the first. Results other than granted, denied or
        // excluded change nothing. After recreation the stored result is delivered again and skipped.
        val storedResult = if (savedInstanceState != null) cameraPermissionViewModel.cameraPermissionLive.value else null
        // For example, if the LiveData already held PermissionDenied before a rotation, the first
        // value delivered after observe equals storedResult and is dropped, so the denied screen
        // is not rebuilt; any later value is handled normally.
        var skipStoredResult = storedResult != null
        cameraPermissionViewModel.cameraPermissionLive.observe(this) { result ->
            if (skipStoredResult) {
                skipStoredResult = false
                if (result == storedResult) return@observe
            }
            when {
                (result == CameraPermissionResult.PermissionGranted) -> {
                    unlockViewModel.trackPermissionResult(true)
                    openScanUnlock()
                }
                (result == CameraPermissionResult.PermissionDenied || result == CameraPermissionResult.PermissionExcluded) -> {
                    unlockViewModel.trackPermissionResult(false)
                    replaceContentFragment(MicromobilityCameraPermissionDeniedFragment())
                }
            }
        }

        // Runs on every creation, including recreation, and does not depend on the permission
        // outcome.
        unlockViewModel.initItinerary(originFlow as? MicromobilityOriginFlowExtra.FromItineraryFlow)
    }

    private fun openScanUnlock() {
        val screenFragment = MicromobilityScanUnlockFragment().apply {
            arguments = bundleOf(
                "arg_vendor" to providerName
            )
        }
        replaceContentFragment(screenFragment)
    }

    // region CALLBACKS FROM FRAGMENTS

    override fun redirectToScanUnlock() {
        // Checks the permission again at callback time, so a caller without permission gets a
        // fresh denied screen instead of the scanner.
        if (cameraPermissionViewModel.hasPermissions()) {
            openScanUnlock()
        } else {
            replaceContentFragment(MicromobilityCameraPermissionDeniedFragment())
        }
    }

    override fun redirectToPermissionDenied() {
        replaceContentFragment(MicromobilityCameraPermissionDeniedFragment())
    }

    override fun redirectToManualUnlock() {
        val screenFragment = MicromobilityManualUnlockFragment().apply {
            arguments = bundleOf(
                "arg_vendor" to selectedProvider
            )
        }
        replaceContentFragment(screenFragment)
    }

    override fun redirectToOrderSummary(extras: MicromobilityOrderSummaryExtras) {
        openOrderSummary(extras)
    }

    // endregion

    private fun openOrderSummary(extras: MicromobilityOrderSummaryExtras) {
        startActivity(
            MaasIntents.openMicromobilityReservation(
                this,
                extras,
                intent.getParcelableExtra<MicromobilityOriginFlowExtra>("extra_micromobility_from_origin_flow")
            )
        )
    }

    private fun replaceContentFragment(fragment: Fragment) {
        // With addToBackStack false, each replacement discards the previous screen, so these
        // screen swaps add nothing to the back stack.
        navigationManager.replaceFragment(
            activity = this,
            containerId = R.id.micromobility_unlock_content_container,
            fragment = fragment,
            addToBackStack = false
        )
    }
}
