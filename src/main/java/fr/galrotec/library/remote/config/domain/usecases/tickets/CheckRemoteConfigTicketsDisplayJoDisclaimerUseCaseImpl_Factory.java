/*
 * Produces CheckRemoteConfigTicketsDisplayJoDisclaimerUseCaseImpl instances for the injection
 * graph from a single provider of TicketsRemoteConfigReader. On each get it pulls a reader from
 * that provider and hands it to the use case constructor through newInstance. create wraps an
 * existing provider in a new factory, and newInstance builds the use case straight from a ready
 * reader with no provider involved.
 */
package fr.galrotec.library.remote.config.domain.usecases.tickets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.tickets.TicketsRemoteConfigReader;

import javax.inject.Provider;

/**
 * An empty scope marks the binding as unscoped, so every request for the use case is meant to
 * reach get and build a new object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckRemoteConfigTicketsDisplayJoDisclaimerUseCaseImpl_Factory implements Factory<CheckRemoteConfigTicketsDisplayJoDisclaimerUseCaseImpl> {
  private final Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider;

  public CheckRemoteConfigTicketsDisplayJoDisclaimerUseCaseImpl_Factory(
      Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider) {
    this.ticketsRemoteConfigRepositoryProvider = ticketsRemoteConfigRepositoryProvider;
  }

  @Override
  public CheckRemoteConfigTicketsDisplayJoDisclaimerUseCaseImpl get() {
    // The provider is asked again on every call and nothing is cached here, so two calls give two
    // distinct use cases, each holding whatever reader the provider returned at that moment.
    return newInstance(ticketsRemoteConfigRepositoryProvider.get());
  }

  public static CheckRemoteConfigTicketsDisplayJoDisclaimerUseCaseImpl_Factory create(
      Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider) {
    return new CheckRemoteConfigTicketsDisplayJoDisclaimerUseCaseImpl_Factory(ticketsRemoteConfigRepositoryProvider);
  }

  /**
   * Takes the reader directly, so a caller that already holds one can build the use case without
   * going through any Provider.
   */
  public static CheckRemoteConfigTicketsDisplayJoDisclaimerUseCaseImpl newInstance(
      TicketsRemoteConfigReader ticketsRemoteConfigRepository) {
    return new CheckRemoteConfigTicketsDisplayJoDisclaimerUseCaseImpl(ticketsRemoteConfigRepository);
  }
}
