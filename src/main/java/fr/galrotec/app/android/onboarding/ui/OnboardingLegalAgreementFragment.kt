/*
 * Shows the legal agreement step: a title, a description that quotes the consent button label and
 * the link labels, and the consent button, all read from the LegalAgreement model in the fragment
 * arguments. Tapping consent disables the button, calls onLegalAgreementConsent on the
 * activity-scoped OnboardingViewModel and sends a tracker event. A tap anywhere on the description
 * opens the agreement's descriptionLinkUrl through loadCustomTab. Building the fragment through
 * newInstance stores the model under EXTRA_STEP_MODEL, where getAgreementArgument reads it;
 * without that, no text is bound.
 */
package fr.galrotec.app.android.onboarding.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.R
import fr.galrotec.app.android.onboarding.model.OnboardingStepUiModel
import fr.galrotec.app.android.onboarding.tracker.OnboardingTracker
import fr.galrotec.app.android.onboarding.viewmodel.OnboardingViewModel
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.ui.widget.LoadableButton
import javax.inject.Inject

/**
 * The legal agreement step.
 */
@AndroidEntryPoint
class OnboardingLegalAgreementFragment :
    OnboardingLegalAgreementFragmentBase(R.layout.fragment_onboarding_legal_agreement) {

    private val viewModel by activityViewModels<OnboardingViewModel>()

    @Inject
    lateinit var onboardingTracker: OnboardingTracker

    private lateinit var consentBtnView: LoadableButton
    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        consentBtnView = view.findViewById(R.id.onboarding_legal_agreement_btn_consent)
        titleView = view.findViewById(R.id.onboarding_legal_agreement_txt_title)
        descriptionView = view.findViewById(R.id.onboarding_legal_agreement_txt_description)

        // With no arguments or no model under the key, binding is skipped and the layout's own
        // texts stay, but the consent button is still wired.
        getAgreementArgument(this)?.let { bindAgreement(it) }

        setupConsentButton()
    }

    private fun bindAgreement(agreement: OnboardingStepUiModel.LegalAgreement) {
        titleView.setText(agreement.titleResId)
        // The description's format arguments are the button label first, then the link labels in
        // list order. With two link ids the string receives three arguments: the first placeholder
        // gets the button label, and the second and third get the links.
        val descriptionLinksLabels = agreement.descriptionLinksResIds.map { getString(it) }.toTypedArray()
        descriptionView.setText(
            getString(
                agreement.descriptionResId,
                getString(agreement.buttonTextResId),
                *descriptionLinksLabels
            )
        )

        // Each link label is styled through spanifyLink with the theme's primary text color and an
        // empty click lambda; opening the link is left to the listener on the whole description
        // view.
        descriptionLinksLabels.forEach { label ->
            descriptionView.spanifyLink(
                label,
                1,
                color = descriptionView.context.getThemeColorCompat(android.R.attr.textColorPrimary)
            ) {}
        }

        // Every tap on the description opens the one descriptionLinkUrl, whichever label is
        // tapped.
        descriptionView.setDebouncedOnClickListener { openLegalLink(this, agreement, it) }
        // Uses the same buttonTextResId that is quoted in the description, so the sentence and the
        // button label match.
        consentBtnView.setText(getString(agreement.buttonTextResId))
    }

    private fun setupConsentButton() {
        consentBtnView.setDebouncedOnClickListener { onConsentClick(this, it) }
    }

    /**
     * Companion object that contains the static values & functions of [OnboardingLegalAgreementFragment].
     */
    companion object {

        private const val EXTRA_STEP_MODEL = "extra_on_boarding_step_model"

        private fun getAgreementArgument(fragment: OnboardingLegalAgreementFragment) =
            fragment.arguments?.getParcelable<OnboardingStepUiModel.LegalAgreement>(EXTRA_STEP_MODEL)

        @Suppress("UNUSED_PARAMETER")
        private fun openLegalLink(
            fragment: OnboardingLegalAgreementFragment,
            agreement: OnboardingStepUiModel.LegalAgreement,
            view: View
        ) {
            fragment.loadCustomTab(agreement.descriptionLinkUrl)
            fragment.onboardingTracker.trackLegalInfoWebViewLinkClickEvent()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onConsentClick(fragment: OnboardingLegalAgreementFragment, view: View) {
            // Disabled before the view model is told, so further taps on this button cannot send
            // consent again while this view exists.
            fragment.consentBtnView.isEnabled = false
            fragment.viewModel.onLegalAgreementConsent()
            fragment.onboardingTracker.trackLegalAgreementConsentBtnClickEvent()
        }

        /**
         * Create a new instance of [OnboardingLegalAgreementFragment].
         */
        fun newInstance(stepModel: OnboardingStepUiModel.LegalAgreement) =
            OnboardingLegalAgreementFragment().apply {
                arguments = bundleOf(EXTRA_STEP_MODEL to stepModel)
            }
    }
}
