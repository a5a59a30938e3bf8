/*
 * Builds InterstitialAdViewModel from a single use-case provider. get() resolves the provider and
 * passes the result to newInstance, which calls the view model's constructor. Every get() creates
 * a new view model; none is cached here.
 */
package fr.galrotec.app.android.home.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.usecase.GetHomeInterstitialAdUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InterstitialAdViewModel_Factory implements Factory<InterstitialAdViewModel> {
  private final Provider<GetHomeInterstitialAdUseCase> getHomeInterstitialAdUseCaseProvider;

  public InterstitialAdViewModel_Factory(
      Provider<GetHomeInterstitialAdUseCase> getHomeInterstitialAdUseCaseProvider) {
    this.getHomeInterstitialAdUseCaseProvider = getHomeInterstitialAdUseCaseProvider;
  }

  /**
   * Resolves the provider on each call, so whether successive view models share one use case
   * depends only on how that provider is bound.
   */
  @Override
  public InterstitialAdViewModel get() {
    return newInstance(getHomeInterstitialAdUseCaseProvider.get());
  }

  public static InterstitialAdViewModel_Factory create(
      Provider<GetHomeInterstitialAdUseCase> getHomeInterstitialAdUseCaseProvider) {
    return new InterstitialAdViewModel_Factory(getHomeInterstitialAdUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the use case build the view model directly, without a
   * provider.
   */
  public static InterstitialAdViewModel newInstance(
      GetHomeInterstitialAdUseCase getHomeInterstitialAdUseCase) {
    return new InterstitialAdViewModel(getHomeInterstitialAdUseCase);
  }
}
