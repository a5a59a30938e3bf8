/*
 * Shows a screen that asks the user to log in or create an account, and hands the choice back to
 * the caller as an activity result. onCreate binds the views first. It then watches connectivity
 * to show or hide an offline banner, asks the view model to load content from the intent extra,
 * and renders each UI model it emits. Either action button finishes with RESULT_OK and an
 * authentication type stored under "extra_authentication_type". Closing through the up bar
 * finishes without setting any result.
 */
package fr.bramero.feature.account.management.ui.incentive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.account.R
import fr.bramero.feature.account.management.model.AccountIncentiveUiModel
import fr.bramero.feature.account.management.viewmodel.AccountIncentiveViewModel
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.inflate
import fr.bramero.library.design.extension.setDebouncedOnClickListener
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.design.ui.widget.LoadableButton
import fr.bramero.library.design.ui.widget.actionbar.UpActionBarWidget
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.bramero.library.navigation.extras.Auth0AuthenticationType
import javax.inject.Inject

@AndroidEntryPoint
class AccountIncentiveActivity : Hilt_AccountIncentiveActivity(R.layout.activity_account_incentive) {

    /**
     * Resolved on first access, which happens in observeUiModel during onCreate. If the extra is
     * missing, the IllegalStateException is thrown there and the activity crashes on start.
     */
    private val accountIncentiveFeature: AccountIncentiveFeatureExtra by lazy {
        intent.getParcelableExtra<AccountIncentiveFeatureExtra>("extra_account_incentive")
            ?: throw IllegalStateException("Parameter extra_account_incentive expected")
    }

    private val viewModel: AccountIncentiveViewModel by viewModels()

    @Inject
    lateinit var networkManager: NetworkManager

    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var argumentsLayout: LinearLayout
    private lateinit var secondaryActionBtn: LoadableButton
    private lateinit var primaryActionBtn: LoadableButton
    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout

    /**
     * The order matters. bindViews must run before the observers, because they use lateinit views,
     * and reading those earlier throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        observeNetworkStatus()
        observeUiModel()
    }

    private fun bindViews() {
        findViewById<UpActionBarWidget>(R.id.account_incentive_up_bar_layout)
            .setCloseAction {
                finish()
            }
        title = findViewById(R.id.account_incentive_title)
        subtitle = findViewById(R.id.account_incentive_subtitle)
        argumentsLayout = findViewById(R.id.account_incentive_arguments_layout)
        primaryActionBtn = findViewById(R.id.account_incentive_primary_btn)
        secondaryActionBtn = findViewById(R.id.account_incentive_secondary_btn)
        networkAwareLayout = findViewById(R.id.network_aware_layout)
    }

    private fun observeNetworkStatus() {
        // Moves the offline banner down by the top system window inset so it sits below the status
        // bar, then passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { _, insets ->
            applyWindowInsets(this, insets)
        }
        // The observer is tied to this activity's lifecycle. When isConnected is false, the banner
        // is shown; when it is true, the banner is hidden.
        networkManager.networkStatus.observe(this) { isConnected ->
            networkAwareLayout.setOfflineBannerVisible(!isConnected)
        }
    }

    private fun observeUiModel() {
        // Loading is started before observing. LiveData delivers its latest value to an observer
        // once that observer becomes active, so a value set during loading is still rendered.
        viewModel.loadWithFeature(accountIncentiveFeature)
        viewModel.uiModel.observe(this, ::showUiModel)
    }

    private fun showUiModel(uiModel: AccountIncentiveUiModel) {
        with(uiModel) {
            title.setText(titleResId)
            subtitle.isVisible = isSubtitleVisible
            // Each emission appends rows to whatever argumentsLayout already holds, and nothing
            // removes earlier rows. For example, two emissions of three arguments leave six rows.
            for (argument in argumentList) {
                val argumentView = argumentsLayout.inflate(R.layout.view_account_incentive_argument)
                val argumentIcon = argumentView.findViewById<ImageView>(R.id.account_incentive_argument_img)
                val argumentLabel = argumentView.findViewById<TextView>(R.id.account_incentive_argument_label)
                argumentIcon.setImageResource(argument.iconResId)
                argumentLabel.setText(argument.labelResId)
                argumentsLayout.addView(argumentView)
            }
            // The primary button always means login and the secondary button always means sign-up,
            // whatever the model contains.
            primaryActionBtn.setupLoginButton()
            secondaryActionBtn.setupSignUpButton()
        }
    }

    private fun LoadableButton.setupSignUpButton() {
        setText(getString(R.string.account_incentive_create_account_button))
        setDebouncedOnClickListener { finishWithAuthType(Auth0AuthenticationType.SIGNUP) }
    }

    private fun LoadableButton.setupLoginButton() {
        setText(getString(R.string.account_incentive_login_button))
        setDebouncedOnClickListener { finishWithAuthType(Auth0AuthenticationType.LOGIN) }
    }

    /**
     * The enum is cast to Parcelable so that putExtra uses the Parcelable overload. The caller
     * reads the result back under the same key.
     */
    private fun finishWithAuthType(authenticationType: Auth0AuthenticationType) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("extra_authentication_type", authenticationType as Parcelable)
        )
        finish()
    }

    companion object {
        /**
         * Kept in the companion, so it takes the activity explicitly to reach its private
         * networkAwareLayout.
         */
        private fun applyWindowInsets(
            activity: AccountIncentiveActivity,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            with(activity) {
                networkAwareLayout.offlineBanner.updateMargins(top = insets.systemWindowInsetTop)
            }
            return insets
        }
    }
}
