/*
 * Shows an account validation screen built from the required launch extras. onCreate binds the
 * views first, then starts observing network status, then asks the view model to load the extras'
 * status and renders every ui model it emits. Rendering sets the title, the subtitle (which uses
 * the extras' email address) and the optional status image. It then shows or hides up to two
 * action buttons. A separate observer shows the offline banner while the network is not validated,
 * and a window insets listener keeps that banner below the top system inset.
 */
package fr.bramero.feature.account.management.ui.validation

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.account.R
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.setDebouncedOnClickListener
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.design.ui.widget.LoadableButton
import fr.bramero.library.design.ui.widget.actionbar.UpActionBarWidget
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.navigation.extras.AccountValidationExtras
import javax.inject.Inject

@AndroidEntryPoint
class AccountValidationActivity :
    Hilt_AccountValidationActivity(R.layout.activity_account_validation) {

    /**
     * The extra is read on first access, here in observeUiModel and renderUiModel. If it is
     * absent, checkNotNull throws IllegalStateException with the given message.
     */
    private val extras by lazy {
        checkNotNull(
            intent.getParcelableExtra<AccountValidationExtras>("extra_account_validation")
        ) { "Parameter extra_account_validation expected" }
    }

    private val viewModel by viewModels<AccountValidationViewModel>()

    @Inject
    lateinit var networkManager: NetworkManager

    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var statusImage: ImageView
    private lateinit var firstActionButton: LoadableButton
    private lateinit var secondaryActionButton: LoadableButton
    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before both observers, because their callbacks use the lateinit views.
        // Running it later would throw UninitializedPropertyAccessException.
        bindViews()
        observeNetworkStatus()
        observeUiModel()
    }

    private fun bindViews() {
        findViewById<UpActionBarWidget>(R.id.account_validation_up_bar_layout)
            .setCloseAction { finish() }
        titleView = findViewById(R.id.account_validation_title)
        subtitleView = findViewById(R.id.account_validation_subtitle)
        statusImage = findViewById(R.id.account_validation_status)
        firstActionButton = findViewById(R.id.account_validation_first_action)
        secondaryActionButton = findViewById(R.id.account_validation_secondary_action)
        networkAwareLayout = findViewById(R.id.network_aware_layout)
    }

    private fun observeUiModel() {
        // This runs on every onCreate, including recreation, so load may be called again on a view
        // model that survives configuration changes.
        viewModel.load(extras.status)
        viewModel.uiModel.observe(this) { uiModel ->
            renderUiModel(uiModel)
        }
    }

    private fun renderUiModel(uiModel: AccountValidationUiModel) {
        titleView.setText(uiModel.titleResId)
        subtitleView.text = uiModel.getSubtitle(this, extras.emailAddress)
        // A null statusResId leaves the image view unchanged, keeping whatever it last showed.
        uiModel.statusResId?.let(statusImage::setImageResource)

        uiModel.firstValidationAction.bindValidationAction(firstActionButton)
        uiModel.secondaryValidationAction.bindValidationAction(secondaryActionButton)
    }

    // Hides the button when there is no action, otherwise shows it with the action's title and click handler.
    private fun AccountValidationAction?.bindValidationAction(button: LoadableButton) {
        val validationAction = this ?: run {
            button.isVisible = false
            return
        }
        button.isVisible = true
        button.text = getString(validationAction.actionTitleResId)
        button.setDebouncedOnClickListener {
            validationAction.onValidationActionPerform(this@AccountValidationActivity)
        }
    }

    private fun observeNetworkStatus() {
        // The banner's top margin is set to the top system window inset so it clears the status
        // bar. The insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { _, insets ->
            networkAwareLayout.offlineBanner.updateMargins(top = insets.systemWindowInsetTop)
            insets
        }

        // A false value means the network is not validated and shows the banner. A true value
        // hides it.
        networkManager.networkStatus.observe(this) { isValidated ->
            networkAwareLayout.setOfflineBannerVisible(!isValidated)
        }
    }
}
