/*
 * Asks the user to consent to alerts, showing a description with a privacy policy link and accept
 * and decline buttons. Accepting hands off to AlertConsentViewModel, whose updateConsentUiModel
 * drives the loading, error and success states. Success returns RESULT_OK. Declining or closing
 * finishes without setting a result, so the caller gets the default canceled result.
 */
package fr.galrotec.feature.user.alerts.ui.consent

import android.app.Activity
import android.os.Bundle
import android.transition.TransitionManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.model.UpdateConsentUiModel
import fr.galrotec.feature.user.alerts.tracker.AlertTracker
import fr.galrotec.feature.user.alerts.viewmodel.AlertConsentViewModel
import fr.galrotec.library.core.android.utils.Notifications
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.extras.WebExtras
import javax.inject.Inject

/**
 * Hilt fills alertTracker during super.onCreate, so the field must not be read before that call.
 */
@AndroidEntryPoint
class AlertConsentActivity : Hilt_AlertConsentActivity(R.layout.alert_consent_activity) {

	@Inject
	lateinit var alertTracker: AlertTracker

	private lateinit var rootLayout: ViewGroup
	private lateinit var actionBar: ActionBarWidget
	private lateinit var alertConsentLottieImage: LottieAnimationView
	private lateinit var alertConsentTitle: TextView
	private lateinit var alertConsentDescription: TextView
	private lateinit var alertConsentPrimaryButton: LoadableButton
	private lateinit var alertConsentSecondaryButton: LoadableButton

	private val viewModel by viewModels<AlertConsentViewModel>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		rootLayout = findViewById(R.id.alert_consent_root_layout)
		actionBar = findViewById(R.id.alert_consent_action_bar)
		alertConsentLottieImage = findViewById(R.id.alert_consent_lottie_image)
		alertConsentTitle = findViewById(R.id.alert_consent_title)
		alertConsentDescription = findViewById(R.id.alert_consent_description)
		alertConsentPrimaryButton = findViewById(R.id.alert_consent_primary_button)
		alertConsentSecondaryButton = findViewById(R.id.alert_consent_secondary_button)

		//Toolbar
		actionBar.title = getString(R.string.home_myRATP_myalerts)
		actionBar.setCloseAction { finish() }

		//Content
		alertConsentLottieImage.setImageResource(R.drawable.img_alerts_consent)
		alertConsentTitle.text = getString(R.string.myalerts_popin_title)
		val descriptionParts = listOf(
			getString(R.string.myalerts_popin_description),
			getString(R.string.settings_notifications_explanation_agreement_2)
		)
		// The parts are joined with a newline so descriptionParts[1] appears word for word in the
		// text, which lets spanifyLink find that part and make it clickable.
		alertConsentDescription.text = descriptionParts.joinToString("\n")
		// The second part of the description links to the privacy policy
		alertConsentDescription.spanifyLink(
			descriptionParts[1],
			color = alertConsentDescription.context.getThemeColorCompat(android.R.attr.textColorPrimary),
		) {
			// The URL is read from the view model when the link is clicked. The screen view is
			// tracked after the web page has been launched.
			CommonIntents.openWeb(alertConsentDescription.context, WebExtras(viewModel.privacyPolicyUrl, R.string.privacy_policy, R.style.Theme_Ratp_Blue)).let(::startActivity)
			alertTracker.trackPrivacyPolicyScreen()
		}

		//Buttons
		alertConsentPrimaryButton.setText(getString(R.string.common_accept))
		alertConsentPrimaryButton.setOnClickListener {
			// This only starts the update; the outcome arrives later through updateConsentUiModel.
			viewModel.acceptAlertConsent()
		}
		alertConsentSecondaryButton.setText(getString(R.string.common_decline))
		alertConsentSecondaryButton.setOnClickListener { finish() }

		// With the activity as owner, updates arrive only while it is started. The view model
		// outlives configuration changes, so a recreated activity gets the latest state replayed.
		viewModel.updateConsentUiModel.observe(this) { uiModel ->
			onConsentUpdate(uiModel)
		}
	}

	private fun onConsentUpdate(uiModel: UpdateConsentUiModel) {
		// Animates the view changes made by the state handlers below, within rootLayout.
		TransitionManager.beginDelayedTransition(rootLayout)
		when (uiModel) {
			UpdateConsentUiModel.LOADING -> showLoadingState()
			UpdateConsentUiModel.SUCCESS -> finishWithSuccess()
			UpdateConsentUiModel.ERROR -> showErrorState()
		}
	}

	/**
	 * Undoes showLoadingState so the user can retry, decline or open the link after a failed
	 * update.
	 */
	private fun showErrorState() {
		Notifications.info(this, getString(R.string.account_management_error_loading_failed))
		alertConsentPrimaryButton.setLoading(false)
		alertConsentSecondaryButton.isEnabled = true
		alertConsentDescription.isEnabled = true
	}

	/**
	 * RESULT_OK tells the caller that consent was saved.
	 */
	private fun finishWithSuccess() {
		setResult(Activity.RESULT_OK)
		finish()
	}

	private fun showLoadingState() {
		alertConsentPrimaryButton.setLoading(true)
		alertConsentSecondaryButton.isEnabled = false
		alertConsentDescription.isEnabled = false
	}
}
