/*
 * Requests an adaptive display banner on the IO context once the user has accepted the ad
 * purposes. It resolves the ad config for the identifier and passes it, with the requested size
 * and margin resource, to the ads repository. Without consent it returns a failure without
 * touching either repository.
 */
package fr.galrotec.library.advertising.domain.usecase.impl

import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.advertising.domain.repository.AdsRepository
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.privacy.data.repository.UserConsentRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class GetDisplayAdsUseCaseImpl @Inject constructor(
    private val adsRepository: AdsRepository,
    private val adsConfigRepository: AdsConfigRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val userConsentRepository: UserConsentRepository
) : GetDisplayAdsUseCase {
    override suspend fun invoke(params: GetDisplayAdsUseCase.Params): Result<AdAdaptiveBannerModel> {
        return withContext(coroutineContextProvider.io) {
            if (userConsentRepository.hasAcceptedPurposesAds()) {
                // The repository's Result is returned as is. With no runCatching here, an
                // exception thrown by getAdConfig or getDisplayAd escapes invoke instead of
                // becoming a failure.
                adsRepository.getDisplayAd(
                    adsConfig = adsConfigRepository.getAdConfig(params.adIdentifier),
                    adSize = params.adsSize,
                    marginResId = params.marginResId
                )
            } else {
                Result.failure(IllegalStateException("User did not accept ads purposes"))
            }
        }
    }
}
