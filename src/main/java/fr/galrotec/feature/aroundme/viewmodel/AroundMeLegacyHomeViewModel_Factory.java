/*
 * Builds AroundMeLegacyHomeViewModel instances for Dagger from three providers: an
 * AroundMeTracker, a GetDisplayAdsUseCase and an AroundMeContentUseCase. create captures the
 * providers, get fetches a value from each on every call, and newInstance forwards them to the
 * constructor in that same order. As a result, each get returns a separate view model.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.aroundme.usecase.AroundMeContentUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AroundMeLegacyHomeViewModel_Factory implements Factory<AroundMeLegacyHomeViewModel> {
  private final Provider<AroundMeTracker> aroundMeTrackerProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  private final Provider<AroundMeContentUseCase> aroundMeContentUseCaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private AroundMeLegacyHomeViewModel_Factory(Provider<AroundMeTracker> aroundMeTrackerProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<AroundMeContentUseCase> aroundMeContentUseCaseProvider) {
    this.aroundMeTrackerProvider = aroundMeTrackerProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.aroundMeContentUseCaseProvider = aroundMeContentUseCaseProvider;
  }

  @Override
  public AroundMeLegacyHomeViewModel get() {
    // Values are taken in constructor order. Their sharing follows each provider's scope, not this
    // factory.
    return newInstance(aroundMeTrackerProvider.get(), getDisplayAdsUseCaseProvider.get(), aroundMeContentUseCaseProvider.get());
  }

  public static AroundMeLegacyHomeViewModel_Factory create(
      Provider<AroundMeTracker> aroundMeTrackerProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<AroundMeContentUseCase> aroundMeContentUseCaseProvider) {
    return new AroundMeLegacyHomeViewModel_Factory(aroundMeTrackerProvider, getDisplayAdsUseCaseProvider, aroundMeContentUseCaseProvider);
  }

  /**
   * Static path for building the view model directly from values, without providers.
   */
  public static AroundMeLegacyHomeViewModel newInstance(AroundMeTracker aroundMeTracker,
      GetDisplayAdsUseCase getDisplayAdsUseCase, AroundMeContentUseCase aroundMeContentUseCase) {
    return new AroundMeLegacyHomeViewModel(aroundMeTracker, getDisplayAdsUseCase, aroundMeContentUseCase);
  }
}
