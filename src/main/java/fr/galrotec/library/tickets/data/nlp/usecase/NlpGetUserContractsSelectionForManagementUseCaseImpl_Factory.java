/*
 * Makes NlpGetUserContractsSelectionForManagementUseCaseImpl objects, each built around the local
 * tickets repository. That repository is taken from a single stored provider on every get call.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpGetUserContractsSelectionForManagementUseCaseImpl_Factory implements Factory<NlpGetUserContractsSelectionForManagementUseCaseImpl> {
  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  private NlpGetUserContractsSelectionForManagementUseCaseImpl_Factory(
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
  }

  @Override
  public NlpGetUserContractsSelectionForManagementUseCaseImpl get() {
    // The provider is resolved again on every call, and a new use case wraps the result each time.
    return newInstance(ticketsLocalRepositoryProvider.get());
  }

  public static NlpGetUserContractsSelectionForManagementUseCaseImpl_Factory create(
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    return new NlpGetUserContractsSelectionForManagementUseCaseImpl_Factory(ticketsLocalRepositoryProvider);
  }

  public static NlpGetUserContractsSelectionForManagementUseCaseImpl newInstance(
      TicketsLocalRepository ticketsLocalRepository) {
    // The repository passes to the constructor without a null check.
    return new NlpGetUserContractsSelectionForManagementUseCaseImpl(ticketsLocalRepository);
  }
}
