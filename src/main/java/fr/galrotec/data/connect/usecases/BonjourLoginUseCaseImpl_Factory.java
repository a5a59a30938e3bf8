/*
 * Builds BonjourLoginUseCaseImpl objects from the BonjourAppAuth-qualified AppAuthRepository and a
 * CoroutineContextProvider. create wraps the two providers in a factory, get() resolves both on
 * every call, and newInstance runs the constructor with the resolved values. Because no scope is
 * recorded, each get() produces a separate login use case. Whether the repository inside it is
 * shared depends on how that repository's own binding is scoped.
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
public final class BonjourLoginUseCaseImpl_Factory implements Factory<BonjourLoginUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private BonjourLoginUseCaseImpl_Factory(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public BonjourLoginUseCaseImpl get() {
    return newInstance(appAuthRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static BonjourLoginUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new BonjourLoginUseCaseImpl_Factory(appAuthRepositoryProvider, coroutineContextProvider);
  }

  // Static and provider-free, so it builds the use case from ready-made objects without going
  // through the dependency graph.
  public static BonjourLoginUseCaseImpl newInstance(AppAuthRepository appAuthRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new BonjourLoginUseCaseImpl(appAuthRepository, coroutineContextProvider);
  }
}
