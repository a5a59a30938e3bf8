/*
 * Builds TicketsContractDetailViewModel instances for Dagger from a GetReportIssueDataUseCase and
 * a TicketsRemoteConfigHelper. create stores the two providers, get reads both and forwards the
 * values to newInstance, and newInstance calls the constructor. The factory keeps no state beyond
 * the two providers, so one instance can serve repeated requests.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

/**
 * The qualifier metadata is empty because neither dependency carries a qualifier, so Dagger
 * matches each one by its type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsContractDetailViewModel_Factory implements Factory<TicketsContractDetailViewModel> {
  private final Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  private TicketsContractDetailViewModel_Factory(
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.getReportIssueDataUseCaseProvider = getReportIssueDataUseCaseProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  @Override
  public TicketsContractDetailViewModel get() {
    // Each call reads both providers and constructs a fresh view model. Whether the two
    // dependencies are shared between view models depends on how their own bindings are scoped.
    return newInstance(getReportIssueDataUseCaseProvider.get(), ticketsRemoteConfigHelperProvider.get());
  }

  public static TicketsContractDetailViewModel_Factory create(
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsContractDetailViewModel_Factory(getReportIssueDataUseCaseProvider, ticketsRemoteConfigHelperProvider);
  }

  /**
   * This is static, so the component can build the view model directly once it already holds both
   * values.
   */
  public static TicketsContractDetailViewModel newInstance(
      GetReportIssueDataUseCase getReportIssueDataUseCase,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    return new TicketsContractDetailViewModel(getReportIssueDataUseCase, ticketsRemoteConfigHelper);
  }
}
