/*
 * Builds IdfmGetUserUseCaseImpl objects for a Dagger graph from providers of an auth repository, a
 * coroutine context provider and a local user repository. create stores the three providers. On
 * each get they are resolved in constructor order and passed to newInstance, which calls the
 * constructor, so every get yields a new use case instance.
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
 * The qualifier metadata names IdfmAppAuth, so one constructor dependency comes from the binding
 * carrying that qualifier. The empty scope metadata leaves the built type unscoped.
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
public final class IdfmGetUserUseCaseImpl_Factory implements Factory<IdfmGetUserUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<IdfmConnectUserLocalRepository> idfmConnectUserLocalRepositoryProvider;

  // Private, so instances come only through create.
  private IdfmGetUserUseCaseImpl_Factory(Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IdfmConnectUserLocalRepository> idfmConnectUserLocalRepositoryProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.idfmConnectUserLocalRepositoryProvider = idfmConnectUserLocalRepositoryProvider;
  }

  @Override
  public IdfmGetUserUseCaseImpl get() {
    // All three providers are asked on every call, so whether the repositories are shared or fresh
    // is decided by the bindings behind them, not here. A provider that throws stops construction
    // before the constructor runs.
    return newInstance(appAuthRepositoryProvider.get(), coroutineContextProvider.get(), idfmConnectUserLocalRepositoryProvider.get());
  }

  public static IdfmGetUserUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IdfmConnectUserLocalRepository> idfmConnectUserLocalRepositoryProvider) {
    return new IdfmGetUserUseCaseImpl_Factory(appAuthRepositoryProvider, coroutineContextProvider, idfmConnectUserLocalRepositoryProvider);
  }

  // Parameter order mirrors the constructor: auth repository, coroutine context, local repository.
  // Callers that build the use case by hand, such as tests, can skip the providers entirely.
  public static IdfmGetUserUseCaseImpl newInstance(AppAuthRepository appAuthRepository,
      CoroutineContextProvider coroutineContextProvider,
      IdfmConnectUserLocalRepository idfmConnectUserLocalRepository) {
    return new IdfmGetUserUseCaseImpl(appAuthRepository, coroutineContextProvider, idfmConnectUserLocalRepository);
  }
}
