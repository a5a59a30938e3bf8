/*
 * Builds TicketsPhoneIncompatibleNoNfcViewModel for Dagger from four dependency providers given to
 * create. Each get call pulls one value from every provider in a fixed order and hands them to
 * newInstance. newInstance passes them straight to the view model constructor in the same order.
 * newInstance can also be called directly with ready objects, bypassing the providers.
 */
package fr.galrotec.feature.tickets.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.feature.tickets.common.tracker.TicketsIncompatibleNoNfcTracker;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.library.analytics.BatchUserWrapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsPhoneIncompatibleNoNfcViewModel_Factory implements Factory<TicketsPhoneIncompatibleNoNfcViewModel> {
  // The four provider fields are set once in the constructor and only read in get; their order
  // here matches the constructor argument order.
  private final Provider<BatchUserWrapper> batchUserWrapperProvider;

  private final Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider;

  private final Provider<TicketsIncompatibleNoNfcTracker> incompatibleNoNfcTrackerProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  private TicketsPhoneIncompatibleNoNfcViewModel_Factory(
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<TicketsIncompatibleNoNfcTracker> incompatibleNoNfcTrackerProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    this.batchUserWrapperProvider = batchUserWrapperProvider;
    this.getReportIssueDataUseCaseProvider = getReportIssueDataUseCaseProvider;
    this.incompatibleNoNfcTrackerProvider = incompatibleNoNfcTrackerProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public TicketsPhoneIncompatibleNoNfcViewModel get() {
    // The providers are queried on each call, so every get yields a fresh view model; arguments
    // are evaluated left to right, so batchUserWrapperProvider is asked first.
    return newInstance(batchUserWrapperProvider.get(), getReportIssueDataUseCaseProvider.get(), incompatibleNoNfcTrackerProvider.get(), remoteConfigHelperProvider.get());
  }

  // Static entry point used in place of the private constructor; it stores the providers without
  // calling them, so no dependency is built until get runs.
  public static TicketsPhoneIncompatibleNoNfcViewModel_Factory create(
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<TicketsIncompatibleNoNfcTracker> incompatibleNoNfcTrackerProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    return new TicketsPhoneIncompatibleNoNfcViewModel_Factory(batchUserWrapperProvider, getReportIssueDataUseCaseProvider, incompatibleNoNfcTrackerProvider, remoteConfigHelperProvider);
  }

  // Performs no checks of its own; the arguments reach the constructor unchanged.
  public static TicketsPhoneIncompatibleNoNfcViewModel newInstance(BatchUserWrapper batchUserWrapper,
      GetReportIssueDataUseCase getReportIssueDataUseCase,
      TicketsIncompatibleNoNfcTracker incompatibleNoNfcTracker,
      TicketsRemoteConfigHelper remoteConfigHelper) {
    return new TicketsPhoneIncompatibleNoNfcViewModel(batchUserWrapper, getReportIssueDataUseCase, incompatibleNoNfcTracker, remoteConfigHelper);
  }
}
