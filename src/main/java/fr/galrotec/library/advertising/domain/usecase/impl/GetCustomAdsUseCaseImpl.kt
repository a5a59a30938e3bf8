/*
 * Exposes custom ads as LiveData: it looks up the ad config for the requested identifier and
 * passes it, with the identifier and maximum size, to the ads repository.
 */
package fr.galrotec.library.advertising.domain.usecase.impl

import androidx.lifecycle.LiveData

import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.advertising.domain.repository.AdsRepository
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsUseCase

import javax.inject.Inject

internal class GetCustomAdsUseCaseImpl @Inject constructor(
    private val adsRepository: AdsRepository,
    private val adsConfigRepository: AdsConfigRepository
) : GetCustomAdsUseCase {
    override fun invoke(param: GetCustomAdsUseCase.Params): LiveData<AdLoadedUiModel> {
        return adsRepository.loadCustomAds(
            adsConfig = adsConfigRepository.getAdConfig(param.adIdentifier),
            adIdentifier = param.adIdentifier,
            maxSize = param.maxSize
        )
    }
}
