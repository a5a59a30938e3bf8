/*
 * Hosts the account menu and routes the click callbacks from AccountMenuFragment and
 * ConsentFragment to analytics tracking, custom tabs, other activities or fragment swaps inside
 * one content container. Authentication goes through a result launcher whose result is passed to
 * AccountMenuViewModel. The view model then emits Actions, which onCreate observes and which can
 * start authentication again or open the mail consent screen. Between onStart and onStop an
 * invalid-token handler is registered, and it redirects to home and closes this activity.
 */
package fr.galrotec.feature.account.menu.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.account.R
import fr.galrotec.feature.account.management.ui.logout.AccountLogoutFragment
import fr.galrotec.feature.account.menu.tracker.AccountMenuTracker
import fr.galrotec.feature.account.menu.viewmodel.AccountMenuViewModel
import fr.galrotec.feature.account.menu.viewmodel.Action
import fr.galrotec.feature.consent.ui.ConsentFragment
import fr.galrotec.feature.consent.ui.model.ConsentExtra
import fr.galrotec.feature.consent.ui.model.ConsentStep
import fr.galrotec.feature.menu.bonjour.audience.ui.MenuFragment
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.navigation.BottomNavigationIntents
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.Intents
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.PrivacyIntents
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import fr.galrotec.library.navigation.contract.BonjourAuthenticationExtraContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import fr.galrotec.library.navigation.extras.SmartAlertRouteExtra
import javax.inject.Inject

@AndroidEntryPoint
class AccountMenuActivity :
    Hilt_AccountMenuActivity(R.layout.activity_account_menu),
    AccountMenuFragment.OnAccountMenuItemClickListener,
    ConsentFragment.OnConsentItemClickListener {

    private val viewModel by viewModels<AccountMenuViewModel>()

    /**
     * Created as a property initializer so that it is registered before the activity reaches
     * STARTED, as the activity-result API requires. The callback gets the result paired with the
     * extras that were launched, and handleAuthenticationResult reads both.
     */
    private val authLauncher = registerForActivityResult(BonjourAuthenticationExtraContract()) { contract ->
        contract.handleAuthenticationResult(this)
    }

    @Inject
    lateinit var menuTracker: AccountMenuTracker

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var invalidAuthTokenHandler: IsInvalidAuthTokenHandler

    /**
     * Assigned in onCreate before showAccountMenuFragment runs, and its id is the target of every
     * later fragment replacement.
     */
    private lateinit var contentContainer: FragmentContainerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Called after enableEdgeToEdge, since the app now draws behind the system bars and the
        // bottom gesture area needs its own padding.
        window.decorView.setSystemGesturesInsetBottomPaddingConsumed()

        contentContainer = findViewById(R.id.account_content_container)

        // Runs only on first creation; on recreation from saved state the restored fragment is
        // kept.
        if (savedInstanceState == null) showAccountMenuFragment()

        // Observed with the activity as lifecycle owner, so actions are delivered only while it is
        // at least started, and each one is dispatched through Action.handle.
        viewModel.actions.observe(this) { action ->
            action.handle()
        }
    }

    override fun onAuthenticatedUserClick() {
        menuTracker.trackAccountClick()

        // Whatever result comes back, handleAuthenticationResult reads UpdateProfile as the
        // completion type from this Completion step.
        val extras = BonjourAuthenticationExtras(BonjourAuthenticationStep.Completion(AccountCompletionFlowExtra.UpdateProfile))

        authLauncher.launch(extras)
    }

    override fun onAnonymousUserClick() {
        menuTracker.trackMenuAuthenticationClick()

        // The Incentive step carries LoginProfile, which becomes the completion type passed to the
        // view model after sign-in.
        val extras = BonjourAuthenticationExtras(initialAuthenticationStep = BonjourAuthenticationStep.Incentive(AccountIncentiveFeatureExtra.NoFeature, AccountCompletionFlowExtra.LoginProfile))

        authLauncher.launch(extras)
    }

    override fun onMaasHistoryClick() {
        menuTracker.trackMaasHistory()
        startActivity(MaasIntents.openMaasHistory(this))
    }

    override fun goToSmartAlertOnboarding() {
        val extra = SmartAlertRouteExtra.OnBoarding
        startActivity(Intents.openSmartAlertActivity(this, extra))
    }

    override fun goToSmartAlertConfiguration() {
        val extra = SmartAlertRouteExtra.Configuration
        startActivity(Intents.openSmartAlertActivity(this, extra))
    }

    override fun onManageSettingsClick() {
        menuTracker.trackSettingsNotificationClick()
        showFragment(ConsentFragment.newInstance(ConsentExtra(ConsentStep.STEP_PUSH)))
    }

    override fun onFaqClick() {
        menuTracker.trackHelpAndSupport()
        loadCustomTab(viewModel.faqUrl)
    }

    /**
     * The screen event is tracked right after the tab is launched, in addition to the click event
     * before it.
     */
    override fun onLegalNoticesClick() {
        menuTracker.trackLegalNoticesClick()
        loadCustomTab(viewModel.legalsUrl)
        menuTracker.trackLegalNoticesScreen()
    }

    override fun onAccessibilityClick() {
        menuTracker.trackAccessibilityClick()
        loadCustomTab(viewModel.accessibilityUrl)
    }

    override fun onAudienceClick() {
        showFragment(MenuFragment())
    }

    override fun onAssaultReportingClick() {
        menuTracker.trackAssaultReportingClick()
        loadCustomTab(viewModel.assaultReportingUrl)
    }

    override fun onLostItemsClick() {
        menuTracker.trackLostItemsClick()
        loadCustomTab(viewModel.lostItemsUrl)
    }

    override fun onPrivacySettingsClick() {
        menuTracker.trackPrivacySettingsClick()
        startActivity(PrivacyIntents.openPrivacy(this, true))
    }

    override fun onMailConsent() {
        showFragment(ConsentFragment.newInstance(ConsentExtra(ConsentStep.STEP_MAIL)))
    }

    /**
     * Unlike the mail consent, alert consent leaves this activity for the traffic screen instead
     * of showing a consent fragment.
     */
    override fun onAlertConsent() {
        startActivity(BottomNavigationIntents.openTraffic(this))
    }

    override fun onPrivacyConsent() {
        startActivity(PrivacyIntents.openPrivacy(this, true))
    }

    override fun onLogout() {
        menuTracker.trackMenuLogoutClick()
        showFragment(AccountLogoutFragment())
    }

    /**
     * Registered in onStart and removed in onStop, so the redirect can only fire while the
     * activity is visible.
     */
    override fun onStart() {
        super.onStart()
        invalidAuthTokenHandler.register(this) {
            redirectToHomeOnInvalidToken()
        }
    }

    override fun onStop() {
        invalidAuthTokenHandler.unregister(this)
        super.onStop()
    }

    /**
     * finish removes the menu from the back stack, so pressing back after the redirect does not
     * return to a screen that needs a valid token.
     */
    private fun redirectToHomeOnInvalidToken() {
        startActivity(CommonIntents.redirectToHomeOnInvalidToken(this))
        finish()
    }

    /**
     * Only the first menu uses the slip up/down animation; later screens replace it through
     * showFragment with the default animation.
     */
    private fun showAccountMenuFragment() {
        navigationManager.replaceFragmentWithSlipUpDownAnimation(
            this,
            contentContainer.id,
            AccountMenuFragment()
        )
    }

    private fun showFragment(fragment: Fragment) {
        navigationManager.replaceFragmentWithDefaultAnimation(
            this,
            contentContainer.id,
            fragment
        )
    }

    /**
     * Authenticate launches with the step carried by the action itself. OpenEmailOptIn reuses the
     * same path as the consent callback.
     */
    private fun Action.handle() {
        when (this) {
            is Action.Authenticate -> {
                val extras = BonjourAuthenticationExtras(step)
                authLauncher.launch(extras)
            }
            is Action.OpenEmailOptIn -> onMailConsent()
        }
    }

    companion object {
        /**
         * Because it is declared in the companion object, it needs the activity passed in to reach
         * viewModel. Here first is the result and second holds the launched extras, which may be
         * null. For example, after onAuthenticatedUserClick the step is Completion(UpdateProfile),
         * so AUTHENTICATED_AND_COMPLETED leads to onAuthenticated(UpdateProfile, true).
         */
        private fun Pair<BonjourAuthenticationResult, BonjourAuthenticationExtras?>.handleAuthenticationResult(activity: AccountMenuActivity) {
            // Null extras, a null initial step or any step type other than these three gives a
            // null completionType.
            val completionType = second?.initialAuthenticationStep?.let {
                when (it) {
                    is BonjourAuthenticationStep.Completion -> it.completionType
                    is BonjourAuthenticationStep.Incentive -> it.completionType
                    is BonjourAuthenticationStep.Login -> it.completionType
                    else -> null
                }
            }

            when (first) {
                BonjourAuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED,
                BonjourAuthenticationResult.AUTHENTICATED_AND_COMPLETED -> {
                    activity.viewModel
                        .onAuthenticated(completionType, first == BonjourAuthenticationResult.AUTHENTICATED_AND_COMPLETED)
                }
                // A cancelled or failed sign-in leaves the menu unchanged.
                BonjourAuthenticationResult.NOT_AUTHENTICATED -> Unit
                BonjourAuthenticationResult.ACCOUNT_DELETED -> activity.viewModel.onAccountDeleted()
            }
        }
    }
}
