/*
 * Supplies SetUserProductSelectionUseCaseImpl objects from a coroutine context provider and a
 * local tickets repository provider. create captures both, and every get call reads them and
 * builds a new use case through newInstance.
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
 * No qualifiers are listed, so both dependencies are resolved by their types only.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetUserProductSelectionUseCaseImpl_Factory implements Factory<SetUserProductSelectionUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  /**
   * Private, reached only via create. The providers are stored without null checks.
   */
  private SetUserProductSelectionUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
  }

  @Override
  public SetUserProductSelectionUseCaseImpl get() {
    // Values are fetched on each call. If the repository provider returns a shared instance, every
    // use case built here operates on that same repository.
    return newInstance(coroutineContextProvider.get(), ticketsLocalRepositoryProvider.get());
  }

  public static SetUserProductSelectionUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    return new SetUserProductSelectionUseCaseImpl_Factory(coroutineContextProvider, ticketsLocalRepositoryProvider);
  }

  /**
   * Builds the use case straight from the two dependencies, with no provider lookup.
   */
  public static SetUserProductSelectionUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TicketsLocalRepository ticketsLocalRepository) {
    return new SetUserProductSelectionUseCaseImpl(coroutineContextProvider, ticketsLocalRepository);
  }
}
