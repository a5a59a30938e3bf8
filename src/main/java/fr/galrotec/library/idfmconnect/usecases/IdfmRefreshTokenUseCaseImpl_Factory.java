/*
 * Builds IdfmRefreshTokenUseCaseImpl objects for a Dagger graph from three providers: an auth
 * repository, a coroutine context provider and a local user repository. create captures the
 * providers. On every get, each provider is resolved in constructor order and passed to
 * newInstance, which calls the constructor. The result is a new use case per request, wired to
 * whatever the bindings behind these providers return.
 */
package fr.galrotec.library.idfmconnect.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.idfmconnect.repository.IdfmConnectUserLocalRepository;

/**
 * IdfmAppAuth is recorded as a qualifier, so one dependency comes from that qualified binding. The
 * empty scope metadata leaves the type unscoped, hence no caching in get.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class IdfmRefreshTokenUseCaseImpl_Factory implements Factory<IdfmRefreshTokenUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<IdfmConnectUserLocalRepository> idfmConnectUserLocalRepositoryProvider;

  // Private, so the only way in is create.
  private IdfmRefreshTokenUseCaseImpl_Factory(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IdfmConnectUserLocalRepository> idfmConnectUserLocalRepositoryProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.idfmConnectUserLocalRepositoryProvider = idfmConnectUserLocalRepositoryProvider;
  }

  @Override
  public IdfmRefreshTokenUseCaseImpl get() {
    // The three providers are queried left to right on every call. If one throws, later ones are
    // never asked and no use case is created. Whether the repositories are shared across calls
    // depends on their own bindings.
    return newInstance(appAuthRepositoryProvider.get(), coroutineContextProvider.get(), idfmConnectUserLocalRepositoryProvider.get());
  }

  public static IdfmRefreshTokenUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IdfmConnectUserLocalRepository> idfmConnectUserLocalRepositoryProvider) {
    return new IdfmRefreshTokenUseCaseImpl_Factory(appAuthRepositoryProvider, coroutineContextProvider, idfmConnectUserLocalRepositoryProvider);
  }

  // Builds the use case from resolved values, skipping the providers. The parameters follow
  // constructor order: auth repository, coroutine context, local repository.
  public static IdfmRefreshTokenUseCaseImpl newInstance(AppAuthRepository appAuthRepository,
      CoroutineContextProvider coroutineContextProvider,
      IdfmConnectUserLocalRepository idfmConnectUserLocalRepository) {
    return new IdfmRefreshTokenUseCaseImpl(appAuthRepository, coroutineContextProvider, idfmConnectUserLocalRepository);
  }
}
