/*
 * Builds TicketsPaymentErrorViewModel instances for Dagger from a GetReportIssueDataUseCase
 * provider and a TicketsPaymentHelper provider. get resolves both and passes them to newInstance,
 * which calls the constructor.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper;

/**
 * Unlike the other payment factories here, the qualifier metadata is empty, so neither dependency
 * carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsPaymentErrorViewModel_Factory implements Factory<TicketsPaymentErrorViewModel> {
  private final Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider;

  private final Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider;

  private TicketsPaymentErrorViewModel_Factory(
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider) {
    this.getReportIssueDataUseCaseProvider = getReportIssueDataUseCaseProvider;
    this.ticketsPaymentHelperProvider = ticketsPaymentHelperProvider;
  }

  @Override
  public TicketsPaymentErrorViewModel get() {
    // Resolves the use case first, then the helper, and returns a new view model on each call.
    return newInstance(getReportIssueDataUseCaseProvider.get(), ticketsPaymentHelperProvider.get());
  }

  public static TicketsPaymentErrorViewModel_Factory create(
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider) {
    // Makes a separate factory per call.
    return new TicketsPaymentErrorViewModel_Factory(getReportIssueDataUseCaseProvider, ticketsPaymentHelperProvider);
  }

  public static TicketsPaymentErrorViewModel newInstance(
      GetReportIssueDataUseCase getReportIssueDataUseCase,
      TicketsPaymentHelper ticketsPaymentHelper) {
    // Passes both arguments straight to the constructor without checking them.
    return new TicketsPaymentErrorViewModel(getReportIssueDataUseCase, ticketsPaymentHelper);
  }
}
