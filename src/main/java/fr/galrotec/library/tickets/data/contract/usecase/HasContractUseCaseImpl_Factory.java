/*
 * Builds HasContractUseCaseImpl objects for Dagger from a coroutine context provider and a local
 * tickets repository. create() stores both providers, and get() resolves them and passes them to
 * newInstance(), which calls the constructor. Since get() never reuses an object, each call
 * returns a separate use case.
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
public final class HasContractUseCaseImpl_Factory implements Factory<HasContractUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  private HasContractUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public HasContractUseCaseImpl get() {
    // The coroutine context provider is asked first. If it throws, the repository provider is not
    // called and no use case is made.
    return newInstance(coroutineContextProvider.get(), localRepositoryProvider.get());
  }

  public static HasContractUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider) {
    return new HasContractUseCaseImpl_Factory(coroutineContextProvider, localRepositoryProvider);
  }

  /**
   * Builds the use case directly from ready objects. The argument order must match the
   * HasContractUseCaseImpl constructor.
   */
  public static HasContractUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, TicketsLocalRepository localRepository) {
    return new HasContractUseCaseImpl(coroutineContextProvider, localRepository);
  }
}
