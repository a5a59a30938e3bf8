/*
 * Supplies the GetDisplayAdsUseCase binding. get() obtains a GetDisplayAdsUseCaseImpl from its
 * provider and returns what AdsModule.INSTANCE.provideGetDisplayAdsUseCase$advertising_release
 * makes of it, typed as the use-case interface. create() builds the factory, and the static method
 * runs the module call alone for callers that already hold an implementation. Empty scope metadata
 * marks the binding as unscoped.
 */
package fr.galrotec.library.advertising.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.advertising.domain.usecase.impl.GetDisplayAdsUseCaseImpl;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdsModule_ProvideGetDisplayAdsUseCase$advertising_releaseFactory implements Factory<GetDisplayAdsUseCase> {
  private final Provider<GetDisplayAdsUseCaseImpl> getDisplayAdsUseCaseImplProvider;

  public AdsModule_ProvideGetDisplayAdsUseCase$advertising_releaseFactory(
      Provider<GetDisplayAdsUseCaseImpl> getDisplayAdsUseCaseImplProvider) {
    this.getDisplayAdsUseCaseImplProvider = getDisplayAdsUseCaseImplProvider;
  }

  @Override
  public GetDisplayAdsUseCase get() {
    // Nothing is cached here: each call asks the provider again and repeats the module call.
    return provideGetDisplayAdsUseCase$advertising_release(getDisplayAdsUseCaseImplProvider.get());
  }

  public static AdsModule_ProvideGetDisplayAdsUseCase$advertising_releaseFactory create(
      Provider<GetDisplayAdsUseCaseImpl> getDisplayAdsUseCaseImplProvider) {
    return new AdsModule_ProvideGetDisplayAdsUseCase$advertising_releaseFactory(getDisplayAdsUseCaseImplProvider);
  }

  public static GetDisplayAdsUseCase provideGetDisplayAdsUseCase$advertising_release(
      GetDisplayAdsUseCaseImpl getDisplayAdsUseCaseImpl) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideGetDisplayAdsUseCase$advertising_release(getDisplayAdsUseCaseImpl));
  }
}
