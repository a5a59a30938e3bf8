/*
 * Supplies the GetCustomAdsUseCase binding. get() takes a GetCustomAdsUseCaseImpl from its
 * provider and returns the result of AdsModule.INSTANCE.provideLoadAdsUseCase$advertising_release,
 * typed as GetCustomAdsUseCase. The provide methods carry the name provideLoadAdsUseCase while the
 * bound type is GetCustomAdsUseCase, so a search by type and a search by method name use different
 * words.
 */
package fr.galrotec.library.advertising.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsUseCase;
import fr.galrotec.library.advertising.domain.usecase.impl.GetCustomAdsUseCaseImpl;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdsModule_ProvideLoadAdsUseCase$advertising_releaseFactory implements Factory<GetCustomAdsUseCase> {
  private final Provider<GetCustomAdsUseCaseImpl> getCustomAdsUseCaseImplProvider;

  public AdsModule_ProvideLoadAdsUseCase$advertising_releaseFactory(
      Provider<GetCustomAdsUseCaseImpl> getCustomAdsUseCaseImplProvider) {
    this.getCustomAdsUseCaseImplProvider = getCustomAdsUseCaseImplProvider;
  }

  @Override
  public GetCustomAdsUseCase get() {
    // Each call asks the provider again; this factory holds no instance.
    return provideLoadAdsUseCase$advertising_release(getCustomAdsUseCaseImplProvider.get());
  }

  public static AdsModule_ProvideLoadAdsUseCase$advertising_releaseFactory create(
      Provider<GetCustomAdsUseCaseImpl> getCustomAdsUseCaseImplProvider) {
    return new AdsModule_ProvideLoadAdsUseCase$advertising_releaseFactory(getCustomAdsUseCaseImplProvider);
  }

  public static GetCustomAdsUseCase provideLoadAdsUseCase$advertising_release(
      GetCustomAdsUseCaseImpl getCustomAdsUseCaseImpl) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideLoadAdsUseCase$advertising_release(getCustomAdsUseCaseImpl));
  }
}
