/*
 * Declares a use case that updates home interstitial visibility from startup state and returns
 * nothing.
 */
package fr.galrotec.library.advertising.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface UpdateHomeInterstitialVisibilityUseCase :
    UseCaseWithParams<UpdateHomeInterstitialVisibilityUseCase.Param, Unit> {
    /**
     * Carries six independent flags, one each for init, the consent screen, onboarding, both link
     * redirects and a pending batch.
     */
    data class Param(
        val shouldInitializeApp: Boolean,
        val shouldShowCMP: Boolean,
        val shouldShowAppOnboarding: Boolean,
        val shouldRedirectDeepLink: Boolean,
        val shouldRedirectUniversalLink: Boolean,
        val hasPendingBatch: Boolean,
    )
}
