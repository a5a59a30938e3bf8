/*
 * Hosts the flow for ordering a chosen vehicle-for-hire offer. A map fragment sits behind a
 * content container that moves through offers, order summary, confirmation and payment screens.
 * Each fragment calls back into this activity through its InteractionListener, and the activity
 * swaps the content fragment via NavigationManager. Every new content fragment triggers an update
 * of map visibility and status-bar styling: payment screens hide the map and use the theme's
 * status bar, while the other screens draw full-screen under a transparent bar. The view model
 * holds the launch extras and the terms URLs.
 */
package fr.bramero.feature.maas.vehicleforhire.offer.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.maas.R
import fr.bramero.feature.maas.payment.model.MaasConfirmPaymentUiModel
import fr.bramero.feature.maas.payment.model.MaasPaymentMethodsItemUiModel
import fr.bramero.feature.maas.payment.ui.MaasConfirmOrderFragment
import fr.bramero.feature.maas.payment.ui.MaasPaymentErrorFragment
import fr.bramero.feature.maas.payment.ui.MaasPaymentMethodsFragment
import fr.bramero.feature.maas.payment.ui.MaasPaymentWebViewFragment
import fr.bramero.feature.maas.payment.ui.MaasSavePaymentMethodFragment
import fr.bramero.feature.maas.vehicleforhire.offer.model.VehicleForHireInitOrderUiModel
import fr.bramero.feature.maas.vehicleforhire.offer.viewmodel.VehicleForHireOffersViewModel
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.getThemeColorCompat
import fr.bramero.library.design.extension.resetStatusBarFlag
import fr.bramero.library.design.extension.setStatusBarFlagFullScreen
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.maas.data.common.di.type.PaymentFunnelType
import fr.bramero.library.map.repository.MapProviderRepository
import fr.bramero.library.map.viewmodel.MapViewModel
import fr.bramero.library.navigation.CommonIntents
import fr.bramero.library.navigation.MaasIntents
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.extras.VehicleForHireExtras
import fr.bramero.library.navigation.extras.VehicleForHireRideExtras
import fr.bramero.library.navigation.extras.WebExtras
import javax.inject.Inject

/**
 * Chosen vehicle for hire offer UI.
 */
@AndroidEntryPoint
internal class VehicleForHireActivity :
    BaseLayoutActivity(R.layout.vehicle_for_hire_activity),
    VehicleForHireOffersFragment.InteractionListener,
    VehicleForHireOrderSummaryFragment.InteractionListener,
    MaasPaymentMethodsFragment.InteractionListener,
    MaasPaymentWebViewFragment.InteractionListener,
    MaasConfirmOrderFragment.InteractionListener {

    /**
     * Activity-scoped view model that keeps the launch extras, the two terms URLs and payment
     * tracking, so callbacks can read them after the fragments change.
     */
    private val offersViewModel by viewModels<VehicleForHireOffersViewModel>()
    /**
     * Passed to the map fragment created in onCreate, so the activity and the map share the same
     * instance.
     */
    private val mapViewModel by viewModels<MapViewModel>()

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    lateinit var networkManager: NetworkManager

    /**
     * Last top system inset seen. It is reused as the offline banner's top margin whenever a
     * full-screen content fragment comes back after a payment screen.
     */
    private var insetTop = 0
    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout
    override val funnelType: PaymentFunnelType
        get() = PaymentFunnelType.VTC

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras must be present on every creation, including recreation. If they are missing,
        // the activity fails immediately instead of failing later inside the callbacks.
        offersViewModel.vehicleForHireExtras = intent.extras?.getParcelable("extra_vehicle_for_hire")
            ?: throw IllegalStateException("VehicleForHireExtras is required")

        networkAwareLayout = findViewById(R.id.network_aware_layout)
        // Insets are only recorded and applied as a banner margin. They are returned unconsumed,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { view, insets ->
            applyWindowInsets(view, insets)
        }
        // A false status means offline, so the banner is shown. A true status hides it.
        networkManager.networkStatus.observe(this) { networkStatus ->
            networkAwareLayout.setOfflineBannerVisible(networkStatus.not())
        }

        // The map fragment is replaced on every onCreate, not only on first creation, so it is
        // always built with the current mapViewModel.
        supportFragmentManager.beginTransaction()
            .replace(R.id.vfh_map_fragment, mapProviderRepository.createMapFragment(mapViewModel))
            .commit()
        mapViewModel.showGeolocationButton()

        // Each fragment placed in the content container re-evaluates map visibility and system bar
        // styling.
        navigationManager.newFragmentLiveData(
            this, R.id.vfh_content_container
        ).observe(this) { fragment ->
            updateMapVisibility(fragment)
        }

        // After recreation the fragment manager restores the content fragment, so the offers
        // screen is added only on first creation.
        if (savedInstanceState == null) {
            navigationManager.replaceFragment(
                activity = this,
                containerViewId = R.id.vfh_content_container,
                fragment = VehicleForHireOffersFragment().animateBottomSheetSlideInOut()
            )
        }
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insetTop = insets.systemWindowInsetTop
        networkAwareLayout.offlineBanner.updateMargins(topMargin = insetTop)
        return insets
    }

    private fun updateMapVisibility(fragment: Fragment?) {
        // If no map fragment is found, hide/show is skipped, but the system bars are still updated
        // below.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.vfh_map_fragment)
        mapFragment?.let {
            // These five payment screens cover the whole content area, so the map behind them is
            // hidden. Any other fragment, including null, shows it again.
            if (fragment is MaasConfirmOrderFragment ||
                fragment is MaasPaymentWebViewFragment ||
                fragment is MaasPaymentErrorFragment ||
                fragment is MaasPaymentMethodsFragment ||
                fragment is MaasSavePaymentMethodFragment
            ) {
                supportFragmentManager
                    .beginTransaction().hide(mapFragment).commit()
            } else {
                supportFragmentManager
                    .beginTransaction().show(mapFragment).commit()
            }
        }

        if (fragment is MaasConfirmOrderFragment ||
            fragment is MaasPaymentWebViewFragment ||
            fragment is MaasPaymentErrorFragment ||
            fragment is MaasPaymentMethodsFragment ||
            fragment is MaasSavePaymentMethodFragment
        ) {
            // Payment screens sit below a normal, themed status bar. The banner needs no top
            // margin there because the content already starts under the bar.
            updateSystemBars(false, getThemeColorCompat(android.R.attr.statusBarColor), 0)
        } else {
            // Non-payment screens draw under a transparent bar. The banner is pushed down by the
            // cached inset; for example, with insetTop = 63 the banner's top margin becomes 63 px.
            updateSystemBars(true, Color.TRANSPARENT, insetTop)
        }
    }

    private fun updateSystemBars(isFullscreen: Boolean, color: Int, offlineBannerMarginTop: Int) {
        if (isFullscreen) {
            window.setStatusBarFlagFullScreen()
        } else {
            window.resetStatusBarFlag()
        }
        // The window bar color changes only while connected. The layout's own status-bar color is
        // updated in both cases.
        if (networkManager.isConnected()) {
            window.statusBarColor = color
        }
        networkAwareLayout.setStatusBarColor(color)
        networkAwareLayout.offlineBanner.updateMargins(topMargin = offlineBannerMarginTop)
    }

    /**
     * Shows the order confirmation screen in the content container without the bottom-sheet
     * animation.
     */
    override fun openConfirmOrder() {
        navigationManager.replaceFragment(
            activity = this,
            containerViewId = R.id.vfh_content_container,
            fragment = MaasConfirmOrderFragment()
        )
    }

    /**
     * Opens the summary for the selected offer with the same slide-in animation as the offers
     * list.
     */
    override fun chooseOffer(initializedOfferUiModel: VehicleForHireInitOrderUiModel.Offer) {
        val fragment = VehicleForHireOrderSummaryFragment.newInstance(initializedOfferUiModel)
        navigationManager.replaceFragment(
            activity = this,
            containerViewId = R.id.vfh_content_container,
            fragment = fragment.animateBottomSheetSlideInOut()
        )
    }

    /**
     * Payment success is tracked first. Then the ride screen opens with the vendor name and color
     * from the launch extras plus the new order reference. Finishing removes this activity, so
     * back does not return to the payment flow.
     */
    override fun paymentConfirmed(orderReference: String) {
        offersViewModel.trackPaymentSuccess()

        val vehicleForHireExtras = offersViewModel.vehicleForHireExtras
        startActivity(MaasIntents.openVehicleForHireRide(
            this,
            VehicleForHireRideExtras(
                vendorName = vehicleForHireExtras.vendorName,
                vendorColor = vehicleForHireExtras.vendorColor,
                orderReference = orderReference
            ))
        )
        finish()
    }

    /**
     * The payment URL is handed to the web view fragment, which later reports the outcome through
     * paymentConfirmed or showPaymentError.
     */
    override fun openPaymentWebView(paymentUrl: String) {
        navigationManager.replaceFragment(
            activity = this,
            containerViewId = R.id.vfh_content_container,
            fragment = MaasPaymentWebViewFragment.newInstance(paymentUrl)
        )
    }

    /**
     * Clears every fragment back stack entry of this activity in one step, rather than popping one
     * screen.
     */
    override fun returnToOffers() {
        navigationManager.popEntireFragmentBackStack(this)
    }

    override fun openPaymentMethods() {
        navigationManager.replaceFragment(
            activity = this,
            containerViewId = R.id.vfh_content_container,
            fragment = MaasPaymentMethodsFragment()
        )
    }

    /**
     * Opens the screen for saving a new payment method; the map stays hidden because this fragment
     * is in the payment set.
     */
    override fun openAddPaymentMethod() {
        navigationManager.replaceFragment(
            activity = this,
            containerViewId = R.id.vfh_content_container,
            fragment = MaasSavePaymentMethodFragment()
        )
    }

    /**
     * Selecting a card needs no activity-level action.
     */
    override fun onPaymentMethodSelected(card: MaasPaymentMethodsItemUiModel.Card) {
        // nothing to do
    }

    /**
     * The ui model may be null and is passed as is to the error fragment.
     */
    override fun showPaymentError(uiModel: MaasConfirmPaymentUiModel?) {
        navigationManager.replaceFragment(
            activity = this,
            containerViewId = R.id.vfh_content_container,
            fragment = MaasPaymentErrorFragment.newInstance(uiModel)
        )
    }

    override fun openVendorConditions() {
        val vendorTermsAndConditionsUrl = offersViewModel.providerTermsUrl
        // A null or blank URL shows a short snackbar instead of opening an empty web page.
        if (vendorTermsAndConditionsUrl.isNullOrBlank()) {
            Snackbar.make(
                networkAwareLayout,
                getString(R.string.maas_vendor_conditions_error_message),
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            // try open intent
            val webExtras = WebExtras(
                url = vendorTermsAndConditionsUrl,
                titleResId = R.string.maas_vendor_conditions_action_bar_title,
                themeResId = R.style.Theme_Ratp_NewBlue
            )
            startActivity(CommonIntents.openWeb(this, webExtras))
        }
    }

    override fun openAppConditions() {
        // Same pattern as vendor conditions, using the sale terms URL and a different title. The
        // missing-URL case shows the same error message.
        val appTermsAndConditions = offersViewModel.termsAndConditionsOfSaleUrl
        if (appTermsAndConditions.isNullOrBlank()) {
            Snackbar.make(
                networkAwareLayout,
                getString(R.string.maas_vendor_conditions_error_message),
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            // try open intent
            val webExtras = WebExtras(
                url = appTermsAndConditions,
                titleResId = R.string.maas_ratp_conditions_action_bar_title,
                themeResId = R.style.Theme_Ratp_NewBlue
            )
            startActivity(CommonIntents.openWeb(this, webExtras))
        }
    }
}
