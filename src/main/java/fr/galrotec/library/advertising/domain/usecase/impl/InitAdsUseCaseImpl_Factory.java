/*
 * Dagger Factory for InitAdsUseCaseImpl, which needs only the ads repository and the coroutine
 * context provider. get pulls one value from each provider and hands them to newInstance, which
 * invokes the constructor, so a new use case object comes back on every call.
 */
package fr.galrotec.library.advertising.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.AdsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InitAdsUseCaseImpl_Factory implements Factory<InitAdsUseCaseImpl> {
  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private InitAdsUseCaseImpl_Factory(Provider<AdsRepository> adsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public InitAdsUseCaseImpl get() {
    return newInstance(adsRepositoryProvider.get(), coroutineContextProvider.get());
  }

  /**
   * Public entry point that wraps the two providers; the private constructor keeps them in final
   * fields.
   */
  public static InitAdsUseCaseImpl_Factory create(Provider<AdsRepository> adsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new InitAdsUseCaseImpl_Factory(adsRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Static, so the use case can be built directly from instances without any provider.
   */
  public static InitAdsUseCaseImpl newInstance(AdsRepository adsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new InitAdsUseCaseImpl(adsRepository, coroutineContextProvider);
  }
}
