/*
 * Hosts the tickets navigation graph in a bottom-navigation screen and reacts to connectivity,
 * sign-in and destination changes. On first creation it inflates the graph and passes it the
 * launch intent's extras. When the device has NFC, network and NFC status are fed to the
 * connectivity view model. Its events show or dismiss requirement dialogs and, once both are fine,
 * handle a pending help link. A destination listener is attached in onStart and removed in onStop;
 * it sets bottom-navigation visibility, status bar colour and soft input mode for each screen.
 */
package fr.bramero.feature.tickets.common.ui

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.extension.AuthenticationServiceUtils
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.tickets.R
import fr.bramero.feature.tickets.TicketsActivityMainGraphDirections
import fr.bramero.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.bramero.feature.tickets.common.TicketingIntents
import fr.bramero.feature.tickets.common.viewmodel.TicketingConnectivityViewModel
import fr.bramero.feature.tickets.common.viewmodel.TicketsViewModel
import fr.bramero.library.core.android.utils.isNfcAdapterActiveLiveData
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.getColorCompat
import fr.bramero.library.design.extension.getThemeColorCompat
import javax.inject.Inject

@AndroidEntryPoint
class TicketsActivity : BaseBottomNavigationActivity(R.layout.nav_activity_tickets) {

    @Inject
    lateinit var authenticationService: AuthenticationService

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var ticketingIntents: TicketingIntents

    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    override val selectedItemId: Int = R.id.nav_tickets

    private lateinit var loginLauncher: ActivityResultLauncher<Intent>

    private val connectivityViewModel: TicketingConnectivityViewModel by viewModels()

    private val ticketsViewModel: TicketsViewModel by viewModels()

    /**
     * Recomputed on every access: it first asks the activity for the controller of the container
     * view and, if that throws, falls back to the NavHostFragment found in the same container.
     */
    private val navController: NavController
        get() = try {
            findNavController(R.id.content_container)
        } catch (e: Exception) {
            (supportFragmentManager.findFragmentById(R.id.content_container) as NavHostFragment).navController
        }

    private val isNfcAdapterActive: LiveData<Boolean> by isNfcAdapterActiveLiveData()

    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        updateBottomNavigation(destination)
        updateStatusBarAndSoftInput(destination)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The graph is set only on a fresh start, because a recreated NavController restores its
        // own graph and back stack and setting it again would reset them.
        if (savedInstanceState == null) {
            navController.run {
                navInflater.inflate(R.navigation.tickets_activity_main_graph).also {
                    navController.setGraph(it, intent.extras)
                }
            }
        }
        // Without NFC no status observers are registered and no requirement dialogs appear;
        // onStart sends the user to the no-NFC screen instead.
        if (networkManager.isNfcAvailable()) {
            networkManager.networkStatus.also {
                it.observe(this) { networkStatus ->
                    connectivityViewModel.checkIfConnectivityIsEnabled(networkStatus = networkStatus)
                }
            }
            isNfcAdapterActive.also {
                it.observe(this) { nfcStatus ->
                    connectivityViewModel.checkIfConnectivityIsEnabled(nfcStatus = nfcStatus)
                }
            }
            // Registered after both status observers so that every check result they trigger
            // reaches the dialog toggles.
            observeConnectivity()
        }
        // The result launcher is registered here because the Activity Result API requires
        // registration before the activity is started.
        loginLauncher = AuthenticationServiceUtils.registerForLogin(authenticationService, this)
        // Only REDIRECT_TO_AUTHENTICATION acts; every other state is ignored.
        ticketsInvalidAuthTokenHelper.invalidAuthState.observe(this) {
            if (it == TicketsInvalidAuthTokenHelper.TicketsInvalidAuthState.REDIRECT_TO_AUTHENTICATION) {
                redirectToLogin()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Called with no arguments, so it re-evaluates connectivity on each resume without a new
        // status value.
        connectivityViewModel.checkIfConnectivityIsEnabled()
        AuthenticationServiceUtils.prepareForLogin(authenticationService, loginLauncher)
    }

    override fun onStart() {
        super.onStart()
        if (!networkManager.isNfcAvailable()) {
            // Runs on every start, so each return to this screen on a device without NFC navigates
            // to the incompatibility screen again.
            navController.navigate(
                TicketsActivityMainGraphDirections.toPhoneIncompatibleNoNfcFragment()
            )
        }
        // Navigation calls a newly added listener at once with the current destination, so the
        // window and bottom navigation are set right after each start.
        navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onStop() {
        // Removed before super.onStop so each add in onStart has a matching removal and start/stop
        // cycles never stack up duplicate listeners.
        navController.removeOnDestinationChangedListener(destinationChangedListener)

        super.onStop()
    }

    private fun handleHelpUniversalLink() {
        if (intent.getBooleanExtra("extra_tickets_help_universal_link", false)) {
            // The extra is consumed so that later ConnectivityOK events, which arrive again after
            // each recheck, do not reopen the menu.
            intent.removeExtra("extra_tickets_help_universal_link")
            navController.navigate(TicketsActivityMainGraphDirections.toMenuFragment())
        }
    }

    private fun observeConnectivity() {
        connectivityViewModel.connectivityLiveData.observe(this) {
            when (it) {
                is TicketingConnectivityViewModel.ConnectivityEvent.NfcActive -> toggleNfcRequirementDialog(it.isActive)
                is TicketingConnectivityViewModel.ConnectivityEvent.NetworkActive -> toggleInternetRequirementDialog(it.isActive)
                is TicketingConnectivityViewModel.ConnectivityEvent.ConnectivityOK -> {
                    // Passing active = true dismisses whichever requirement dialog is still
                    // showing.
                    toggleNfcRequirementDialog(active = true)
                    toggleInternetRequirementDialog(active = true)
                    handleHelpUniversalLink()
                }
            }
        }
    }

    private fun redirectToLogin() {
        // Leaves the current destination before the view model starts the sign-in flow.
        navController.navigateUp()
        ticketsViewModel.startLogin()
    }

    private fun toggleInternetRequirementDialog(active: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("TicketingRequirementInternetDialogFragment") as? DialogFragment
        // The tag lookup keeps at most one dialog: it dismisses only when the requirement is met
        // and a dialog exists, and shows one only when the requirement is unmet and none exists.
        // The other two cases do nothing.
        when {
            active && fragment != null -> fragment.dismiss()
            !active && fragment == null -> TicketingRequirementInternetDialogFragment().show(
                supportFragmentManager,
                "TicketingRequirementInternetDialogFragment"
            )
        }
    }

    private fun toggleNfcRequirementDialog(active: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("TicketingRequirementNfcDialogFragment") as? DialogFragment
        when {
            active && fragment != null -> fragment.dismiss()
            !active && fragment == null -> TicketingRequirementNfcDialogFragment().show(
                supportFragmentManager,
                "TicketingRequirementNfcDialogFragment"
            )
        }
    }

    private fun updateBottomNavigation(destination: NavDestination) {
        when (destination.id) {
            // Screens in this list hide the bottom bar; any destination not named below shows it.
            R.id.tickets_customer_service_write_card_malfunction_reading_fragment,
            R.id.tickets_customer_service_refund_read_phone_fragment,
            R.id.tickets_customer_service_form_sent_fragment,
            R.id.tickets_customer_service_refund_success_fragment,
            R.id.tickets_onboarding_fragment,
            R.id.tickets_setup_init_complete_process_fragment,
            R.id.tickets_setup_quit_dialog,
            R.id.tickets_account_onboarding_fragment,
            R.id.tickets_idfm_connect_completion_fragment,
            R.id.tickets_account_choose_provider_picture_fragment,
            R.id.tickets_account_picture_origin_dialog,
            R.id.tickets_account_picture_validation_fragment -> hideBottomNavigation()
            R.id.tickets_account_birthdate_dialog -> {
                // The birthdate dialog hides the bar only inside the account completion graph.
                // Elsewhere the bar keeps whatever state the previous destination left.
                if (destination.parent?.id == R.id.tickets_account_completion_graph) {
                    hideBottomNavigation()
                }
            }
            else -> showBottomNavigation()
        }
    }

    private fun updateStatusBarAndSoftInput(destination: NavDestination) {
            // Destinations that are not fragment destinations, such as dialogs, leave the status
            // bar and soft input mode unchanged.
            if (destination is FragmentNavigator.Destination) {
                val name = destination.className.let {
                    // A class name beginning with '.' is relative, so the package name is
                    // prefixed. For example, ".ui.HomeFragment" becomes packageName +
                    // ".ui.HomeFragment".
                    if (it[0] == '.') packageName + it else it
                }
                val cls = FragmentFactory.loadFragmentClass(classLoader, name)
                // Subclasses of BaseIdfmFragment get the idfm_blue status bar and pan-on-keyboard.
                // All other fragments get the theme's status bar colour and no resize.
                if (BaseIdfmFragment::class.java.isAssignableFrom(cls)) {
                    window.run {
                        statusBarColor = this@TicketsActivity.getColorCompat(R.color.idfm_blue)
                        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    }
                } else {
                    window.run {
                        statusBarColor = this@TicketsActivity.getThemeColorCompat(android.R.attr.statusBarColor)
                        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    }
                }
            }
    }
}
