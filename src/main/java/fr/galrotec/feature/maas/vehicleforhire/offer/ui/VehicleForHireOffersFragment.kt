/*
 * Shows vehicle-for-hire offers over a map: offers come from activity-scoped view models into a
 * bottom-sheet list, the itinerary is drawn once the map is ready, and a reservation bar slides in
 * when offer results arrive. The user status decides what the reservation button does. Guests go
 * through authentication first, then account completion; authenticated users go straight to
 * account completion, and a successful completion with a stored user id calls initOrder, whose
 * offer result is handed to the host activity. Window insets and network status together drive the
 * top spacing of the status bar background, action bar, nav icon and sheet. The host activity must
 * implement InteractionListener, which onAttach checks.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui

import androidx.lifecycle.asLiveData
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.TransitionSet

import com.google.android.material.bottomsheet.BottomSheetBehavior

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.ui.MaasItineraryPaint
import fr.galrotec.feature.maas.common.ui.showErrorDialog
import fr.galrotec.feature.maas.userstatus.viewmodel.UserAuthenticationResult
import fr.galrotec.feature.maas.userstatus.viewmodel.UserStatusViewModel
import fr.galrotec.feature.maas.userstatus.model.UserStatusUiModel
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireInitOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireItemUiModel
import fr.galrotec.feature.maas.vehicleforhire.offer.tracker.VehicleForHireOfferTracker
import fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel.VehicleForHireOffersViewModel
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.transition.ScaleIn
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.contract.AccountCompletionContract
import fr.galrotec.library.navigation.contract.Auth0AuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountCompletionResult
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.Auth0AuthenticationExtras
import fr.galrotec.library.navigation.extras.Auth0AuthenticationResult
import fr.galrotec.library.navigation.extras.Auth0AuthenticationStep

import javax.inject.Inject

import timber.log.Timber

/**
 * Implementing the adapter's click listener lets offer taps go straight to the view model's
 * selection without an extra callback object.
 */
@AndroidEntryPoint
class VehicleForHireOffersFragment :
    Hilt_VehicleForHireOffersFragment(R.layout.vehicle_for_hire_offers_fragment),
    VehicleForHireOfferAdapter.OnOfferItemClickListener {

    @Inject
    lateinit var navigationManager: NavigationManager
    @Inject
    lateinit var networkManager: NetworkManager
    @Inject
    lateinit var itineraryPaint: MaasItineraryPaint
    @Inject
    lateinit var offerTracker: VehicleForHireOfferTracker

    /**
     * Activity-scoped view models share state with the host activity and survive view recreation;
     * they can only be resolved once the fragment is attached.
     */
    private val mapViewModelLazy by activityViewModels<MapViewModel>()
    private val offersViewModelLazy by activityViewModels<VehicleForHireOffersViewModel>()
    private val userStatusViewModelLazy by activityViewModels<UserStatusViewModel>()

    /**
     * Launchers are registered as field initializers, before the fragment is created, which
     * registerForActivityResult requires; each result is routed to its own handler below.
     */
    private val accountCompletionLauncher =
        registerForActivityResult(AccountCompletionContract()) { onAccountCompletionResult(it) }
    private val authenticationLauncher =
        registerForActivityResult(Auth0AuthenticationContract()) { onAuthenticationResult(it) }

    val mapViewModel: MapViewModel
        get() = mapViewModelLazy
    val offersViewModel: VehicleForHireOffersViewModel
        get() = offersViewModelLazy
    val userStatusViewModel: UserStatusViewModel
        get() = userStatusViewModelLazy

    /**
     * Read from resources on every access, so it needs an attached fragment.
     */
    private val actionBarHeight: Int
        get() = resources.getDimensionPixelSize(R.dimen.action_bar_height)

    private val navIconMargin: Int
        get() = resources.getDimensionPixelSize(R.dimen.nav_icon_margin)

    /**
     * Last top system-window inset seen by onApplyInsets; it stays zero until the first inset
     * dispatch, so spacing computed before that ignores the status bar.
     */
    private var statusBarTopInset: Int = 0

    private lateinit var contentLayout: CoordinatorLayout
    private lateinit var statusBarBackground: View
    private lateinit var actionBar: ActionBarWidget
    private lateinit var navIcon: ImageView
    private lateinit var offersBottomSheet: VehicleForHireOffersBottomSheet
    private lateinit var reservationLayout: ConstraintLayout
    private lateinit var reservationButton: LoadableButton
    private lateinit var cardInfo: TextView

    private lateinit var userStatusLayout: ConstraintLayout
    private lateinit var userStatusImg: ImageView
    private lateinit var userStatusText: TextView

    /**
     * Carries the user id from launchAccountCompletion to onAccountCompletionResult across the
     * external activity round trip; it is not cleared after use.
     */
    private var orderUserId: String? = null

    private val statusBarBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // noop
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // status bar light while the bottom sheet is below its half expanded ratio
            val isStatusBarLight = slideOffset < offersBottomSheet.behavior.halfExpandedRatio
            // With a halfExpandedRatio of 0.5, an offset of 0.3 gives a light status bar and 0.7
            // gives a dark one.
            activity?.window?.setStatusBarLight(isStatusBarLight)
        }
    }

    /**
     * Forwards sheet movement to the map view model so the map's bottom padding follows the sheet.
     */
    private val paddingBottomSheetCallback = PaddingBottomSheetCallback { mapViewModel.movePaddingBottom(it) }

    /**
     * Created once per fragment, not per view, so it is re-attached to the new sheet on each
     * onViewCreated.
     */
    private val offerAdapter = VehicleForHireOfferAdapter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigns the lateinit listener here so click handlers and handleInitOrder can use it; a
        // host without the interface fails fast with a clearer message.
        try {
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Parent activity did not implement '${InteractionListener::class.java}'"
            )
        }
    }

    override fun onDestroyView() {
        // Both callbacks are fragment fields that are added again on each onViewCreated; removing
        // them stops the discarded view's behavior from calling into this fragment.
        offersBottomSheet.behavior.removeBottomSheetCallback(statusBarBottomSheetCallback)
        offersBottomSheet.behavior.removeBottomSheetCallback(paddingBottomSheetCallback)
        super.onDestroyView()
    }

    override fun onOfferSelected(offer: VehicleForHireItemUiModel.Offer) {
        // Only the reference is passed; the view model owns the selection, and
        // showReservationLayout later reads it back through selectedOffer.
        offersViewModel.selectOffer(offer.reference)
    }

    override fun onStart() {
        super.onStart()
        // Re-checks status on every start; the resulting emission runs updateUserView, which also
        // starts a fresh offer search.
        userStatusViewModel.verifyUserStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentLayout = view.findViewById(R.id.vfh_offers_content_layout)
        statusBarBackground = view.findViewById(R.id.vfh_offers_status_bar_background)
        actionBar = view.findViewById(R.id.vfh_offers_action_bar)
        navIcon = view.findViewById(R.id.vfh_offers_nav_icon)
        offersBottomSheet = view.findViewById(R.id.vfh_offers_bottom_sheet)
        reservationLayout = view.findViewById(R.id.vfh_reservation_layout)
        reservationButton = view.findViewById(R.id.vfh_reservation_button)
        cardInfo = view.findViewById(R.id.vfh_credit_card_info)
        userStatusLayout = view.findViewById(R.id.vfh_user_status)
        userStatusImg = view.findViewById(R.id.vfh_user_status_img)
        userStatusText = view.findViewById(R.id.vfh_user_status_text)

        actionBar.title = offersViewModel.vehicleForHireExtras.vendorName
        // Both the close action and the nav icon finish the whole activity, not just this
        // fragment.
        actionBar.setCloseAction { activity?.finish() }
        navIcon.setDebouncedOnClickListener { activity?.finish() }

        cardInfo.setDebouncedOnClickListener { parentActivity.openPaymentMethods() }

        offersBottomSheet.setRecyclerViewAdapter(offerAdapter)
        offersBottomSheet.behavior.addBottomSheetCallback(statusBarBottomSheetCallback)
        offersBottomSheet.behavior.addBottomSheetCallback(paddingBottomSheetCallback)

        // The controller can be null, in which case only padding and camera are applied.
        mapViewModel.mapReady.observe(viewLifecycleOwner, Observer { onMapReady(it) })

        // Network changes recompute top spacing, because updateInsets drops the status bar inset
        // while disconnected.
        networkManager.networkStatus.asLiveData().observe(viewLifecycleOwner, Observer { updateInsets(it) })

        // Stores the new top inset and reapplies spacing with the current connection state.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets -> onApplyInsets(insets) }

        // A loading list first hides the reservation bar, so the bar is never shown over
        // placeholder items.
        offersViewModel.offerLoadingLive.observe(viewLifecycleOwner, Observer { uiModels ->
            hideReservationLayout()
            offerAdapter.submitList(uiModels)
        })
        // Showing the bar after submitting results also refreshes the button's enabled state from
        // the current selection.
        offersViewModel.uiModelsLive.observe(viewLifecycleOwner, Observer { uiModels ->
            offerAdapter.submitList(uiModels)
            showReservationLayout()
        })
        offersViewModel.providerAssetsLive.observe(viewLifecycleOwner, Observer { vehicleUiModel ->
            offersBottomSheet.setProviderLogo(vehicleUiModel)
        })
        // Both error paths end the screen through finish once the user dismisses the message.
        offersViewModel.offerNotFoundErrorLive.observe(viewLifecycleOwner, Observer {
            offersBottomSheet.showOfferNotFound { activity?.finish() }
        })
        offersViewModel.offerSearchGeneralErrorLive.observe(viewLifecycleOwner, Observer {
            activity?.showErrorDialog(navigationManager) { _, _ -> activity?.finish() }
        })

        userStatusViewModel.userStatusUiModelsLive.observe(
            viewLifecycleOwner,
            Observer { updateUserView(it) }
        )
        userStatusViewModel.redirectionLive.observe(viewLifecycleOwner, Observer {
            // Account completion starts automatically after login only when an offer was already
            // selected.
            if (it is UserAuthenticationResult.ProfileCompleted && offersViewModel.selectedOffer != null) {
                launchAccountCompletion(it.userId)
            }
        })

        offersViewModel.initOrderLive.observe(viewLifecycleOwner, Observer { handleInitOrder(it) })
    }

    /**
     * Maps order initialization states to the button spinner; only the Offer state leaves the
     * screen, through the host activity.
     */
    private fun handleInitOrder(uiModel: VehicleForHireInitOrderUiModel) {
        when (uiModel) {
            is VehicleForHireInitOrderUiModel.Loading -> reservationButton.setLoading(true)
            is VehicleForHireInitOrderUiModel.Offer -> {
                reservationButton.setLoading(false)
                parentActivity.chooseOffer(uiModel)
            }
            is VehicleForHireInitOrderUiModel.Error -> {
                reservationButton.setLoading(false)
                // Unlike the search error, this dialog just dismisses and the screen stays, so
                // reserving can be tried again.
                activity?.showErrorDialog(navigationManager) { dialog, _ -> dialog.dismiss() }
            }
        }
    }

    private fun hideReservationLayout() {
        // The visibility guard keeps repeated loading emissions from replaying the slide-down
        // animation.
        if (reservationLayout.visibility == View.VISIBLE) {
            reservationLayout.visibility = View.GONE
            reservationLayout.startAnimation(
                AnimationUtils.loadAnimation(reservationLayout.context, R.anim.slide_down)
            )
        }
    }

    private fun showReservationLayout() {
        if (reservationLayout.visibility != View.VISIBLE) {
            reservationLayout.visibility = View.VISIBLE
            reservationLayout.startAnimation(
                AnimationUtils.loadAnimation(reservationLayout.context, R.anim.slide_up)
            )
            // Waits for layout so the bar's measured height is known; that padding lets the last
            // list row scroll clear of the bar.
            reservationLayout.doOnPreDraw {
                offersBottomSheet.setRecyclerViewBottomPadding(reservationLayout.height)
            }
            reservationButton.setText(getString(
                R.string.maas_vfh_reserve_with_vendor_button,
                offersViewModel.vehicleForHireExtras.vendorName
            ))
        }

        // Runs on every results emission, even when the bar is already visible: the button is
        // enabled only for a selected, available offer, and disabled when nothing is selected.
        offersViewModel.selectedOffer?.let {
            reservationButton.isEnabled = it.isAvailable
        } ?: run {
            reservationButton.isEnabled = false
        }
    }

    private fun onMapReady(mapController: MapController?) {
        // Waits for the sheet's layout so stateHeight is real before it is used as the map's
        // bottom padding.
        offersBottomSheet.doOnPreDraw {
            // For example, a 63 px inset plus a 16 px nav icon margin gives 79 px of top map
            // padding.
            val top = statusBarTopInset + navIconMargin
            val bottom = offersBottomSheet.stateHeight
            mapViewModel.setPadding(0, top, 0, bottom)
            // Clearing first keeps repeated mapReady emissions from stacking itinerary drawings.
            mapViewModel.clearMap()

            val drawData = offersViewModel.itineraryDrawData
            mapController?.let {
                itineraryPaint.drawItinerary(it, drawData)
            }
            // The camera fits only the start and end points of the itinerary.
            val fitBounds = LatLngBounds.fromLatLngs(listOf(drawData.startLatLng, drawData.endLatLng))
            mapViewModel.animateCamera(fitBounds)
        }
    }

    private fun onApplyInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        // The inset is stored before updateInsets reads it; returning the insets unconsumed lets
        // child views still receive them.
        statusBarTopInset = insets.systemWindowInsetTop
        updateInsets(networkManager.isConnected)
        return insets
    }

    private fun updateInsets(isConnected: Boolean) {
        // For a 63 px inset and a 56 px action bar, the total is 119 px when connected and 56 px
        // when offline.
        val topInset = if (isConnected) statusBarTopInset else 0
        val totalTopMargin = topInset + actionBarHeight

        // Status bar & action bar background
        statusBarBackground.layoutParams.height = totalTopMargin
        actionBar.setPadding(
            actionBar.paddingLeft,
            topInset,
            actionBar.paddingRight,
            actionBar.paddingBottom
        )
        // Nav icon top margin
        navIcon.updateMargins(top = navIconMargin + topInset)

        // Bottom sheet bottom margin
        offersBottomSheet.updateMargins(bottom = totalTopMargin)

        // Bottom sheet expanded offset
        offersBottomSheet.setExpandedOffset(totalTopMargin)

        // Status bar color
        val isExpanded = offersBottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED
        // Any inset or network change resets the status bar: light unless the sheet is fully
        // expanded.
        activity?.window?.setStatusBarLight(!isExpanded)
    }

    /**
     * Wires the reservation button and the guest banner for the given status, then always searches
     * offers, with a null user id for guests, and tracks the screen view.
     */
    private fun updateUserView(userStatus: UserStatusUiModel) {
        var userToken: String? = null
        var userId: String? = null

        when (userStatus) {
            is UserStatusUiModel.Authenticated -> {
                userId = userStatus.userId

                userStatusLayout.visibility = View.GONE
                cardInfo.visibility = View.VISIBLE
                // Authenticated users skip login; the click is tracked and account completion
                // starts with their id.
                reservationButton.setDebouncedOnClickListener {
                    trackReservationClick(userStatus)
                    launchAccountCompletion(userStatus.userId)
                }
            }
            UserStatusUiModel.NotAuthenticated -> {
                // The card info row is hidden for guests and made visible again for
                // authenticated users.
                cardInfo.visibility = View.GONE
                userStatusImg.setImageResource(R.drawable.ic_profil)

                val clickableString = getString(R.string.maas_vfh_offer_user_not_connected_label_hypertext)
                userStatusText.text = getString(
                    R.string.maas_vfh_offer_user_not_connected_label,
                    clickableString
                )
                // The clickable part of the label opens authentication, the same as the
                // reservation button.
                userStatusText.spanifyLink(
                    clickableString,
                    1,
                    color = userStatusText.context.getThemeColorCompat(R.attr.colorAccent)
                ) { launchAuthentication() }

                // After login, onAuthenticationResult re-verifies status, and a ProfileCompleted
                // redirection then leads to account completion.
                reservationButton.setDebouncedOnClickListener {
                    launchAuthentication()
                    trackReservationClick(userStatus)
                }
            }
        }

        offersViewModel.searchOffers(userId)
        offerTracker.trackOffersScreen(offersViewModel.vehicleForHireExtras.vendorName, userStatus)
    }

    private fun launchAuthentication() {
        // Requests the incentive login step for micromobility, followed by the micromobility
        // account completion flow.
        authenticationLauncher.launch(
            Auth0AuthenticationExtras(
                Auth0AuthenticationStep.Incentive(AccountIncentiveFeatureExtra.Micromobility),
                AccountCompletionFlowExtra.Micromobility
            )
        )
    }

    private fun launchAccountCompletion(userId: String) {
        // Stored before launching so the completion callback can start the order for this user.
        orderUserId = userId
        accountCompletionLauncher.launch(AccountCompletionFlowExtra.Micromobility)
    }

    private fun onAuthenticationResult(result: Auth0AuthenticationResult) {
        // Any other result is ignored and the user stays on this screen as a guest.
        if (result == Auth0AuthenticationResult.AUTHENTICATED_AND_COMPLETED) {
            userStatusViewModel.verifyAfterAuthenticated()
        }
    }

    private fun onAccountCompletionResult(result: AccountCompletionResult?) {
        // A null result or any other value does nothing; only NOT_NEEDED and SUCCEEDED start an
        // order.
        if (result == AccountCompletionResult.NOT_NEEDED || result == AccountCompletionResult.SUCCEEDED) {
            orderUserId?.let {
                offersViewModel.initOrder(it)
            } ?: run {
                Timber.e("Account completion succeed but orderUserId is null")
            }
        }
    }

    private fun trackReservationClick(user: UserStatusUiModel) {
        // Nothing is tracked when no offer is selected.
        offersViewModel.selectedOffer?.let {
            offerTracker.trackReservationButtonClick(
                offersViewModel.vehicleForHireExtras.vendorName,
                it.vehicleType,
                it.isPromoAvailable,
                user
            )
        }
    }

    /**
     * Sets the transitions and returns this for chaining at creation: reentering slides the action
     * bar and sheet in and scales the nav icon, while exiting only slides the sheet out.
     */
    fun animateBottomSheetSlideInOut(): VehicleForHireOffersFragment {
        val actionBarSlideTransition =
            Slide(Gravity.TOP).addTarget(R.id.vfh_offers_action_bar)
        val bottomSheetSlideTransition =
            Slide(Gravity.BOTTOM).addTarget(R.id.vfh_offers_bottom_sheet)
        val navIconSlideTransition =
            ScaleIn().addTarget(R.id.vfh_offers_nav_icon)

        val transitionSet = TransitionSet()
            .addTransition(actionBarSlideTransition)
            .addTransition(bottomSheetSlideTransition)
            .addTransition(navIconSlideTransition)

        reenterTransition = transitionSet
        exitTransition = bottomSheetSlideTransition

        return this
    }

    /**
     * Implemented by the host activity to handle payment method navigation and an initialized
     * offer.
     */
    interface InteractionListener {
        fun openPaymentMethods()
        fun chooseOffer(initializedOfferUiModel: VehicleForHireInitOrderUiModel.Offer)
    }

    /**
     * Assigned in onAttach, so it must not be read before the fragment is attached.
     */
    private lateinit var parentActivity: InteractionListener
}
