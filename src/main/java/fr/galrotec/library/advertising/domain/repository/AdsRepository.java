package fr.galrotec.library.advertising.domain.repository;

import androidx.annotation.DimenRes;
import androidx.lifecycle.LiveData;

import fr.galrotec.library.advertising.domain.model.AdConfig;
import fr.galrotec.library.advertising.domain.model.AdIdentifier;
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents the advertising repository
 */
public interface AdsRepository {

  /**
   * Initializes the custom ads SDK
   */
  public void initializeCustomAdsSdk(boolean isTestEnvironment);

  /**
   * Loads custom ads with data stream
   *
   * @param adIdentifier ad identifier
   * @param adConfig ad config
   * @param defaultAdsIdId default ad id resource
   * @return ads data stream
   */
  @NotNull
  public Flow<AdLoadedUiModel> loadCustomAdsFlow(@Nullable AdConfig adConfig,
      @NotNull AdIdentifier adIdentifier, int defaultAdsIdId);

  /**
   * Loads custom ads with LiveData
   *
   * @param adIdentifier ad identifier
   * @param adConfig ad config
   * @param defaultAdsIdId default ad id resource
   * @return ads data stream
   */
  @NotNull
  public LiveData<AdLoadedUiModel> loadCustomAds(@Nullable AdConfig adConfig,
      @NotNull AdIdentifier adIdentifier, int defaultAdsIdId);

  /**
   * Retrieves a display ad for the given config and size
   * @param adConfig ad config
   * @param displayAdsSize ad size
   * @param dimenResId dimension resource
   */
  @NotNull
  public Object getDisplayAd_0E7RQCE(@Nullable AdConfig adConfig,
      @NotNull GetDisplayAdsUseCase.AdsSize displayAdsSize, @DimenRes int dimenResId);
}
