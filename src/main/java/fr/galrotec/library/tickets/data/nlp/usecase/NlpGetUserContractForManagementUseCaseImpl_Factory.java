/*
 * Creates NlpGetUserContractForManagementUseCaseImpl from a charges-summary use case and the local
 * tickets repository. Both come from stored providers each time get runs. The empty qualifier
 * metadata shows that no dependency here is qualified.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpGetChargesSummaryUseCase;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpGetUserContractForManagementUseCaseImpl_Factory implements Factory<NlpGetUserContractForManagementUseCaseImpl> {
  /**
   * Stored as a provider so that each get call resolves the dependency anew.
   */
  private final Provider<NlpGetChargesSummaryUseCase> nlpGetChargesSummaryUseCaseProvider;

  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  private NlpGetUserContractForManagementUseCaseImpl_Factory(
      Provider<NlpGetChargesSummaryUseCase> nlpGetChargesSummaryUseCaseProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    this.nlpGetChargesSummaryUseCaseProvider = nlpGetChargesSummaryUseCaseProvider;
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
  }

  @Override
  public NlpGetUserContractForManagementUseCaseImpl get() {
    // The charges-summary provider is resolved before the repository provider. Each call builds a
    // distinct use case.
    return newInstance(nlpGetChargesSummaryUseCaseProvider.get(), ticketsLocalRepositoryProvider.get());
  }

  public static NlpGetUserContractForManagementUseCaseImpl_Factory create(
      Provider<NlpGetChargesSummaryUseCase> nlpGetChargesSummaryUseCaseProvider,
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    return new NlpGetUserContractForManagementUseCaseImpl_Factory(nlpGetChargesSummaryUseCaseProvider, ticketsLocalRepositoryProvider);
  }

  public static NlpGetUserContractForManagementUseCaseImpl newInstance(
      NlpGetChargesSummaryUseCase nlpGetChargesSummaryUseCase,
      TicketsLocalRepository ticketsLocalRepository) {
    // The arguments are passed straight through, with no null checks in this method.
    return new NlpGetUserContractForManagementUseCaseImpl(nlpGetChargesSummaryUseCase, ticketsLocalRepository);
  }
}
