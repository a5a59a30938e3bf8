/*
 * Builds TicketingPhoneIncompatibleNoNfcViewModel from two providers, one for a BatchUserWrapper
 * and one for a GetReportIssueDataUseCase. get() resolves both providers on every call and passes
 * the results to newInstance, which calls the constructor with the same argument order. The scope
 * metadata is empty, so nothing is cached here and each call yields a new view model.
 */
package fr.galrotec.feature.tickets.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.library.analytics.BatchUserWrapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketingPhoneIncompatibleNoNfcViewModel_Factory implements Factory<TicketingPhoneIncompatibleNoNfcViewModel> {
  /**
   * Held as a provider, not an instance, so the dependency is resolved again for each view model
   * created.
   */
  private final Provider<BatchUserWrapper> batchUserWrapperProvider;

  private final Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider;

  public TicketingPhoneIncompatibleNoNfcViewModel_Factory(
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider) {
    this.batchUserWrapperProvider = batchUserWrapperProvider;
    this.getReportIssueDataUseCaseProvider = getReportIssueDataUseCaseProvider;
  }

  @Override
  public TicketingPhoneIncompatibleNoNfcViewModel get() {
    // Providers are read left to right, batch user wrapper first; if that one throws, the use case
    // provider is never queried.
    return newInstance(batchUserWrapperProvider.get(), getReportIssueDataUseCaseProvider.get());
  }

  public static TicketingPhoneIncompatibleNoNfcViewModel_Factory create(
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider) {
    return new TicketingPhoneIncompatibleNoNfcViewModel_Factory(batchUserWrapperProvider, getReportIssueDataUseCaseProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold both dependencies.
   */
  public static TicketingPhoneIncompatibleNoNfcViewModel newInstance(
      BatchUserWrapper batchUserWrapper, GetReportIssueDataUseCase getReportIssueDataUseCase) {
    return new TicketingPhoneIncompatibleNoNfcViewModel(batchUserWrapper, getReportIssueDataUseCase);
  }
}
