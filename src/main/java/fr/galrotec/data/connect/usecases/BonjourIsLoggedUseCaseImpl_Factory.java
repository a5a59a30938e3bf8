/*
 * Builds BonjourIsLoggedUseCaseImpl objects, pairing the AppAuthRepository bound under the
 * BonjourAppAuth qualifier with a CoroutineContextProvider. The private constructor leaves create
 * as the only way to obtain the factory, which stores the two providers. get() then pulls one
 * value from each and forwards them to newInstance. The scope metadata is empty, so the factory
 * keeps nothing between calls.
 */
package fr.galrotec.data.connect.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BonjourIsLoggedUseCaseImpl_Factory implements Factory<BonjourIsLoggedUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private BonjourIsLoggedUseCaseImpl_Factory(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public BonjourIsLoggedUseCaseImpl get() {
    // Providers are queried here on each call, not in create, so a failure while building a
    // dependency surfaces only when the use case is requested.
    return newInstance(appAuthRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static BonjourIsLoggedUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new BonjourIsLoggedUseCaseImpl_Factory(appAuthRepositoryProvider, coroutineContextProvider);
  }

  public static BonjourIsLoggedUseCaseImpl newInstance(AppAuthRepository appAuthRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new BonjourIsLoggedUseCaseImpl(appAuthRepository, coroutineContextProvider);
  }
}
