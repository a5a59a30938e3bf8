/*
 * Hosts the account screen, made of a network-aware layout around a fragment container. The
 * container starts on the account menu and is swapped for logout or consent pages when menu
 * callbacks fire. Most menu clicks are tracked first, then open a custom tab, start another
 * activity, replace the content fragment or launch authentication through a result launcher. A
 * successful authentication goes to the view model, whose actions can launch authentication again
 * or open the mail consent page. Between onStart and onStop an invalid-token handler is registered
 * that sends the user home and finishes this activity.
 */
package fr.bramero.feature.account.menu.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.account.R
import fr.bramero.feature.account.management.ui.logout.AccountLogoutFragment
import fr.bramero.feature.account.menu.tracker.AccountMenuTracker
import fr.bramero.feature.account.menu.viewmodel.AccountMenuViewModel
import fr.bramero.feature.account.menu.viewmodel.Action
import fr.bramero.feature.consent.ui.ConsentFragment
import fr.bramero.feature.consent.ui.model.ConsentExtra
import fr.bramero.feature.consent.ui.model.ConsentStep
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.core.utils.loadCustomTab
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.navigation.BottomNavigationIntents
import fr.bramero.library.navigation.CommonIntents
import fr.bramero.library.navigation.MaasIntents
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.PrivacyIntents
import fr.bramero.library.navigation.account.IsInvalidAuthTokenHandler
import fr.bramero.library.navigation.contract.Auth0AuthenticationExtraContract
import fr.bramero.library.navigation.extras.AccountCompletionFlowExtra
import fr.bramero.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.bramero.library.navigation.extras.Auth0AuthenticationExtras
import fr.bramero.library.navigation.extras.Auth0AuthenticationResult
import fr.bramero.library.navigation.extras.Auth0AuthenticationStep
import javax.inject.Inject

@AndroidEntryPoint
internal class AccountMenuActivity : Hilt_AccountMenuActivity(R.layout.activity_account_menu),
    AccountMenuFragment.OnAccountMenuItemClickListener,
    ConsentFragment.OnConsentItemClickListener {

    @Inject
    lateinit var menuTracker: AccountMenuTracker

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var invalidAuthTokenHandler: IsInvalidAuthTokenHandler

    @Inject
    lateinit var networkManager: NetworkManager

    private val viewModel: AccountMenuViewModel by viewModels()

    /**
     * Assigned in onCreate before any listener or observer uses it.
     */
    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout
    private lateinit var contentContainer: FragmentContainerView

    /**
     * Written only by the insets listener and used as the offline banner's top margin.
     */
    private var topInset: Int = 0

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. Every
     * result except NOT_AUTHENTICATED reaches the view model, and the completion flow is null when
     * no extras come back.
     */
    private val authLauncher = registerForActivityResult(Auth0AuthenticationExtraContract()) { (result, extras) ->
        if (result != Auth0AuthenticationResult.NOT_AUTHENTICATED) {
            viewModel.onAuthenticated(extras?.accountCompletionFlow)
        }
    }

    /**
     * Show a page on content container, replacing current content.
     */
    private fun showContentFragment(fragment: Fragment) {
        // Uses the default animation, unlike showAccountMenu, so pages opened from the menu
        // animate in.
        navigationManager.replaceFragmentWithDefaultAnimation(this, contentContainer.id, fragment)
    }

    /**
     * Show account menu.
     */
    private fun showAccountMenu() {
        navigationManager.replaceFragment(this, contentContainer.id, AccountMenuFragment())
    }

    override fun onAlertConsent() = startActivity(BottomNavigationIntents.openTraffic(this))

    override fun onAnonymousUserClick() {
        menuTracker.trackMenuAuthenticationClick()
        // Anonymous users get the incentive step with no feature and the login-profile completion
        // flow.
        authLauncher.launch(
            Auth0AuthenticationExtras(
                authenticationStep = Auth0AuthenticationStep.Incentive(AccountIncentiveFeatureExtra.NoFeature),
                accountCompletionFlow = AccountCompletionFlowExtra.LoginProfile
            )
        )
    }

    override fun onAuthenticatedUserClick() {
        menuTracker.trackAccountClick()
        // Signed-in users skip the incentive and go straight to the completion step to update
        // their profile.
        authLauncher.launch(
            Auth0AuthenticationExtras(
                authenticationStep = Auth0AuthenticationStep.Completion,
                accountCompletionFlow = AccountCompletionFlowExtra.UpdateProfile
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contentContainer = findViewById(R.id.account_content_container)
        networkAwareLayout = findViewById(R.id.account_network_aware_layout)

        // Returns the insets unchanged, so views below this layout still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { _, insets ->
            topInset = insets.systemWindowInsetTop
            // set the top margin of the offline banner to fit with top inset
            networkAwareLayout.offlineBanner.updateMargins(top = topInset)
            insets
        }

        // A true status means online, so the banner is shown only while the status is false. The
        // observer follows this activity's lifecycle.
        networkManager.networkStatus.observe(this) {
            networkAwareLayout.setOfflineBannerVisible(!it)
        }

        // Runs on first creation only, so the content starts from the account menu; a recreation
        // with saved state keeps the restored page.
        if (savedInstanceState == null) {
            showAccountMenu()
        }

        // Authenticate actions reuse the same launcher, so their results come back through the
        // callback above.
        viewModel.actions.observe(this) { action ->
            when (action) {
                is Action.Authenticate -> authLauncher.launch(Auth0AuthenticationExtras(action.step, action.flow))
                // Opens the same consent page as a direct mail-consent callback.
                Action.OpenEmailOptIn -> onMailConsent()
            }
        }
    }

    override fun onFaqClick() {
        menuTracker.trackHelpAndSupport()
        loadCustomTab(viewModel.faqUrl)
    }

    override fun onLegalNoticesClick() {
        menuTracker.trackLegalNoticesClick()
        loadCustomTab(viewModel.legalsUrl)
        // The screen event is tracked after the custom tab has been requested, on top of the click
        // event.
        menuTracker.trackLegalNoticesScreen()
    }

    override fun onLogout() {
        menuTracker.trackMenuLogoutClick()
        // Replaces the current content, so the logout page takes the menu's place in the
        // container.
        showContentFragment(AccountLogoutFragment())
    }

    override fun onLostItemsClick() {
        menuTracker.trackLostItemsClick()
        loadCustomTab(viewModel.lostItemsUrl)
    }

    override fun onMaasHistoryClick() {
        menuTracker.trackMaasHistory()
        startActivity(MaasIntents.openMaasHistory(this))
    }

    /**
     * Opens the consent page at the mail step, the same page as onManageSettingsClick but not at
     * the push step.
     */
    override fun onMailConsent() = showContentFragment(
        ConsentFragment.newInstance(
            ConsentExtra(
                step = ConsentStep.STEP_MAIL
            )
        )
    )

    override fun onManageSettingsClick() {
        menuTracker.trackSettingsNotificationClick()
        showContentFragment(
            ConsentFragment.newInstance(
                ConsentExtra(
                    step = ConsentStep.STEP_PUSH
                )
            )
        )
    }

    /**
     * Opens the same privacy screen as onPrivacySettingsClick, but without tracking a click.
     */
    override fun onPrivacyConsent() = startActivity(PrivacyIntents.openPrivacy(this, true))

    override fun onPrivacySettingsClick() {
        menuTracker.trackPrivacySettingsClick()
        startActivity(PrivacyIntents.openPrivacy(this, true))
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means the redirect can only fire while the
        // activity is started. It opens home and then finishes this activity so it cannot be
        // returned to.
        invalidAuthTokenHandler.register(this) {
            startActivity(CommonIntents.redirectToHomeOnInvalidToken(this))
            finish()
        }
    }

    override fun onStop() {
        // Unregistered before super.onStop, so no redirect runs once stopping begins.
        invalidAuthTokenHandler.unregister(this)
        super.onStop()
    }
}
