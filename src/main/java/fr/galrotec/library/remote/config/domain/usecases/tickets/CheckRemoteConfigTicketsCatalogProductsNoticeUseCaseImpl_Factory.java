/*
 * Turns a Provider of TicketsRemoteConfigReader into
 * CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl instances for injection. The private
 * constructor leaves create as the only way to get a factory, and get passes the value the
 * Provider returns straight to newInstance, which calls the use case constructor with it.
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
public final class CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl_Factory implements Factory<CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl> {
  /**
   * Only stored, never resolved in the constructor, so no reader is built until get runs.
   */
  private final Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider;

  private CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl_Factory(
      Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider) {
    this.ticketsRemoteConfigRepositoryProvider = ticketsRemoteConfigRepositoryProvider;
  }

  @Override
  public CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl get() {
    // Asks the Provider again on every call and constructs a fresh use case each time; no instance
    // is reused.
    return newInstance(ticketsRemoteConfigRepositoryProvider.get());
  }

  public static CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl_Factory create(
      Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider) {
    return new CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl_Factory(ticketsRemoteConfigRepositoryProvider);
  }

  /**
   * Same construction as get, but from a reader the caller already has.
   */
  public static CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl newInstance(
      TicketsRemoteConfigReader ticketsRemoteConfigRepository) {
    return new CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl(ticketsRemoteConfigRepository);
  }
}
