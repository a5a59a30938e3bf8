/*
 * Shows the alerts consent screen and reports the user's choice to the calling screen. onCreate
 * binds the views and fills the title and a two-part description; the second part becomes a
 * tappable link to the privacy policy page. The accept button asks AlertConsentViewModel to
 * accept, and the view model's updateConsentUiModel LiveData then drives the screen through
 * onConsentUpdate, which switches between loading, error and success. Only success sets RESULT_OK
 * before closing. Declining or the close action just finishes, so the caller gets the default
 * result.
 */
package fr.bramero.feature.user.alerts.ui.consent

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.user.alerts.R
import fr.bramero.feature.user.alerts.model.UpdateConsentUiModel
import fr.bramero.feature.user.alerts.tracker.AlertTracker
import fr.bramero.feature.user.alerts.viewmodel.AlertConsentViewModel
import fr.bramero.library.core.android.utils.Notifications
import fr.bramero.library.design.extension.getThemeColorCompat
import fr.bramero.library.design.extension.spanifyLink
import fr.bramero.library.design.ui.widget.LoadableButton
import fr.bramero.library.design.ui.widget.actionbar.ActionBarWidget
import fr.bramero.library.navigation.CommonIntents
import fr.bramero.library.navigation.extras.WebExtras
import javax.inject.Inject

/**
 * Activity displaying the alerts consent acceptation screen.
 */
@AndroidEntryPoint
class AlertConsentActivity : Hilt_AlertConsentActivity(R.layout.alert_consent_activity) {
    /** Root layout */
    private lateinit var rootLayout: ViewGroup

    /** Screen action bar, containing close button */
    private lateinit var actionBar: ActionBarWidget

    /** Lottie image of the screen */
    private lateinit var lottieImage: LottieAnimationView

    /** Alert popin title */
    private lateinit var titleView: TextView

    /** Title description */
    private lateinit var descriptionView: TextView

    /** Primary button, for accepting */
    private lateinit var primaryButton: LoadableButton

    /** Secondary button, for declining */
    private lateinit var secondaryButton: LoadableButton

    /** View model */
    private val viewModel: AlertConsentViewModel by viewModels()

    /**
     * Hilt fills this field during super.onCreate. It is only read from the privacy link tap
     * callback, which runs after that.
     */
    @Inject
    lateinit var alertTracker: AlertTracker

    /** Updates UI according to consent update state */
    private fun onConsentUpdate(uiModel: UpdateConsentUiModel) {
        // Starting the transition before the state change animates the button and description
        // updates. Values not listed below still start the transition but change nothing.
        TransitionManager.beginDelayedTransition(rootLayout)
        when (uiModel) {
            UpdateConsentUiModel.SUCCESS -> finishWithSuccess()
            UpdateConsentUiModel.ERROR -> showError()
            UpdateConsentUiModel.LOADING -> showLoading()
            else -> {}
        }
    }

    /** Accepts the consent when primary button is clicked */
    private fun onAcceptClicked(view: View) {
        viewModel.acceptAlertConsent()
    }

    /** Declines the consent when secondary button is clicked */
    private fun onDeclineClicked(view: View) {
        // Declining never calls the view model, so no consent request is sent and RESULT_OK is
        // never set.
        finish()
    }

    /** Sets the screen state as "loading" */
    private fun showLoading() {
        primaryButton.setLoading(true)
        // The secondary button and the description are disabled while loading. showError later
        // restores both states.
        secondaryButton.setDisabled(true)
        descriptionView.isEnabled = false
    }

    /** Finishes the activity returning to previous screen once the consent is properly accepted */
    private fun finishWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    /** Sets the screen state as "error" */
    private fun showError() {
        Notifications.info(this, getString(R.string.account_management_error_loading_failed))
        // This undoes each change made by showLoading, so the user can press accept again to
        // retry.
        primaryButton.setLoading(false)
        secondaryButton.setDisabled(false)
        descriptionView.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootLayout = findViewById(R.id.alert_consent_root_layout)
        actionBar = findViewById(R.id.alert_consent_action_bar)
        lottieImage = findViewById(R.id.alert_consent_lottie_image)
        titleView = findViewById(R.id.alert_consent_title)
        descriptionView = findViewById(R.id.alert_consent_description)
        primaryButton = findViewById(R.id.alert_consent_primary_button)
        secondaryButton = findViewById(R.id.alert_consent_secondary_button)

        actionBar.setTitle(getString(R.string.home_myRATP_myalerts))
        actionBar.setCloseAction {
            finish()
        }

        lottieImage.setImageResource(R.drawable.img_alerts_consent)

        titleView.text = getString(R.string.myalerts_popin_title)

        // The second string is appended to the visible text and reused as linkText below. The link
        // span depends on finding that exact text in the description, so both must come from the
        // same resource.
        val alertConsentDescription = buildString {
            append(getString(R.string.myalerts_popin_description))
            append("\n")
            append(getString(R.string.settings_notifications_explanation_agreement_2))
        }
        descriptionView.text = alertConsentDescription

        val linkText = getString(R.string.settings_notifications_explanation_agreement_2)
        val textColor = descriptionView.context.getThemeColorCompat(android.R.attr.textColorPrimary)
        // The lambda runs only when the link is tapped. It opens the view model's privacy policy
        // URL in a web screen and then records the visit with the tracker.
        descriptionView.spanifyLink(linkText, textColor = textColor) {
            val intent = CommonIntents.openWeb(
                descriptionView.context,
                WebExtras(
                    viewModel.privacyPolicyUrl,
                    titleWebRes = R.string.privacy_policy,
                    holderThemeRes = R.style.Theme_Ratp_Blue
                )
            )
            startActivity(intent)

            alertTracker.trackPrivacyPolicyScreen()
        }

        primaryButton.setText(getString(R.string.common_accept))
        primaryButton.setOnClickListener {
            onAcceptClicked(it)
        }

        secondaryButton.setText(getString(R.string.common_decline))
        secondaryButton.setOnClickListener {
            onDeclineClicked(it)
        }

        // The observer is registered last, so every lateinit view is set before onConsentUpdate
        // can run. Tying it to this activity means updates arrive only while the activity is
        // started, and a value the LiveData already holds is delivered once observation becomes
        // active.
        viewModel.updateConsentUiModel.observe(this, ::onConsentUpdate)
    }
}
