/*
 * Decides whether the home interstitial should be suppressed at the next app opening, after
 * optionally initializing the repository. invoke runs applyVisibility on the provider's io context
 * and wraps it in runCatching, so an exception from init or hideAtNextAppOpening comes back as a
 * failed Result instead of being thrown to the caller.
 */
package fr.galrotec.library.advertising.data.usecase

import fr.galrotec.library.advertising.domain.repository.HomeInterstitialAdRepository
import fr.galrotec.library.advertising.domain.usecase.UpdateHomeInterstitialVisibilityUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UpdateHomeInterstitialVisibilityUseCaseImpl @Inject constructor(
    private val homeInterstitialAdRepository: HomeInterstitialAdRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : UpdateHomeInterstitialVisibilityUseCase {

    private suspend fun UpdateHomeInterstitialVisibilityUseCase.Param.applyVisibility() {
        if (shouldInitializeApp) {
            homeInterstitialAdRepository.init()
        }

        // Any one of these five flags is enough to hide the interstitial; with all false, the
        // repository only sees the optional init call.
        val shouldHideInterstitial = shouldShowCMP
            || shouldShowAppOnboarding
            || shouldRedirectDeepLink
            || shouldRedirectUniversalLink
            || hasPendingBatch

        if (shouldHideInterstitial) {
            homeInterstitialAdRepository.hideAtNextAppOpening()
        }
    }

    override suspend operator fun invoke(param: UpdateHomeInterstitialVisibilityUseCase.Param): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            runCatching { param.applyVisibility() }
        }
}
