/*
 * Runs an authentication flow that a view model drives. The activity reads its launch extras and,
 * on first creation, asks the view model to start at the step they give. It then turns view-model
 * events into launches of incentive, account-completion and network-error screens, or into a
 * forced-logout dialog. Results from those screens go back to the view model as actions, so the
 * loop continues until a quit event arrives. On quit, the activity returns the original extras
 * plus an authentication result and finishes.
 */
package fr.galrotec.feature.account.management.ui.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvevel.account.service.AuthenticationService
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.feature.account.management.ui.logout.ForceLogoutDialogFragment
import fr.galrotec.feature.account.management.viewmodel.BonjourAuthenticationViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.account.model.ForceLogoutReason
import fr.galrotec.library.navigation.contract.AccountCompletionContract
import fr.galrotec.library.navigation.contract.AccountIncentiveContract
import fr.galrotec.library.navigation.contract.NetworkErrorContract
import fr.galrotec.library.navigation.extras.AccountCompletionResult
import fr.galrotec.library.navigation.extras.AuthenticationType
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult
import fr.galrotec.library.navigation.extras.NetworkErrorExtra
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class BonjourAuthenticationActivity : Hilt_BonjourAuthenticationActivity() {

    @Inject
    @BonjourAppAuth
    lateinit var authenticationService: AuthenticationService

    @Inject
    lateinit var navigationManager: NavigationManager

    private val viewModel by viewModels<BonjourAuthenticationViewModel>()

    /**
     * The result launchers are registered as fields so they exist before the activity reaches
     * STARTED, which the activity-result API requires.
     */
    private val incentiveContractResultCallback =
        registerForActivityResult(AccountIncentiveContract()) { result ->
            handleIncentive(result)
        }

    private val accountCompletionContractResultCallback =
        registerForActivityResult(AccountCompletionContract()) { result ->
            handleCompletion(result)
        }

    /**
     * A true result restarts the flow at the initial step. A false result closes the activity
     * without setting a result.
     */
    private val networkErrorContractResultCallback =
        registerForActivityResult(NetworkErrorContract()) { isOnline ->
            handleLoginResult(isOnline)
        }

    /**
     * Lazy, so the intent is read only on first use. A missing extra throws an
     * IllegalStateException from error().
     */
    private val extras by lazy {
        readExtras()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The force-logout dialog reports back under its class name as the key. Any result from it
        // closes the activity without setting a result.
        supportFragmentManager.setFragmentResultListener(
            ForceLogoutDialogFragment::class.java.name,
            this
        ) { _, _ ->
            finish()
        }
        // Only on a fresh creation, so a configuration change does not send the initial step
        // again.
        if (savedInstanceState == null) {
            viewModel.sendIntent(
                BonjourAuthenticationViewModel.UiAction.InitAtStep(extras.initialAuthenticationStep)
            )
        }

        lifecycleScope.launch {
            // Collection runs only while the activity is started, is cancelled on stop and
            // restarts on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiEvent.collectLatest { event ->
                        handleUiEvent(event)
                    }
                }
                launch {
                    Timber.d("[Login] On login failed or canceled")
                    // Every emission ends the activity with NOT_AUTHENTICATED, whatever value it
                    // carries.
                    viewModel.quitUiEvent.collectLatest {
                        finishWithResult(BonjourAuthenticationResult.NOT_AUTHENTICATED)
                    }
                }
            }
        }
    }

    private fun handleCompletion(result: AccountCompletionResult?) {
        viewModel.sendIntent(BonjourAuthenticationViewModel.UiAction.ManageCompletion(result))
    }

    private fun handleIncentive(result: AuthenticationType?) {
        viewModel.sendIntent(BonjourAuthenticationViewModel.UiAction.ManageIncentiveAuthentication(result))
    }

    private fun readExtras(): BonjourAuthenticationExtras =
        intent.getParcelableExtra<BonjourAuthenticationExtras>("extra_auth0_authentication")
            ?: error("Parameter extra_auth0_authentication expected")

    private fun handleLoginResult(isOnline: Boolean) {
        if (isOnline) {
            viewModel.sendIntent(
                BonjourAuthenticationViewModel.UiAction.InitAtStep(
                    extras.initialAuthenticationStep
                )
            )
        } else {
            finish()
        }
    }

    private fun handleUiEvent(event: BonjourAuthenticationViewModel.UiEvent) {
        when (event) {
            is BonjourAuthenticationViewModel.UiEvent.QuitAuthentication -> {
                finishWithResult(event.result)
            }

            // Closing is left to the fragment-result listener registered in onCreate.
            BonjourAuthenticationViewModel.UiEvent.NavigateToDeviceRegisterFailed -> {
                val dialog = ForceLogoutDialogFragment.newInstance(
                    logoutReason = ForceLogoutReason.RegisterFailed
                )
                navigationManager.showDialog(this, dialog)
            }

            is BonjourAuthenticationViewModel.UiEvent.NavigateToIncentive -> {
                incentiveContractResultCallback.launch(event.feature)
            }

            BonjourAuthenticationViewModel.UiEvent.NavigateToOffline -> {
                networkErrorContractResultCallback.launch(NetworkErrorExtra.OFFLINE)
            }

            is BonjourAuthenticationViewModel.UiEvent.NavigateToCompletion -> {
                accountCompletionContractResultCallback.launch(event.completion)
            }
        }
    }

    private fun finishWithResult(result: BonjourAuthenticationResult) {
        val bundle = Intent().apply {
            putExtra("extra_auth0_authentication", extras)
        }
        // putExtra returns the same Intent, so the extras and the result travel together. The cast
        // selects the Parcelable overload. RESULT_OK is set even for NOT_AUTHENTICATED, so callers
        // must read the result extra to tell outcomes apart.
        setResult(Activity.RESULT_OK, bundle.putExtra("extra_authentication_result", result as Parcelable))
        finish()
    }
}
