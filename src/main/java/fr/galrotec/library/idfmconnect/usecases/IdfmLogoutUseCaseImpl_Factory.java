/*
 * Builds IdfmLogoutUseCaseImpl objects for a Dagger graph from an auth repository provider and a
 * coroutine context provider. create stores them. get resolves both each time and passes them to
 * newInstance, which calls the constructor, so every request yields a distinct use case.
 */
package fr.galrotec.library.idfmconnect.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * The qualifier metadata records IdfmAppAuth, so a dependency is taken from the qualified binding.
 * The empty scope means the factory keeps no instance between calls.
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
public final class IdfmLogoutUseCaseImpl_Factory implements Factory<IdfmLogoutUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Private; create is the entry point.
  private IdfmLogoutUseCaseImpl_Factory(Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public IdfmLogoutUseCaseImpl get() {
    // Repository is resolved before coroutine context. An exception from either provider
    // propagates and nothing is built.
    return newInstance(appAuthRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static IdfmLogoutUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new IdfmLogoutUseCaseImpl_Factory(appAuthRepositoryProvider, coroutineContextProvider);
  }

  // Builds the use case from already resolved values; the argument order matches the constructor.
  public static IdfmLogoutUseCaseImpl newInstance(AppAuthRepository appAuthRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new IdfmLogoutUseCaseImpl(appAuthRepository, coroutineContextProvider);
  }
}
