/*
 * Builds InterstitialAdViewModel objects for Dagger from a single provider of
 * GetHomeInterstitialAdUseCase. create wraps the provider, and each get call pulls a use case from
 * it and passes it to newInstance.
 */
package fr.galrotec.app.android.homelegacy.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.usecase.GetHomeInterstitialAdUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InterstitialAdViewModel_Factory implements Factory<InterstitialAdViewModel> {
  private final Provider<GetHomeInterstitialAdUseCase> getHomeInterstitialAdUseCaseProvider;

  private InterstitialAdViewModel_Factory(
      Provider<GetHomeInterstitialAdUseCase> getHomeInterstitialAdUseCaseProvider) {
    this.getHomeInterstitialAdUseCaseProvider = getHomeInterstitialAdUseCaseProvider;
  }

  @Override
  public InterstitialAdViewModel get() {
    // Each call constructs a new view model and asks the provider again. A null provider fails
    // here with a NullPointerException.
    return newInstance(getHomeInterstitialAdUseCaseProvider.get());
  }

  public static InterstitialAdViewModel_Factory create(
      Provider<GetHomeInterstitialAdUseCase> getHomeInterstitialAdUseCaseProvider) {
    return new InterstitialAdViewModel_Factory(getHomeInterstitialAdUseCaseProvider);
  }

  /**
   * Public and static, so code that already has a use case can build the view model without a
   * provider.
   */
  public static InterstitialAdViewModel newInstance(
      GetHomeInterstitialAdUseCase getHomeInterstitialAdUseCase) {
    return new InterstitialAdViewModel(getHomeInterstitialAdUseCase);
  }
}
