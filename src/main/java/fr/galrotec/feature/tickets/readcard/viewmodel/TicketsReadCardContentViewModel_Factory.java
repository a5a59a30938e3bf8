/*
 * Builds a TicketsReadCardContentViewModel from five dependencies: an NFC tag use case, an NFC
 * adapter binder delegate, a contract-reading use case, a report-issue data use case and a
 * tracker. create wraps five providers in a factory. get pulls one value from each provider and
 * hands them to newInstance, which calls the constructor directly. The providers are fixed when
 * the factory is built and are read again on every get call, so whether view models share
 * dependencies depends on how those providers are scoped.
 */
package fr.galrotec.feature.tickets.readcard.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetNfcTagUseCase;
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.feature.tickets.common.utils.TicketsNfcAdapterBinderDelegate;
import fr.galrotec.feature.tickets.readcard.tracker.TicketsReadCardTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsReadCardContentViewModel_Factory implements Factory<TicketsReadCardContentViewModel> {
  private final Provider<GetNfcTagUseCase> nfcTagUseCaseProvider;

  private final Provider<TicketsNfcAdapterBinderDelegate> adapterBinderDelegateProvider;

  private final Provider<ReadContractUseCase> readContractUseCaseProvider;

  private final Provider<GetReportIssueDataUseCase> reportIssueDataUseCaseProvider;

  private final Provider<TicketsReadCardTracker> trackerProvider;

  /**
   * Private, so instances come only through create, and the final fields mean a factory never
   * swaps a provider once it is built.
   */
  private TicketsReadCardContentViewModel_Factory(Provider<GetNfcTagUseCase> nfcTagUseCaseProvider,
      Provider<TicketsNfcAdapterBinderDelegate> adapterBinderDelegateProvider,
      Provider<ReadContractUseCase> readContractUseCaseProvider,
      Provider<GetReportIssueDataUseCase> reportIssueDataUseCaseProvider,
      Provider<TicketsReadCardTracker> trackerProvider) {
    this.nfcTagUseCaseProvider = nfcTagUseCaseProvider;
    this.adapterBinderDelegateProvider = adapterBinderDelegateProvider;
    this.readContractUseCaseProvider = readContractUseCaseProvider;
    this.reportIssueDataUseCaseProvider = reportIssueDataUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TicketsReadCardContentViewModel get() {
    // Each call queries all five providers in constructor-parameter order and returns a new view
    // model, never a cached one.
    return newInstance(nfcTagUseCaseProvider.get(), adapterBinderDelegateProvider.get(), readContractUseCaseProvider.get(), reportIssueDataUseCaseProvider.get(), trackerProvider.get());
  }

  public static TicketsReadCardContentViewModel_Factory create(
      Provider<GetNfcTagUseCase> nfcTagUseCaseProvider,
      Provider<TicketsNfcAdapterBinderDelegate> adapterBinderDelegateProvider,
      Provider<ReadContractUseCase> readContractUseCaseProvider,
      Provider<GetReportIssueDataUseCase> reportIssueDataUseCaseProvider,
      Provider<TicketsReadCardTracker> trackerProvider) {
    return new TicketsReadCardContentViewModel_Factory(nfcTagUseCaseProvider, adapterBinderDelegateProvider, readContractUseCaseProvider, reportIssueDataUseCaseProvider, trackerProvider);
  }

  /**
   * Static entry point that bypasses the providers, so callers already holding the dependencies
   * can build the view model directly.
   */
  public static TicketsReadCardContentViewModel newInstance(GetNfcTagUseCase nfcTagUseCase,
      TicketsNfcAdapterBinderDelegate adapterBinderDelegate, ReadContractUseCase readContractUseCase,
      GetReportIssueDataUseCase reportIssueDataUseCase, TicketsReadCardTracker tracker) {
    return new TicketsReadCardContentViewModel(nfcTagUseCase, adapterBinderDelegate, readContractUseCase, reportIssueDataUseCase, tracker);
  }
}
