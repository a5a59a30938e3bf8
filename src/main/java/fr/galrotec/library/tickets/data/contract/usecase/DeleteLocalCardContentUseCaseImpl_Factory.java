/*
 * Builds DeleteLocalCardContentUseCaseImpl objects for Dagger from a coroutine context provider
 * and a local tickets repository. create() stores both providers, and get() resolves them in that
 * order and hands them to newInstance(), which calls the constructor. The parameter order is the
 * same in the constructor, create(), newInstance() and the call in get().
 */
package fr.galrotec.library.tickets.data.contract.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

/**
 * The scope annotation carries no value. Together with get() building a new object each time, this
 * means callers receive a fresh use case per request.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteLocalCardContentUseCaseImpl_Factory implements Factory<DeleteLocalCardContentUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  private DeleteLocalCardContentUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public DeleteLocalCardContentUseCaseImpl get() {
    // The coroutine context provider is resolved first. If it throws, the local repository
    // provider is not called.
    return newInstance(coroutineContextProvider.get(), localRepositoryProvider.get());
  }

  public static DeleteLocalCardContentUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider) {
    return new DeleteLocalCardContentUseCaseImpl_Factory(coroutineContextProvider, localRepositoryProvider);
  }

  public static DeleteLocalCardContentUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, TicketsLocalRepository localRepository) {
    return new DeleteLocalCardContentUseCaseImpl(coroutineContextProvider, localRepository);
  }
}
