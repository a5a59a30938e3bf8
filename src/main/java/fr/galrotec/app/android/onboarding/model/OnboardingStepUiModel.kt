/*
 * Models each onboarding step as a sealed, parcelable type, so a step and its data can be put in a
 * Bundle and matched exhaustively with when.
 */
package fr.galrotec.app.android.onboarding.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

sealed class OnboardingStepUiModel : Parcelable {

    /**
     * Every field except descriptionLinkUrl holds string resource ids, and all the link ids in
     * descriptionLinksResIds share that one URL.
     */
    @Parcelize
    data class LegalAgreement(
        @StringRes val titleResId: Int,
        @StringRes val descriptionResId: Int,
        @StringRes val descriptionLinksResIds: List<Int>,
        val descriptionLinkUrl: String,
        @StringRes val buttonTextResId: Int
    ) : OnboardingStepUiModel()

    @Parcelize
    data class AccountFeatures(val pages: List<OnboardingAccountFeaturesPageUiModel>) :
        OnboardingStepUiModel()

    /** Privacy page. */
    @Parcelize
    data class Privacy(val descriptionLinkUrl: String) : OnboardingStepUiModel()

    /** New features page. */
    @Parcelize
    object NewFeature : OnboardingStepUiModel()

    /** Geolocation page. */
    @Parcelize
    object Geolocation : OnboardingStepUiModel()

    /**
     * The final step, which carries only the redirect flag.
     */
    @Parcelize
    data class Completed(val redirect: Boolean) : OnboardingStepUiModel()
}
