/*
 * Runs the account menu screen, sending every menu action either to the hosting activity through
 * OnAccountMenuItemClickListener or, for the smart alert entry, to the activity-scoped
 * AccountMenuViewModel. onViewCreated prepares views and listeners, sends Init, then renders each
 * menuUiState emission while resumed and routes each menuUiEvent to the activity while started.
 * renderState swaps the header between anonymous and authenticated variants and tracks the screen
 * each time. A separate collection of network status restyles the status bar. The host activity
 * must implement the listener, or attaching fails.
 */
package fr.galrotec.feature.account.menu.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.account.R
import fr.galrotec.feature.account.databinding.FragmentAccountMenuBinding
import fr.galrotec.feature.account.menu.model.AccountMenuContent
import fr.galrotec.feature.account.menu.tracker.AccountMenuTracker
import fr.galrotec.feature.account.menu.viewmodel.AccountMenuViewModel
import fr.galrotec.library.core.android.extension.launchWhenResumed
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.asAccessibilityButton
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.navigation.NavigationManager

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class AccountMenuFragment : Hilt_AccountMenuFragment() {

    /**
     * Inflated from the fragment's own layoutInflater with no container; onCreateView only hands
     * back its root.
     */
    private val binding: FragmentAccountMenuBinding by FragmentViewBindingDelegate(this) {
        FragmentAccountMenuBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the host activity, so the same instance outlives view recreation and Init is sent
     * again on each new view.
     */
    private val viewModel by activityViewModels<AccountMenuViewModel>()
    /**
     * Assigned in onAttach; any click or event handled before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentActivity: OnAccountMenuItemClickListener

    @Inject
    lateinit var menuTracker: AccountMenuTracker

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var networkManager: NetworkManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails here at attach time rather than later
        // on the first click.
        try {
            parentActivity = context as OnAccountMenuItemClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("L'activité parente n'implémente pas '${OnAccountMenuItemClickListener::class.java}'")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * setupViews runs before startObserving so flag-driven visibility and accessibility roles are
     * set before the first state renders; the menu screen is tracked once per view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindClickListeners()
        startObserving()
        menuTracker.trackMenuScreen()
    }

    private fun startObserving() {
        viewModel.apply {
            // Init is sent immediately, but its resulting state is only rendered once the fragment
            // reaches the resumed state.
            sendIntent(AccountMenuViewModel.UiAction.Init)
            launchWhenResumed {
                // The badge updates even when detached; the rest of rendering is skipped while
                // activity is null.
                menuUiState.collectLatest { menuState ->
                    binding.badgeSmartAlertProgram.isVisible = menuState.isBadgeDisplayed
                    activity?.let {
                        renderState(it, menuState.account)
                    }
                }
            }
            launchWhenStarted {
                // Events are handled while at least started, so an event arriving between start
                // and resume is still routed.
                menuUiEvent.collectLatest { event ->
                    when (event) {
                        // Which of these two events arrives is decided by the view model after
                        // OnMenuClicked.
                        AccountMenuViewModel.UiEvent.OpenOnBoardingScreen -> parentActivity.goToSmartAlertOnboarding()
                        AccountMenuViewModel.UiEvent.OpenConfigurationScreen -> parentActivity.goToSmartAlertConfiguration()
                    }
                }
            }
        }

        // Status bar style follows network availability
        launchWhenStarted {
            // The status bar is restyled on every emission; the flag is inverted so true means
            // offline for the styling call.
            networkManager.networkStatus.collect { isNetworkAvailable ->
                setStatusBarNetworkAwareAndAppearanceLightStyle(
                    binding.statusBar,
                    StatusBarStyle.RSS,
                    binding.networkAwareLayout,
                    !isNetworkAvailable,
                    false
                )
            }
        }
    }

    private fun bindClickListeners() {
        // Unlike the other entries, smart alert goes through the view model, whose answer comes
        // back as a menuUiEvent.
        binding.navSmartAlertProgram.setDebouncedOnClickListener {
            viewModel.sendIntent(AccountMenuViewModel.UiAction.OnMenuClicked)
        }
        binding.navManageSettings.setDebouncedOnClickListener {
            parentActivity.onManageSettingsClick()
        }
        binding.navMaasHistory.setDebouncedOnClickListener {
            parentActivity.onMaasHistoryClick()
        }
        binding.footerFaq.setDebouncedOnClickListener {
            parentActivity.onFaqClick()
        }
        binding.footerAssaultSignalment.setDebouncedOnClickListener {
            parentActivity.onAssaultReportingClick()
        }
        binding.footerLostItems.setDebouncedOnClickListener {
            parentActivity.onLostItemsClick()
        }
        binding.footerLegalNotices.setDebouncedOnClickListener {
            parentActivity.onLegalNoticesClick()
        }
        binding.footerPrivacy.setDebouncedOnClickListener {
            parentActivity.onPrivacySettingsClick()
        }
        binding.footerAudience.setDebouncedOnClickListener {
            parentActivity.onAudienceClick()
        }
        binding.footerAccessibility.setDebouncedOnClickListener {
            parentActivity.onAccessibilityClick()
        }
        binding.logout.setDebouncedOnClickListener { parentActivity.onLogout() }
    }

    private fun setupViews() {
        // Tracks the close before finishing the host activity; finish is skipped if the fragment
        // is already detached.
        binding.accountMenuActionBar.setCloseAction {
            menuTracker.trackCloseButtonClick()
            activity?.finish()
        }

        with(binding) {
            headerManageAccount.asAccessibilityButton()
            navMaasHistory.asAccessibilityButton()
            navManageSettings.asAccessibilityButton()
            navSmartAlertProgram.asAccessibilityButton()
            footerFaq.asAccessibilityButton()
            footerAssaultSignalment.asAccessibilityButton()
            footerLostItems.asAccessibilityButton()
            footerLegalNotices.asAccessibilityButton()
            footerPrivacy.asAccessibilityButton()
            footerAudience.asAccessibilityButton()
            footerAccessibility.asAccessibilityButton()
            logout.asAccessibilityButton()

            // The remote flag is read once per view creation and is not re-checked while the view
            // lives.
            navSmartAlertProgram.isVisible = FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)
        }
    }

    private fun setVersionName(version: String) {
        // If the fragment has no context, the version text is set to null and shows nothing.
        binding.footerVersionName.text = context?.getString(R.string.account_menu_version_name, version)
    }

    private fun renderState(
        activity: FragmentActivity,
        account: AccountMenuContent
    ) {
        setVersionName(account.appVersionName)

        // Logout is only offered to identified users, and is hidden again if a later state is
        // anonymous.
        binding.logout.isVisible = account.isUserIdentified

        if (account.isUserIdentified) {
            showAuthenticatedHeader(
                context = activity,
                userFirstName = account.userFirstName,
                onManageAccount = { parentActivity.onAuthenticatedUserClick() }
            )
        } else {
            showAnonymousHeader(
                context = activity,
                onSignIn = { parentActivity.onAnonymousUserClick() }
            )
        }
        // Called on every state emission, so repeated identical states produce repeated tracking
        // calls.
        menuTracker.trackScreen(account.isUserIdentified)
    }

    private fun showAnonymousHeader(
        context: Context,
        onSignIn: () -> Unit
    ) {
        with(binding) {
            // Each render replaces the header button's listener, so only the latest callback
            // fires.
            headerUsername.setText(R.string.account_menu_anonymous_user_greetings)
            headerDescription.text = context.getText(R.string.account_menu_anonymous_description)
            headerManageAccount.apply {
                setText(R.string.account_menu_sign_in)
                setDebouncedOnClickListener { onSignIn() }
            }
            // History is hidden for anonymous users and shown again by the authenticated header.
            navMaasHistory.isVisible = false
        }
    }

    private fun showAuthenticatedHeader(
        context: Context,
        userFirstName: String?,
        onManageAccount: () -> Unit
    ) {
        with(binding) {
            headerDescription.text = context.getString(R.string.account_menu_authenticated_description)

            // Only null takes the empty-name greeting; an empty first name is still formatted into
            // the personal greeting.
            val greetings = userFirstName?.let {
                context.getString(R.string.account_menu_authenticated_user_greetings, it)
            } ?: context.getString(R.string.account_menu_authenticated_user_empty_name_greetings)

            headerUsername.text = greetings
            headerManageAccount.apply {
                setText(R.string.account_menu_manage_account)
                setDebouncedOnClickListener { onManageAccount() }
            }
            navMaasHistory.isVisible = true
        }
    }

    /**
     * Implemented by the host activity, which performs all navigation; the fragment only decides
     * which method to call.
     */
    interface OnAccountMenuItemClickListener {
        fun goToSmartAlertOnboarding()
        fun goToSmartAlertConfiguration()
        fun onAuthenticatedUserClick()
        fun onAnonymousUserClick()
        fun onManageSettingsClick()
        fun onMaasHistoryClick()
        fun onFaqClick()
        fun onAssaultReportingClick()
        fun onLostItemsClick()
        fun onLegalNoticesClick()
        fun onPrivacySettingsClick()
        fun onAudienceClick()
        fun onAccessibilityClick()
        fun onLogout()
    }
}
