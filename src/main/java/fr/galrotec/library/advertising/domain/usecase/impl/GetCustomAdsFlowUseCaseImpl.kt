/*
 * Exposes custom ads as a Flow: it looks up the ad config for the requested identifier and hands
 * it, with the identifier and maximum size, to the ads repository.
 */
package fr.galrotec.library.advertising.domain.usecase.impl

import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.advertising.domain.repository.AdsRepository
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

internal class GetCustomAdsFlowUseCaseImpl @Inject constructor(
    private val adsRepository: AdsRepository,
    private val adsConfigRepository: AdsConfigRepository
) : GetCustomAdsFlowUseCase {
    override fun invoke(param: GetCustomAdsFlowUseCase.Params): Flow<AdLoadedUiModel> {
        return adsRepository.loadCustomAdsFlow(
            adsConfig = adsConfigRepository.getAdConfig(param.adIdentifier),
            adIdentifier = param.adIdentifier,
            maxSize = param.maxSize,
        )
    }
}
