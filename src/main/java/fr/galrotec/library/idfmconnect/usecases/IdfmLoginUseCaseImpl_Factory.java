/*
 * Builds IdfmLoginUseCaseImpl objects for a Dagger graph. create keeps an auth repository provider
 * and a coroutine context provider. Each get resolves both and hands them to newInstance, which
 * runs the constructor, yielding a new instance per call.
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
 * The recorded IdfmAppAuth qualifier means a dependency comes from that qualified binding. With no
 * scope, nothing is cached.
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
public final class IdfmLoginUseCaseImpl_Factory implements Factory<IdfmLoginUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Not public; instances are made through create.
  private IdfmLoginUseCaseImpl_Factory(Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public IdfmLoginUseCaseImpl get() {
    // Providers are queried on every call in argument order. A failure in either aborts before the
    // constructor.
    return newInstance(appAuthRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static IdfmLoginUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new IdfmLoginUseCaseImpl_Factory(appAuthRepositoryProvider, coroutineContextProvider);
  }

  // Direct construction path from ready values, in constructor order.
  public static IdfmLoginUseCaseImpl newInstance(AppAuthRepository appAuthRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new IdfmLoginUseCaseImpl(appAuthRepository, coroutineContextProvider);
  }
}
