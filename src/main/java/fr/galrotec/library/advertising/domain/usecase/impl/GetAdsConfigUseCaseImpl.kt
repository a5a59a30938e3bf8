/*
 * Loads the ad configuration for one identifier on the IO context, but only after checking that
 * the user accepted the ad purposes. Without that consent the result is a failure carrying an
 * IllegalStateException instead of a config.
 */
package fr.galrotec.library.advertising.domain.usecase.impl

import fr.galrotec.library.advertising.domain.model.AdConfig
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.advertising.domain.usecase.GetAdsConfigUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.privacy.data.repository.UserConsentRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class GetAdsConfigUseCaseImpl @Inject constructor(
    private val adsConfigRepository: AdsConfigRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val userConsentRepository: UserConsentRepository
) : GetAdsConfigUseCase {
    override suspend fun invoke(identifier: AdIdentifier): Result<AdConfig?> {
        return withContext(coroutineContextProvider.io) {
            // runCatching wraps both the consent exception below and anything the repositories
            // throw into Result.failure, so these errors are returned rather than thrown.
            runCatching {
                if (userConsentRepository.hasAcceptedPurposesAds()) {
                    adsConfigRepository.getAdConfig(identifier)
                } else {
                    throw IllegalStateException("User did not accept ads purposes")
                }
            }
        }
    }
}
