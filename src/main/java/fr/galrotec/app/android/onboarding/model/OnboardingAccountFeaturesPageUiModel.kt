/*
 * Defines three parcelable singleton pages, each pairing a layout resource with a flag for whether
 * the page is drawn behind the status bar. Being sealed and Parcelable, they can be listed in
 * OnboardingStepUiModel.AccountFeatures and matched exhaustively.
 */
package fr.galrotec.app.android.onboarding.model

import android.os.Parcelable
import androidx.annotation.LayoutRes
import fr.galrotec.app.android.R
import kotlinx.parcelize.Parcelize

/**
 * A page shown in the account features onboarding step.
 */
sealed class OnboardingAccountFeaturesPageUiModel(
    @LayoutRes val layoutResId: Int,
    val isPageBehindStatusBar: Boolean
) : Parcelable {

    /**
     * Its layout stays below the status bar.
     */
    @Parcelize
    object Tickets : OnboardingAccountFeaturesPageUiModel(
        R.layout.onboarding_account_features_page_tickets, isPageBehindStatusBar = false
    )

    /**
     * The only page drawn behind the status bar.
     */
    @Parcelize
    object PublicTransports : OnboardingAccountFeaturesPageUiModel(
        R.layout.onboarding_account_features_page_public_transports, isPageBehindStatusBar = true
    )

    @Parcelize
    object LocalStores : OnboardingAccountFeaturesPageUiModel(
        R.layout.onboarding_account_features_page_local_stores, isPageBehindStatusBar = false
    )
}
