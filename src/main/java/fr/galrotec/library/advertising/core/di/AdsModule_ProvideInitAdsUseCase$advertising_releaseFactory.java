/*
 * Supplies the InitAdsUseCase binding by passing an InitAdsUseCaseImpl taken from its provider
 * through AdsModule.INSTANCE.provideInitAdsUseCase$advertising_release and returning it as the
 * interface. create() wraps a provider into the factory, and get() does the lookup on each call.
 * The static method is the shared path that both get() and direct callers use.
 */
package fr.galrotec.library.advertising.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.usecase.InitAdsUseCase;
import fr.galrotec.library.advertising.domain.usecase.impl.InitAdsUseCaseImpl;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdsModule_ProvideInitAdsUseCase$advertising_releaseFactory implements Factory<InitAdsUseCase> {
  private final Provider<InitAdsUseCaseImpl> initAdsUseCaseImplProvider;

  public AdsModule_ProvideInitAdsUseCase$advertising_releaseFactory(
      Provider<InitAdsUseCaseImpl> initAdsUseCaseImplProvider) {
    this.initAdsUseCaseImplProvider = initAdsUseCaseImplProvider;
  }

  @Override
  public InitAdsUseCase get() {
    return provideInitAdsUseCase$advertising_release(initAdsUseCaseImplProvider.get());
  }

  public static AdsModule_ProvideInitAdsUseCase$advertising_releaseFactory create(
      Provider<InitAdsUseCaseImpl> initAdsUseCaseImplProvider) {
    return new AdsModule_ProvideInitAdsUseCase$advertising_releaseFactory(initAdsUseCaseImplProvider);
  }

  public static InitAdsUseCase provideInitAdsUseCase$advertising_release(
      InitAdsUseCaseImpl initAdsUseCaseImpl) {
    // The null check turns a null module result into a NullPointerException at provision time
    // instead of a later failure in the injected class.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideInitAdsUseCase$advertising_release(initAdsUseCaseImpl));
  }
}
