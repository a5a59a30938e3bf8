/*
 * Builds IdfmInvalidateUserCacheUseCaseImpl objects for a Dagger graph from a coroutine context
 * provider and a local user repository provider. create stores both. get resolves them on each
 * call and forwards them to newInstance, which invokes the constructor, so every call yields a
 * separate instance.
 */
package fr.galrotec.library.idfmconnect.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.idfmconnect.repository.IdfmConnectUserLocalRepository;

/**
 * Both metadata annotations are empty. This type has neither a scope nor a qualified dependency,
 * unlike the sibling factories that take an auth repository.
 */
@ScopeMetadata
@QualifierMetadata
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
public final class IdfmInvalidateUserCacheUseCaseImpl_Factory implements Factory<IdfmInvalidateUserCacheUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<IdfmConnectUserLocalRepository> idfmConnectUserLocalRepositoryProvider;

  // Private, so creation goes through create.
  private IdfmInvalidateUserCacheUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IdfmConnectUserLocalRepository> idfmConnectUserLocalRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.idfmConnectUserLocalRepositoryProvider = idfmConnectUserLocalRepositoryProvider;
  }

  @Override
  public IdfmInvalidateUserCacheUseCaseImpl get() {
    // Both dependencies are resolved fresh from their providers on each call. Sharing of the local
    // repository between use cases depends on how its own binding is scoped.
    return newInstance(coroutineContextProvider.get(), idfmConnectUserLocalRepositoryProvider.get());
  }

  public static IdfmInvalidateUserCacheUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IdfmConnectUserLocalRepository> idfmConnectUserLocalRepositoryProvider) {
    return new IdfmInvalidateUserCacheUseCaseImpl_Factory(coroutineContextProvider, idfmConnectUserLocalRepositoryProvider);
  }

  // Lets callers build the use case from resolved values, bypassing the providers. The argument
  // order matches the constructor.
  public static IdfmInvalidateUserCacheUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      IdfmConnectUserLocalRepository idfmConnectUserLocalRepository) {
    return new IdfmInvalidateUserCacheUseCaseImpl(coroutineContextProvider, idfmConnectUserLocalRepository);
  }
}
