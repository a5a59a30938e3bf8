/*
 * Builds IdfmInitializeUseCaseImpl objects for a Dagger graph from two providers: an auth
 * repository and a coroutine context provider. create captures them. get resolves both on each
 * call and passes them to newInstance, which invokes the constructor and returns a new instance
 * every time.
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
 * The IdfmAppAuth qualifier recorded here means a dependency is drawn from that qualified binding.
 * The empty scope marks the type as unscoped.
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
public final class IdfmInitializeUseCaseImpl_Factory implements Factory<IdfmInitializeUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Reachable only via create.
  private IdfmInitializeUseCaseImpl_Factory(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public IdfmInitializeUseCaseImpl get() {
    // The auth repository is resolved before the coroutine context; if either provider throws, no
    // use case is created.
    return newInstance(appAuthRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static IdfmInitializeUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new IdfmInitializeUseCaseImpl_Factory(appAuthRepositoryProvider, coroutineContextProvider);
  }

  // Same construction path without providers, for direct use with ready values.
  public static IdfmInitializeUseCaseImpl newInstance(AppAuthRepository appAuthRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new IdfmInitializeUseCaseImpl(appAuthRepository, coroutineContextProvider);
  }
}
