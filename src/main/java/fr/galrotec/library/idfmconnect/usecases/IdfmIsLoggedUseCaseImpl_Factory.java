/*
 * Builds IdfmIsLoggedUseCaseImpl objects for a Dagger graph. create stores an auth repository
 * provider and a coroutine context provider. get resolves each one per call and passes the results
 * to newInstance, which calls the constructor, so no instance is reused.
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
 * The IdfmAppAuth qualifier metadata ties a dependency to the qualified binding. The empty scope
 * metadata leaves instances unscoped.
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
public final class IdfmIsLoggedUseCaseImpl_Factory implements Factory<IdfmIsLoggedUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Private constructor; use create.
  private IdfmIsLoggedUseCaseImpl_Factory(Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public IdfmIsLoggedUseCaseImpl get() {
    // Resolution order is repository first, then coroutine context. If either provider fails,
    // construction never happens.
    return newInstance(appAuthRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static IdfmIsLoggedUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new IdfmIsLoggedUseCaseImpl_Factory(appAuthRepositoryProvider, coroutineContextProvider);
  }

  // Builds the use case directly from resolved values, for callers not going through the graph.
  public static IdfmIsLoggedUseCaseImpl newInstance(AppAuthRepository appAuthRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new IdfmIsLoggedUseCaseImpl(appAuthRepository, coroutineContextProvider);
  }
}
