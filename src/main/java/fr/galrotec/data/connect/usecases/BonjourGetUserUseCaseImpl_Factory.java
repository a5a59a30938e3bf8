/*
 * Builds BonjourGetUserUseCaseImpl objects from an AppAuthRepository provider, matched to the
 * BonjourAppAuth-qualified binding, and a CoroutineContextProvider provider. Wiring code calls
 * create once to hold both providers. Each later get() resolves them and hands the two values to
 * newInstance, which runs the constructor directly. No scope is recorded, so two get() calls give
 * two distinct use case objects, which may share whatever instances the providers return.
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
public final class BonjourGetUserUseCaseImpl_Factory implements Factory<BonjourGetUserUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private BonjourGetUserUseCaseImpl_Factory(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public BonjourGetUserUseCaseImpl get() {
    return newInstance(appAuthRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static BonjourGetUserUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new BonjourGetUserUseCaseImpl_Factory(appAuthRepositoryProvider, coroutineContextProvider);
  }

  // Needs no providers, so a caller such as a test can pass a repository and a context provider of
  // its own straight to the constructor.
  public static BonjourGetUserUseCaseImpl newInstance(AppAuthRepository appAuthRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new BonjourGetUserUseCaseImpl(appAuthRepository, coroutineContextProvider);
  }
}
