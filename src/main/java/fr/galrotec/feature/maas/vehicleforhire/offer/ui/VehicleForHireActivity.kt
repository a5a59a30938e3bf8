/*
 * Runs the vehicle-for-hire booking flow: a map fragment sits behind a content container in which
 * the offer list, order summary and payment screens replace one another through NavigationManager.
 * The hosted fragments drive the flow by calling back into the listener interfaces this activity
 * implements. Each time the container's fragment changes, the map is hidden for payment screens
 * and the status bar switches between a transparent fullscreen style and the theme color. The top
 * system inset is cached from the window insets so later status bar changes can offset the offline
 * banner.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui

import androidx.lifecycle.asLiveData
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.payment.model.MaasConfirmPaymentUiModel
import fr.galrotec.feature.maas.payment.model.MaasPaymentMethodsItemUiModel
import fr.galrotec.feature.maas.payment.ui.MaasConfirmOrderFragment
import fr.galrotec.feature.maas.payment.ui.MaasPaymentErrorFragment
import fr.galrotec.feature.maas.payment.ui.MaasPaymentMethodsFragment
import fr.galrotec.feature.maas.payment.ui.MaasPaymentWebViewFragment
import fr.galrotec.feature.maas.payment.ui.MaasSavePaymentMethodFragment
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireInitOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel.VehicleForHireOffersViewModel
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.resetStatusBarFlag
import fr.galrotec.library.design.extension.setStatusBarFlagFullScreen
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.galrotec.library.maas.data.common.di.type.PaymentFunnelType
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.VehicleForHireExtras
import fr.galrotec.library.navigation.extras.VehicleForHireRideExtras
import fr.galrotec.library.navigation.extras.WebExtras
import javax.inject.Inject

/**
 * Serves as the single listener for every screen of the funnel, so each navigation step is decided
 * here rather than in the fragments.
 */
@AndroidEntryPoint
class VehicleForHireActivity :
    Hilt_VehicleForHireActivity(R.layout.vehicle_for_hire_activity),
    VehicleForHireOffersFragment.InteractionListener,
    VehicleForHireOrderSummaryFragment.InteractionListener,
    MaasPaymentMethodsFragment.InteractionListener,
    MaasPaymentWebViewFragment.InteractionListener,
    MaasConfirmOrderFragment.InteractionListener {

    // region Shared Objects
    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    /**
     * Performs every replace and pop on the content container, and reports which fragment is
     * currently shown there.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Supplies both the connectivity stream that drives the offline banner and the synchronous
     * isConnected check used when colouring the status bar.
     */
    @Inject
    lateinit var networkManager: NetworkManager

    /**
     * Both view models are activity-scoped, so they survive configuration changes along with the
     * state set in onCreate.
     */
    private val mapViewModel: MapViewModel by viewModels()
    private val offersViewModel: VehicleForHireOffersViewModel by viewModels()
    // endregion

    // region Internal Members
    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout
    /**
     * Stays 0 until the first insets dispatch, so a fullscreen style applied before then puts the
     * banner at the very top.
     */
    private var systemInsetTop: Int = 0
    // endregion

    fun getFunnelType() = PaymentFunnelType.VTC

    /**
     * The extras check runs first and throws IllegalStateException with the given message when the
     * intent lacks them, before any view or fragment is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get extras
        offersViewModel.vehicleForHireExtras = checkNotNull(
            intent.extras?.getParcelable<VehicleForHireExtras>("extra_vehicle_for_hire")
        ) { "VehicleForHireExtras is required" }

        // Set offline banner margin as soon as insets are available
        networkAwareLayout = findViewById(R.id.network_aware_layout)
        // The listener stores the inset and returns it unconsumed, so child views still receive
        // it.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout, ::onApplyInsets)

        // Load offline banner visibility
        networkManager.networkStatus.asLiveData().observe(this) {
            // The banner shows whenever the stream emits false, and the observer stops with the
            // activity's lifecycle.
            networkAwareLayout.isOfflineBannerVisible = !it
        }

        // Add map fragment
        supportFragmentManager.commit {
            // This runs on every creation, including recreation, so the map container always gets
            // a freshly created map fragment.
            replace(R.id.vfh_map_fragment, mapProviderRepository.createMapFragment(mapViewModel))
        }
        mapViewModel.showGeolocationButton()

        // Update map visibility and status bar whenever the displayed fragment changes
        navigationManager.newFragmentLiveData(this, R.id.vfh_content_container).observe(this) {
            // Each change of the content fragment, null included, re-evaluates map visibility and
            // status bar style.
            updateMapVisibility(it)
        }

        // Navigate to the first fragment
        if (savedInstanceState == null) {
            // Skipped on recreation because the fragment manager restores the container itself;
            // adding again would stack a second offers screen.
            navigationManager.replaceFragment(
                activity = this@VehicleForHireActivity,
                containerId = R.id.vfh_content_container,
                fragment = VehicleForHireOffersFragment().animateBottomSheetSlideInOut()
            )
        }
    }

    /**
     * The chosen offer is handed to the summary screen, which slides in like the offers sheet.
     */
    override fun chooseOffer(initializedOfferUiModel: VehicleForHireInitOrderUiModel.Offer) {
        navigationManager.replaceFragment(
            activity = this,
            containerId = R.id.vfh_content_container,
            fragment = VehicleForHireOrderSummaryFragment.newInstance(
                initializedOffer = initializedOfferUiModel
            ).animateBottomSheetSlideInOut()
        )
    }

    /**
     * This payment screen and the ones opened below are not given the bottom sheet animation.
     */
    override fun openPaymentMethods() {
        navigationManager.replaceFragment(
            activity = this@VehicleForHireActivity,
            containerId = R.id.vfh_content_container,
            fragment = MaasPaymentMethodsFragment()
        )
    }

    /**
     * Opening any payment screen makes updateMapVisibility hide the map.
     */
    override fun openConfirmOrder() {
        navigationManager.replaceFragment(
            activity = this@VehicleForHireActivity,
            containerId = R.id.vfh_content_container,
            fragment = MaasConfirmOrderFragment()
        )
    }

    /**
     * The URL is handed unchanged to the web view screen.
     */
    override fun openPaymentWebView(paymentUrl: String) {
        navigationManager.replaceFragment(
            activity = this@VehicleForHireActivity,
            containerId = R.id.vfh_content_container,
            fragment = MaasPaymentWebViewFragment.newInstance(paymentUrl)
        )
    }

    /**
     * Empties the whole back stack in one call rather than stepping back one screen at a time.
     */
    override fun returnToOffers() {
        navigationManager.popEntireFragmentBackStack(this)
    }

    /**
     * Selecting a card needs no navigation from here.
     */
    override fun onPaymentMethodSelected(card: MaasPaymentMethodsItemUiModel.Card) {
        // Do nothing
    }

    /**
     * A null or blank provider URL, such as "  ", shows a short error snackbar instead of opening
     * a page.
     */
    override fun openVendorConditions() {
        offersViewModel.providerTermsUrl?.takeUnless { it.isBlank() }?.let {
            startActivity(
                CommonIntents.openWeb(
                    this,
                    WebExtras(
                        url = it,
                        titleId = R.string.maas_vendor_conditions_action_bar_title,
                        themeId = R.style.Theme_Ratp_NewBlue
                    )
                )
            )
        } ?: run {
            // Reached only when the URL is missing, because startActivity returns Unit, which is
            // non-null, so the elvis never fires after a launch.
            Snackbar.make(
                networkAwareLayout,
                getString(R.string.maas_vendor_conditions_error_message),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows the save-card screen, which also counts as a payment screen for map hiding.
     */
    override fun openAddPaymentMethod() {
        navigationManager.replaceFragment(
            activity = this@VehicleForHireActivity,
            containerId = R.id.vfh_content_container,
            fragment = MaasSavePaymentMethodFragment()
        )
    }


    /**
     * A null model is passed through as is to the error screen.
     */
    override fun showPaymentError(uiModel: MaasConfirmPaymentUiModel?) {
        navigationManager.replaceFragment(
            activity = this@VehicleForHireActivity,
            containerId = R.id.vfh_content_container,
            fragment = MaasPaymentErrorFragment.newInstance(uiModel)
        )
    }

    /**
     * Same null or blank guard and snackbar as openVendorConditions, but reads the terms of sale
     * URL.
     */
    override fun openAppConditions() {
        offersViewModel.termsAndConditionsOfSaleUrl?.takeUnless { it.isBlank() }?.let {
            startActivity(
                CommonIntents.openWeb(
                    this,
                    WebExtras(
                        url = it,
                        titleId = R.string.maas_ratp_conditions_action_bar_title,
                        themeId = R.style.Theme_Ratp_NewBlue
                    )
                )
            )
        } ?: run {
            Snackbar.make(
                networkAwareLayout,
                getString(R.string.maas_vendor_conditions_error_message),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Tracking happens before leaving, while the view model is still alive.
     */
    override fun paymentConfirmed(orderReference: String) {
        offersViewModel.trackPaymentSuccess()
        // The ride screen receives the vendor name and color from the launch extras plus the new
        // order reference.
        startActivity(
            MaasIntents.openVehicleForHireRide(
                this,
                extras = VehicleForHireRideExtras(
                    vendorName = offersViewModel.vehicleForHireExtras.vendorName,
                    vendorColor = offersViewModel.vehicleForHireExtras.vendorColor,
                    orderReference = orderReference
                )
            )
        )
        // Finishing removes the funnel from the task, so back from the ride screen does not return
        // to payment.
        finish()
    }

    /**
     * Also reapplies the banner margin immediately, which updateMapVisibility may later reset to 0
     * for payment screens.
     */
    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        systemInsetTop = insets.systemWindowInsetTop
        networkAwareLayout.offlineBanner.updateMargins(top = systemInsetTop)
        return insets
    }

    /**
     * For example, a MaasPaymentWebViewFragment hides the map and applies the theme's status bar
     * color with a 0 banner margin, while the offers fragment or null shows the map with a
     * transparent fullscreen bar and a margin of systemInsetTop, e.g. 24.
     */
    private fun updateMapVisibility(fragment: Fragment?) {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.vfh_map_fragment)
        val paymentFragmentVisible = fragment is MaasConfirmOrderFragment
                || fragment is MaasPaymentWebViewFragment
                || fragment is MaasPaymentErrorFragment
                || fragment is MaasPaymentMethodsFragment
                || fragment is MaasSavePaymentMethodFragment

        // Nothing is done with the map when no fragment is found in its container.
        mapFragment?.let {
            supportFragmentManager.commit {
                if (paymentFragmentVisible) hide(it) else show(it)
            }
        }

        if (paymentFragmentVisible) {
            applyStatusBarStyle(
                isFullscreen = false,
                color = getThemeColorCompat(android.R.attr.statusBarColor)
            )
        } else {
            applyStatusBarStyle(
                isFullscreen = true,
                color = Color.TRANSPARENT,
                offlineBannerMarginTop = systemInsetTop
            )
        }
    }

    /**
     * The margin defaults to 0 because in the non-fullscreen style the content already sits below
     * the status bar.
     */
    private fun applyStatusBarStyle(isFullscreen: Boolean, @ColorInt color: Int, @Px offlineBannerMarginTop: Int = 0) {
        if (isFullscreen) {
            window.setStatusBarFlagFullScreen()
        } else {
            window.resetStatusBarFlag()
        }
        // While offline, the window's status bar color is left unchanged, and only the layout
        // receives the new color.
        if (networkManager.isConnected) {
            window.statusBarColor = color
        }
        networkAwareLayout.statusBarColor = color
        // The banner margin is set on every call, overriding the value stored by onApplyInsets.
        networkAwareLayout.offlineBanner.updateMargins(top = offlineBannerMarginTop)
    }
}
