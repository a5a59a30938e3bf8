package fr.galrotec.library.advertising.domain.repository

import androidx.annotation.DimenRes
import androidx.lifecycle.LiveData
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdConfig
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Represents the advertising repository
 */
interface AdsRepository {

    /**
     * Initializes the custom ads SDK
     */
    fun initializeCustomAdsSdk(isTestEnvironment: Boolean)

    /**
     * Loads custom ads with data stream
     *
     * @param adIdentifier ad identifier
     * @param adsConfig ad config
     * @param maxSize default ad id resource
     * @return ads data stream
     */
    fun loadCustomAdsFlow(adsConfig: AdConfig?, adIdentifier: AdIdentifier, maxSize: Int): Flow<AdLoadedUiModel>

    /**
     * Loads custom ads with LiveData
     *
     * @param adIdentifier ad identifier
     * @param adsConfig ad config
     * @param maxSize default ad id resource
     * @return ads data stream
     */
    fun loadCustomAds(adsConfig: AdConfig?, adIdentifier: AdIdentifier, maxSize: Int): LiveData<AdLoadedUiModel>

    /**
     * Retrieves a display ad for the given config and size
     * @param adsConfig ad config
     * @param adSize ad size
     * @param marginResId dimension resource
     */
    fun getDisplayAd(
        adsConfig: AdConfig?,
        adSize: GetDisplayAdsUseCase.AdsSize,
        @DimenRes marginResId: Int
    ): Result<AdAdaptiveBannerModel>
}
