/*
 * Serves ad requests from two data sources. Banner requests go to DisplayAdsDataSource, which
 * builds a model for the requested size, and are wrapped in a Result. Custom ad loading and SDK
 * start-up go to CustomAdsDataSource. Only banner requests check the config first; custom ad loads
 * pass a null or disabled config through unchanged.
 */
package fr.galrotec.library.advertising.data.repository

import androidx.annotation.DimenRes
import androidx.lifecycle.LiveData
import fr.galrotec.library.advertising.core.io.AdsConfigUnavailableThrowable
import fr.galrotec.library.advertising.data.datasource.CustomAdsDataSource
import fr.galrotec.library.advertising.data.datasource.DisplayAdsDataSource
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdConfig
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.advertising.domain.repository.AdsRepository
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

internal class AdsRepositoryImpl @Inject constructor(
    private val customAdsDataSource: CustomAdsDataSource,
    private val displayAdsDataSource: DisplayAdsDataSource
) : AdsRepository {

    override fun getDisplayAd(
        config: AdConfig?,
        adsSize: GetDisplayAdsUseCase.AdsSize,
        @DimenRes widthId: Int
    ): Result<AdAdaptiveBannerModel> {
        // A null or disabled config fails early, before any data source is called. Exceptions
        // thrown by the data source are not caught here, so they reach the caller instead of
        // becoming a failure Result.
        if (config == null || !config.isEnabled) return Result.failure(AdsConfigUnavailableThrowable())

        // This when is an expression with no else branch, so every AdsSize value needs its own
        // branch or the code will not compile.
        val ad = when (adsSize) {
            GetDisplayAdsUseCase.AdsSize.SMALL -> displayAdsDataSource.getSmallAdsBannerUiModel(
                widthId,
                config
            )
            GetDisplayAdsUseCase.AdsSize.MEDIUM -> displayAdsDataSource.getMediumAdsBannerUiModel(
                widthId,
                config
            )
            GetDisplayAdsUseCase.AdsSize.LARGE -> displayAdsDataSource.getLargeAdsBannerUiModel(
                widthId,
                config
            )
        }
        return Result.success(ad)
    }

    /**
     * The config is not checked here, so a null or disabled config still reaches the data source,
     * which decides the outcome.
     */
    override fun loadCustomAds(
        config: AdConfig?,
        adIdentifier: AdIdentifier,
        newslettersCountry: Int
    ): LiveData<AdLoadedUiModel> =
        customAdsDataSource.loadLiveDataAds(config, adIdentifier, newslettersCountry)


    override fun loadCustomAdsFlow(
        config: AdConfig?,
        adIdentifier: AdIdentifier,
        newslettersCountry: Int
    ): Flow<AdLoadedUiModel> =
        customAdsDataSource.loadAdsFlow(config, adIdentifier, newslettersCountry)


    /**
     * When the flag is false this call does nothing, so the custom SDK starts only after the
     * caller reports the mobile ads initialize call.
     */
    override fun initializeCustomAdsSdk(isMobileAdsInitializeCalled: Boolean) {
        if (isMobileAdsInitializeCalled) customAdsDataSource.initializeSdk()
    }
}
