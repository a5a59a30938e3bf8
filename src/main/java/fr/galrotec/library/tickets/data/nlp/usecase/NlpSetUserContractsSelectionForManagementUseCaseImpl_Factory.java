/*
 * Builds NlpSetUserContractsSelectionForManagementUseCaseImpl objects for Dagger from a single
 * tickets local repository provider. create stores the provider, and each get resolves it and
 * constructs a new use case through newInstance.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

/**
 * Neither a scope nor a qualifier is recorded, so the repository comes from its plain, unqualified
 * binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpSetUserContractsSelectionForManagementUseCaseImpl_Factory implements Factory<NlpSetUserContractsSelectionForManagementUseCaseImpl> {
  /**
   * Sole dependency, held unresolved until get.
   */
  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  private NlpSetUserContractsSelectionForManagementUseCaseImpl_Factory(
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
  }

  @Override
  public NlpSetUserContractsSelectionForManagementUseCaseImpl get() {
    // One provider call per get. Whether the repository is shared across use cases depends on how
    // that binding is provided, not on this factory.
    return newInstance(ticketsLocalRepositoryProvider.get());
  }

  public static NlpSetUserContractsSelectionForManagementUseCaseImpl_Factory create(
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    return new NlpSetUserContractsSelectionForManagementUseCaseImpl_Factory(ticketsLocalRepositoryProvider);
  }

  /**
   * Direct construction from an already resolved repository.
   */
  public static NlpSetUserContractsSelectionForManagementUseCaseImpl newInstance(
      TicketsLocalRepository ticketsLocalRepository) {
    return new NlpSetUserContractsSelectionForManagementUseCaseImpl(ticketsLocalRepository);
  }
}
