/*
 * Builds AroundMeHomeViewModel instances for Dagger from four providers: an AroundMeTracker, a
 * GetDisplayAdsUseCase, an AroundMeContentUseCase and a GetAroundMeMenuUseCase. create stores the
 * providers, get fetches one value from each, and newInstance calls the constructor with them in
 * that same order. Values are fetched again on every get, so each call yields a new view model.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.aroundme.usecase.AroundMeContentUseCase;
import fr.galrotec.domain.aroundme.usecase.GetAroundMeMenuUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AroundMeHomeViewModel_Factory implements Factory<AroundMeHomeViewModel> {
  private final Provider<AroundMeTracker> aroundMeTrackerProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  private final Provider<AroundMeContentUseCase> aroundMeContentUseCaseProvider;

  private final Provider<GetAroundMeMenuUseCase> getAroundMeMenuUseCaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private AroundMeHomeViewModel_Factory(Provider<AroundMeTracker> aroundMeTrackerProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<AroundMeContentUseCase> aroundMeContentUseCaseProvider,
      Provider<GetAroundMeMenuUseCase> getAroundMeMenuUseCaseProvider) {
    this.aroundMeTrackerProvider = aroundMeTrackerProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.aroundMeContentUseCaseProvider = aroundMeContentUseCaseProvider;
    this.getAroundMeMenuUseCaseProvider = getAroundMeMenuUseCaseProvider;
  }

  @Override
  public AroundMeHomeViewModel get() {
    // The argument order must match newInstance. The four parameter types all differ, so a swapped
    // pair would fail type checking instead of passing wrong objects.
    return newInstance(aroundMeTrackerProvider.get(), getDisplayAdsUseCaseProvider.get(), aroundMeContentUseCaseProvider.get(), getAroundMeMenuUseCaseProvider.get());
  }

  public static AroundMeHomeViewModel_Factory create(Provider<AroundMeTracker> aroundMeTrackerProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<AroundMeContentUseCase> aroundMeContentUseCaseProvider,
      Provider<GetAroundMeMenuUseCase> getAroundMeMenuUseCaseProvider) {
    return new AroundMeHomeViewModel_Factory(aroundMeTrackerProvider, getDisplayAdsUseCaseProvider, aroundMeContentUseCaseProvider, getAroundMeMenuUseCaseProvider);
  }

  /**
   * Static entry point for building the view model from dependencies already at hand, with no
   * providers involved.
   */
  public static AroundMeHomeViewModel newInstance(AroundMeTracker aroundMeTracker,
      GetDisplayAdsUseCase getDisplayAdsUseCase, AroundMeContentUseCase aroundMeContentUseCase,
      GetAroundMeMenuUseCase getAroundMeMenuUseCase) {
    return new AroundMeHomeViewModel(aroundMeTracker, getDisplayAdsUseCase, aroundMeContentUseCase, getAroundMeMenuUseCase);
  }
}
