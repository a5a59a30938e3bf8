/*
 * Shows a screen of argument rows with a login button and a create-account button, and returns the
 * user's choice to the caller as an activity result. onCreate reads a required feature extra from
 * the launching intent and hands it to the view model, whose UI model then fills the title,
 * subtitle and argument rows and sets up both buttons. While the screen is started, a network
 * status flow restyles the status bar. Either button sets RESULT_OK with an AuthenticationType
 * extra and finishes, while the close action finishes with no result set.
 */
package fr.galrotec.feature.account.management.ui.incentive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.isVisible

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.account.R
import fr.galrotec.feature.account.management.model.AccountIncentiveUiModel
import fr.galrotec.feature.account.management.viewmodel.AccountIncentiveViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.design.ui.widget.NetworkAwareView
import fr.galrotec.library.design.ui.widget.actionbar.UpActionBarWidget
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.AuthenticationType

import javax.inject.Inject

import kotlin.lazy

@AndroidEntryPoint
class AccountIncentiveActivity
    : Hilt_AccountIncentiveActivity(R.layout.activity_account_incentive) {

    // Hilt injects this during super.onCreate, so it is ready by the time observeNetworkStatus
    // runs later in onCreate.
    @Inject
    lateinit var networkManager: NetworkManager

    // View

    private lateinit var statusBar: View
    // All view fields are assigned only in bindViews, so reading any of them before it runs throws
    // UninitializedPropertyAccessException.
    private lateinit var networkAwareView: NetworkAwareView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var argumentsLayout: LinearLayout
    private lateinit var primaryActionBtn: LoadableButton
    private lateinit var secondaryActionBtn: LoadableButton

    // ViewModel

    private val viewModel by viewModels<AccountIncentiveViewModel>()

    // Extra

    private val featureExtra by lazy { AccountIncentiveActivity.readFeatureExtra(this) }

    // -------------------------------------------------------------------------
    // Override
    // -------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call must come first so that injection has happened and the layout given to the
        // superclass constructor is in place before findViewById is used.
        super.onCreate(savedInstanceState)
        // Layout
        enableEdgeToEdge()
        // Runs right after enableEdgeToEdge, which lets content extend under the system bars, so
        // the decor view's bottom inset handling is set before any view is bound.
        window.decorView.setSystemGesturesInsetBottomPaddingConsumed()

        // Setup
        bindViews()
        // Both this and bindViewModel use views assigned by bindViews, so they must stay after it.
        observeNetworkStatus()
        bindViewModel()
    }

    // -------------------------------------------------------------------------
    // Setup
    // -------------------------------------------------------------------------

    private fun bindViews() {
        // UpActionBar
        findViewById<UpActionBarWidget>(R.id.account_incentive_up_bar_layout)
            .setCloseAction { finish() }
        // StatusBar
        statusBar = findViewById(R.id.account_incentive_status_bar)
        // NetworkAwareView
        networkAwareView = findViewById(R.id.account_incentive_network_aware_layout)
        // Title
        title = findViewById(R.id.account_incentive_title)
        // Subtitle
        subtitle = findViewById(R.id.account_incentive_subtitle)
        // Arguments
        argumentsLayout = findViewById(R.id.account_incentive_arguments_layout)
        // Primary Action
        primaryActionBtn = findViewById(R.id.account_incentive_primary_btn)
        // Secondary Action
        secondaryActionBtn = findViewById(R.id.account_incentive_secondary_btn)
    }

    private fun observeNetworkStatus() {
        launchWhenStarted {
            // Every emission restyles the status bar and the network-aware view, passing the
            // inverse of isConnected, so isConnected=false is passed as true.
            networkManager.networkStatus.collect { isConnected ->
                setStatusBarNetworkAwareAndAppearanceLightStyle(
                    statusBar,
                    StatusBarStyle.RSS,
                    networkAwareView,
                    isConnected.not(),
                    false
                )
            }
        }
    }

    // Reading featureExtra here triggers its lazy read of the intent, so a launch without
    // extra_account_incentive throws IllegalStateException inside onCreate.
    private fun bindViewModel() {
        // Feature
        viewModel.loadWithFeature(featureExtra)

        // State
        viewModel.uiModel.observe(this) { uiModel ->
            showUiModel(uiModel)
        }
    }

    // Runs on each uiModel emission and fills the views from the model, inflating one row per
    // argument with its icon and label resources.
    private fun showUiModel(uiModel: AccountIncentiveUiModel) {
        // Title
        title.setText(uiModel.titleResId)
        // Subtitle
        subtitle.isVisible = uiModel.isSubtitleVisible
        // Arguments
        for (argument in uiModel.argumentList) {
            val argumentView = argumentsLayout.inflate(R.layout.view_account_incentive_argument)
            argumentView.findViewById<ImageView>(R.id.account_incentive_argument_img)
                .setImageResource(argument.iconResId)
            argumentView.findViewById<TextView>(R.id.account_incentive_argument_label)
                .setText(argument.labelResId)
            // Rows are appended after any existing children, in argumentList order.
            argumentsLayout.addView(argumentView)
        }
        // Actions
        setupLoginButton(primaryActionBtn)
        // The primary button is always login and the secondary always create-account, whatever the
        // UI model holds, and only their text and listeners are set here.
        setupCreateAccountButton(secondaryActionBtn)
    }

    private fun setupCreateAccountButton(button: LoadableButton) {
        button.setText(getString(R.string.account_incentive_create_account_button))
        button.setDebouncedOnClickListener { onCreateAccountClicked(it) }
    }

    // The clicked view is unused, because the result depends only on which button the listener
    // belongs to.
    private fun onCreateAccountClicked(v: View) {
        finishWithAuthenticationType(AuthenticationType.SIGNUP)
    }

    private fun setupLoginButton(button: LoadableButton) {
        button.setText(getString(R.string.account_incentive_login_button))
        button.setDebouncedOnClickListener { onLoginClicked(it) }
    }

    private fun onLoginClicked(v: View) {
        finishWithAuthenticationType(AuthenticationType.LOGIN)
    }

    private fun finishWithAuthenticationType(
        authenticationType: AuthenticationType
    ) {
        // The caller reads the choice under extra_authentication_type, and the cast selects the
        // Parcelable overload of putExtra, so AuthenticationType must implement Parcelable or the
        // cast throws ClassCastException.
        val intent = Intent().putExtra(
            "extra_authentication_type",
            authenticationType as Parcelable
        )
        // The result has to be set before finish so that it reaches the caller, whereas the close
        // action finishes without it and the caller gets RESULT_CANCELED.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // -------------------------------------------------------------------------
    // Extra
    // -------------------------------------------------------------------------

    companion object {

        private fun readFeatureExtra(activity: AccountIncentiveActivity)
            : AccountIncentiveFeatureExtra {

            // Returns the parcelable stored under extra_account_incentive and throws if it is
            // absent, so this screen cannot run without a feature extra.
            return activity.intent.getParcelableExtra<AccountIncentiveFeatureExtra>("extra_account_incentive")
                ?: throw IllegalStateException("Parameter extra_account_incentive expected")
        }
    }
}
