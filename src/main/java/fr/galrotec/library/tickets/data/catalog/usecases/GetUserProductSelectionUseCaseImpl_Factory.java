/*
 * Supplies GetUserProductSelectionUseCaseImpl objects from a coroutine context provider and a
 * local tickets repository provider. create stores both, and each get call reads them and builds a
 * fresh use case through newInstance.
 */
package fr.galrotec.library.tickets.data.catalog.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

/**
 * The empty qualifier entry means both dependencies are matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserProductSelectionUseCaseImpl_Factory implements Factory<GetUserProductSelectionUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  /**
   * Private, so only create makes instances. The providers are not checked for null.
   */
  private GetUserProductSelectionUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
  }

  @Override
  public GetUserProductSelectionUseCaseImpl get() {
    // Both providers are read on every call. Whether two use cases share one repository depends on
    // how the repository provider is bound.
    return newInstance(coroutineContextProvider.get(), ticketsLocalRepositoryProvider.get());
  }

  public static GetUserProductSelectionUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    return new GetUserProductSelectionUseCaseImpl_Factory(coroutineContextProvider, ticketsLocalRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold the context provider and repository.
   */
  public static GetUserProductSelectionUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TicketsLocalRepository ticketsLocalRepository) {
    return new GetUserProductSelectionUseCaseImpl(coroutineContextProvider, ticketsLocalRepository);
  }
}
