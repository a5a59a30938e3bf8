/*
 * Hosts the tickets navigation graph in one activity, puts a Compose dialog over it when NFC or
 * the network is off, and sends the user to login when the auth token is flagged invalid. Network
 * status and NFC adapter state feed the connectivity view model, and its event LiveData decides
 * whether to show the NFC or network dialog, or to clear the overlay and follow a pending help
 * link. Each destination change sets bottom navigation visibility and whether back presses go to
 * navigateUp. The graph is set only on a fresh start, and the destination listener is attached in
 * onStart and detached in onStop.
 */
package fr.galrotec.feature.tickets.common.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.view.dialog.MessageDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsActivityMainGraphDirections
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.utils.TicketsUiHelper
import fr.galrotec.feature.tickets.common.viewmodel.TicketsConnectivityViewModel
import fr.galrotec.feature.tickets.common.viewmodel.TicketsConnectivityViewModel.ConnectivityEvent
import fr.galrotec.feature.tickets.common.viewmodel.TicketsViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.isNfcAdapterActiveLiveData
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import javax.inject.Inject

@AndroidEntryPoint
class TicketsActivity : TicketsActivityHiltBase(R.layout.nav_activity_tickets) {

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    @Inject
    lateinit var ticketsIntents: TicketsIntents

    @Inject
    internal lateinit var ticketsUiHelper: TicketsUiHelper

    private val navItemId = R.id.nav_tickets
    override fun getSelectedItemId(): Int = navItemId

    /**
     * Observed only when the device reports NFC as available; each value goes to the connectivity
     * check.
     */
    private val isNfcAdapterActive: LiveData<Boolean> by isNfcAdapterActiveLiveData()

    /**
     * The JvmName keeps this property's generated getter from clashing on the JVM with the
     * explicit getConnectivityViewModel method below.
     */
    @get:JvmName("connectivityViewModelLazy")
    private val connectivityViewModel by viewModels<TicketsConnectivityViewModel>()
    /**
     * Looks up the NavController set on the container view, and if that lookup throws, takes it
     * from the NavHostFragment in the same container; the cast throws if that fragment is absent
     * or of another type.
     */
    fun activityNavController(): NavController =
        try {
            this.findNavController(R.id.content_container)
        } catch (_: Exception) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.content_container) as NavHostFragment
            navHostFragment.navController
        }

    /**
     * Renamed for the same reason as connectivityViewModelLazy, since getTicketsViewModel is
     * declared explicitly.
     */
    @get:JvmName("ticketsViewModelLazy")
    private val ticketsViewModel: TicketsViewModel by viewModels()

    /**
     * Kept in a field so onStop can remove the same instance that onStart added.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        onDestinationChanged(destination)
    }

    /**
     * While a tickets screen lies below the current one, every system back press goes to
     * navigateUp instead of the default back handling (see onDestinationChanged). The result of
     * navigateUp is ignored.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activityNavController().navigateUp()
        }
    }

    /**
     * Assigned in onCreate, so showing or hiding a dialog before then would throw.
     */
    private lateinit var composeOverlay: ComposeView

    /**
     * HelpScreen redirection section
     *
     */

    private fun handleTicketsHelpLink() {
        // The extra is removed before navigating, so later ConnectivityOK events, such as those
        // after each onResume, do not open the menu again.
        if (intent.getBooleanExtra("extra_tickets_help_universal_link", false)) {
            intent.removeExtra("extra_tickets_help_universal_link")
            val action = TicketsActivityMainGraphDirections.toMenuFragment()
            activityNavController().navigate(action)
        }
    }

    /**
     * TicketsConnectivity section
     *
     */
    private fun getConnectivityViewModel(): TicketsConnectivityViewModel {
        return connectivityViewModel
    }

    private fun getTicketsViewModel(): TicketsViewModel {
        return ticketsViewModel
    }

    /**
     * Compose Dialog section
     */

    private fun showComposeDialog(content: @Composable () -> Unit) {
        // bringToFront lifts the overlay above the navigation content, and setContent replaces
        // whatever dialog was shown before.
        composeOverlay.visibility = View.VISIBLE
        composeOverlay.bringToFront()

        composeOverlay.setContent {
            composeDialogContainer(content)
        }
    }

    private fun hideComposeOverlay() {
        // Clearing the content first drops the old dialog's composition before the view is hidden.
        composeOverlay.setContent {}
        composeOverlay.visibility = View.GONE
    }

    @Composable
    private fun composeDialogContainer(content: @Composable () -> Unit) {
        RatpTheme {
            composeDialogContent(content)
        }
    }

    @Composable
    private fun composeDialogContent(content: @Composable () -> Unit) {
        content()
    }


    /**
     * NetworkDialog section
     */

    private fun showNetworkDialogIfInactive(isActive: Boolean) {
        // An active state returns without touching the overlay, so a dialog already shown stays
        // until a ConnectivityOK event clears it.
        if (isActive) return
        // Clear any previous dialogs, show the new one
        hideComposeOverlay()
        this.showComposeDialog {
            NetworkDialog()
        }
    }

    @Composable
    private fun NetworkDialog() {
        // Both buttons leave the screen: settings opens the system wireless page, while close
        // finishes the whole activity, not just the dialog.
        MessageDialog(
            iconRes = R.drawable.img_tickets_popup_mobile_network_ko,
            titleRes = R.string.tickets_missing_requirement_popup_internet,
            positiveButtonRes = R.string.permission_excluded_dialog_btn_settings,
            cancelButtonRes = R.string.common_close,
            onPositiveButtonClick = { openWirelessSettings() },
            onCancelClick = { closeFromNetworkDialog() }
        )
    }

    private fun openWirelessSettings() {
        // When the user comes back from settings, onResume runs the connectivity check again.
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        startActivity(intent)
    }

    private fun closeFromNetworkDialog() {
        finish()
    }

    /**
     * NfcDialog section
     */

    private fun showNfcDialogIfInactive(isActive: Boolean) {
        if (isActive) return
        // Clear any previous dialogs, show the new one
        hideComposeOverlay()
        this.showComposeDialog {
            NfcDialog()
        }
    }

    @Composable
    private fun NfcDialog() {
        // Built like NetworkDialog, but it opens NFC settings and labels its cancel button as
        // quitting.
        MessageDialog(
            iconRes = R.drawable.img_tickets_popup_nfc,
            titleRes = R.string.tickets_missing_requirement_popup_nfc,
            positiveButtonRes = R.string.permission_excluded_dialog_btn_settings,
            cancelButtonRes = R.string.common_quit_verb,
            onPositiveButtonClick = { openNfcSettings() },
            onCancelClick = { closeFromNfcDialog() }
        )
    }

    private fun openNfcSettings() {
        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
        startActivity(intent)
    }

    private fun closeFromNfcDialog() {
        finish()
    }

    /**
     * Navigation section
     *
     */
    private fun onDestinationChanged(destination: NavDestination) {
        updateBottomNavigation(destination)
        // Below the first tickets screen lies nothing but the service-access gate, which only leads
        // on: back there is the system's, and the screen below the tickets shows again.
        val navController = activityNavController()
        val below = navController.previousBackStackEntry?.destination?.id
        // With the back stack [gate, home], the entry below is the start destination, so the
        // callback is off and the system handles back; with [gate, home, detail] the entry below
        // is home, so back goes to navigateUp.
        onBackPressedCallback.isEnabled = below != null && below != navController.graph.startDestinationId
    }

    private fun observeConnectivity() {
        val connectivityLiveData = getConnectivityViewModel().connectivityLiveData
        // Using the activity as lifecycle owner delivers events only while it is at least started.
        connectivityLiveData.observe(this) { event ->
            handleConnectivityEvent(event)
        }
    }

    private fun handleConnectivityEvent(event: ConnectivityEvent) {
        when (event) {
            is ConnectivityEvent.NfcActive -> showNfcDialogIfInactive(event.isActive)
            is ConnectivityEvent.NetworkActive -> showNetworkDialogIfInactive(event.isActive)
            is ConnectivityEvent.ConnectivityOK -> {
                // The help link is followed only once every requirement is met, after the overlay
                // is gone.
                hideComposeOverlay()
                handleTicketsHelpLink()
            }
        }
    }


    private fun onNfcAdapterStateChanged(active: Boolean?) {
        // A null adapter state is passed on as is.
        getConnectivityViewModel().checkIfConnectivityIsEnabled(nfcEnabled = active)
    }

    private fun onInvalidAuthStateChanged(invalidAuthState: TicketsInvalidAuthTokenHelper.TicketsInvalidAuthState?) {
        // Only REDIRECT_TO_AUTHENTICATION acts; null and every other state are ignored.
        when (invalidAuthState) {
            TicketsInvalidAuthTokenHelper.TicketsInvalidAuthState.REDIRECT_TO_AUTHENTICATION -> {
                redirectToLogin()
            }

            else -> {
                // No action
            }
        }
    }

    private fun redirectToLogin() {
        // Leaves the current screen first, then asks the tickets view model to start login.
        this.activityNavController().navigateUp()
        getTicketsViewModel().sendIntent(TicketsViewModel.UiAction.Login)
    }

    private fun getNfcActiveLiveData(): LiveData<Boolean> = isNfcAdapterActive

    private fun updateBottomNavigation(destination: NavDestination) {
        // The listed screens, such as onboarding, setup, card reading and the customer-service
        // flows, hide the bar, and every other destination shows it. bottomNavVisibilityFlow also
        // sets visibility, so whichever of the two fires last wins.
        when (destination.id) {
            R.id.tickets_cs_write_card_malfunction_reading_fragment,
            R.id.tickets_cs_refund_read_phone_fragment,
            R.id.tickets_cs_form_sent_fragment,
            R.id.tickets_cs_refund_success_fragment,
            R.id.tickets_onboarding_fragment,
            R.id.tickets_setup_init_service_fragment,
            R.id.tickets_account_onboarding_fragment,
            R.id.tickets_account_choose_provider_picture_fragment,
            R.id.tickets_account_picture_origin_dialog,
            R.id.tickets_account_picture_validation_fragment,
            R.id.tickets_read_card_fragment,
            R.id.tickets_account_expired_token_fragment,
            R.id.tickets_cs_save_contracts_fragment,
            R.id.tickets_not_associated_card_fragment,
            R.id.tickets_cs_restore_from_stolen_phone_fragment,
            R.id.tickets_cs_restore_from_another_phone_fragment,
            R.id.tickets_feature_access_requirements_fragment,
            R.id.tickets_home_contract_assistance_validation_fragment,
                -> {
                hideBottomNavigation()
            }

            else -> {
                showBottomNavigation()
            }
        }
    }


    /**
     * Life Cycle section
     *
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        val contentView = window.decorView
        // Applies the bottom system-gesture inset as consumed padding on the decor view, to go
        // with edge-to-edge drawing.
        contentView.setSystemGesturesInsetBottomPaddingConsumed()

        // On recreation the NavController brings back its own graph and back stack, so setting the
        // graph again would reset navigation.
        if (savedInstanceState == null) {
            // Set up the tickets navigation graph
            val navController = activityNavController()
            val graph: NavGraph = navController.navInflater.inflate(R.xml.tickets_activity_main_graph)
            navController.setGraph(graph, null)
        }

        // Back presses navigate up in the tickets graph
        this.onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // The !! throws at once if the layout lacks the overlay view.
        composeOverlay = findViewById<ComposeView>(R.id.compose_overlay)!!

        // Without NFC, neither connectivity source nor the event LiveData is observed, so no
        // dialog appears; onStart sends such devices to the incompatible-phone screen instead.
        if (networkManager.isNfcAvailable) {
            launchWhenStarted {
                // Collected only while started; each network status value reruns the connectivity
                // check.
                networkManager.networkStatus.collect { connectivityEnable ->
                    getConnectivityViewModel().checkIfConnectivityIsEnabled(connectivityEnable)
                }
            }
            getNfcActiveLiveData().observe(this) { onNfcAdapterStateChanged(it) }
            observeConnectivity()
        }
        // Observed whether or not NFC is available.
        ticketsInvalidAuthTokenHelper.invalidAuthState.observe(this) { invalidAuthState ->
            onInvalidAuthStateChanged(invalidAuthState)
        }

        // View interactions navigation events
        launchWhenStarted {
            // Lets screens show or hide the bar on their own, on top of the per-destination rule.
            ticketsUiHelper.bottomNavVisibilityFlow.collect { shouldShowBottomNav ->
                if (shouldShowBottomNav) showBottomNavigation() else hideBottomNavigation()
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        // Needed because the callback was added without an owner.
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs the connectivity check on every resume, for example after returning from a settings
        // screen.
        getConnectivityViewModel().checkIfConnectivityIsEnabled()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, not only the first.
        if (!networkManager.isNfcAvailable) {
            activityNavController().navigate(TicketsActivityMainGraphDirections.toPhoneIncompatibleNoNfcFragment())
        }
        // NavController calls a newly added listener with the current destination, so bottom
        // navigation and the back callback are refreshed at each start.
        activityNavController().addOnDestinationChangedListener(destinationListener)
    }

    override fun onStop() {
        activityNavController().removeOnDestinationChangedListener(destinationListener)
        super.onStop()
    }
}
