/*
 * Builds CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl objects for a Dagger graph from a single
 * TicketsRemoteConfigReader dependency. create wraps that dependency's Provider in a factory, get
 * pulls a reader from the Provider and passes it to newInstance, and newInstance calls the use
 * case constructor.
 */
package fr.galrotec.library.remote.config.domain.usecases.tickets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.tickets.TicketsRemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl_Factory implements Factory<CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl> {
  /**
   * Kept for the factory's whole life and read once per get call, so a Provider that returns a new
   * reader each time gives each use case its own reader.
   */
  private final Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider;

  private CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl_Factory(
      Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider) {
    this.ticketsRemoteConfigRepositoryProvider = ticketsRemoteConfigRepositoryProvider;
  }

  @Override
  public CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl get() {
    // Nothing is cached here; every call makes a new use case.
    return newInstance(ticketsRemoteConfigRepositoryProvider.get());
  }

  public static CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl_Factory create(
      Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider) {
    return new CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl_Factory(ticketsRemoteConfigRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a reader build the use case without going through a Provider.
   */
  public static CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl newInstance(
      TicketsRemoteConfigReader ticketsRemoteConfigRepository) {
    return new CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl(ticketsRemoteConfigRepository);
  }
}
