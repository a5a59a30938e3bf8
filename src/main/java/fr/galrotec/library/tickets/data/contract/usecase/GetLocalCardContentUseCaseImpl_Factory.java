/*
 * Builds GetLocalCardContentUseCaseImpl objects for Dagger from a coroutine context provider and a
 * local tickets repository. create() keeps both providers, and get() resolves them and passes them
 * to newInstance(), which calls the constructor. The dependencies and their order are the same as
 * in the delete and has-contract factories.
 */
package fr.galrotec.library.tickets.data.contract.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLocalCardContentUseCaseImpl_Factory implements Factory<GetLocalCardContentUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  private GetLocalCardContentUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public GetLocalCardContentUseCaseImpl get() {
    // Both providers are read anew on every call, coroutine context first, and a new use case
    // object is returned each time. This class caches nothing.
    return newInstance(coroutineContextProvider.get(), localRepositoryProvider.get());
  }

  public static GetLocalCardContentUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider) {
    return new GetLocalCardContentUseCaseImpl_Factory(coroutineContextProvider, localRepositoryProvider);
  }

  /**
   * Direct construction path that bypasses providers. The argument order must match the
   * GetLocalCardContentUseCaseImpl constructor.
   */
  public static GetLocalCardContentUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, TicketsLocalRepository localRepository) {
    return new GetLocalCardContentUseCaseImpl(coroutineContextProvider, localRepository);
  }
}
