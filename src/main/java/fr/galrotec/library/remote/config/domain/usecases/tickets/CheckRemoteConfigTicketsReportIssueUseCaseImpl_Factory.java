/*
 * Creates CheckRemoteConfigTicketsReportIssueUseCaseImpl objects on request from one
 * TicketsRemoteConfigReader source. create stores the Provider in a new factory, and each get
 * resolves the reader from it and forwards it through newInstance to the use case constructor.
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
public final class CheckRemoteConfigTicketsReportIssueUseCaseImpl_Factory implements Factory<CheckRemoteConfigTicketsReportIssueUseCaseImpl> {
  /**
   * The only state of the factory, set once in the constructor and unchanged afterwards.
   */
  private final Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider;

  private CheckRemoteConfigTicketsReportIssueUseCaseImpl_Factory(
      Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider) {
    this.ticketsRemoteConfigRepositoryProvider = ticketsRemoteConfigRepositoryProvider;
  }

  @Override
  public CheckRemoteConfigTicketsReportIssueUseCaseImpl get() {
    // Resolution is deferred to here, so a reader is not made until a use case is requested, and
    // each request yields a separate use case.
    return newInstance(ticketsRemoteConfigRepositoryProvider.get());
  }

  public static CheckRemoteConfigTicketsReportIssueUseCaseImpl_Factory create(
      Provider<TicketsRemoteConfigReader> ticketsRemoteConfigRepositoryProvider) {
    return new CheckRemoteConfigTicketsReportIssueUseCaseImpl_Factory(ticketsRemoteConfigRepositoryProvider);
  }

  /**
   * Skips the Provider entirely for callers that already hold a reader.
   */
  public static CheckRemoteConfigTicketsReportIssueUseCaseImpl newInstance(
      TicketsRemoteConfigReader ticketsRemoteConfigRepository) {
    return new CheckRemoteConfigTicketsReportIssueUseCaseImpl(ticketsRemoteConfigRepository);
  }
}
