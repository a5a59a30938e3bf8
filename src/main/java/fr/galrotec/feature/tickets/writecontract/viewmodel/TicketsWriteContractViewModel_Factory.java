/*
 * Dagger factory that builds TicketsWriteContractViewModel from fifteen providers. They cover
 * saved state, two trackers, a string preference, the vibrator, the contract, NFC, source-type and
 * report-issue use cases, the audit job and a batch event wrapper. create only stores the
 * providers; get resolves each one in constructor order and hands the values to newInstance, which
 * calls the view model constructor. No scope is recorded, so the factory never keeps a view model.
 * Dagger reaches it through the view model map entry that
 * TicketsWriteContractViewModel_HiltModules binds under the same class.
 */
package fr.galrotec.feature.tickets.writecontract.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.DeleteLocalCardContentUseCase;
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;
import fr.galrotec.domain.tickets.usecases.contract.WriteContractUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.CloseLastNfcTagUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetNfcTagUseCase;
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker;
import fr.galrotec.feature.tickets.common.utils.TicketsNfcAdapterBinderDelegate;
import fr.galrotec.feature.tickets.writecontract.job.AuditWriteContractJob;
import fr.galrotec.feature.tickets.writecontract.tracker.WriteContractTracker;
import fr.galrotec.library.analytics.BatchEventWrapper;
import fr.galrotec.library.core.android.utils.AppVibrator;
import fr.galrotec.library.core.prefs.StringPreference;

/**
 * One dependency is bound under the BoughtTicketTriggerName qualifier. It must come from a binding
 * carrying that qualifier; a plain binding of the same type will not satisfy it.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.tickets.common.TicketsCommonModule.BoughtTicketTriggerName")
@DaggerGenerated
public final class TicketsWriteContractViewModel_Factory implements Factory<TicketsWriteContractViewModel> {
  /**
   * Saved state is the first dependency and is resolved again on every get, like all the others.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TicketsBatchEcomTracker> ticketsBatchEcomTrackerProvider;

  /**
   * WriteContractTracker is bound as a singleton, so this provider can hand back a shared tracker
   * while the other unscoped ones may build new objects.
   */
  private final Provider<WriteContractTracker> writeContractTrackerProvider;

  private final Provider<StringPreference> stringPreferenceProvider;

  private final Provider<AppVibrator> appVibratorProvider;

  private final Provider<WriteContractUseCase> writeContractUseCaseProvider;

  private final Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider;

  private final Provider<GetNfcTagUseCase> getNfcTagUseCaseProvider;

  /**
   * The NFC adapter binder delegate is injected next to GetNfcTagUseCase and
   * CloseLastNfcTagUseCase, so the view model receives all three NFC pieces together.
   */
  private final Provider<TicketsNfcAdapterBinderDelegate> ticketsNfcAdapterBinderDelegateProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<DeleteLocalCardContentUseCase> deleteLocalCardContentUseCaseProvider;

  private final Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider;

  private final Provider<CloseLastNfcTagUseCase> closeLastNfcTagUseCaseProvider;

  /**
   * The audit job is requested by its interface, so the graph needs a binding from
   * AuditWriteContractJob to a concrete class for this provider to resolve.
   */
  private final Provider<AuditWriteContractJob> auditWriteContractJobProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  private TicketsWriteContractViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TicketsBatchEcomTracker> ticketsBatchEcomTrackerProvider,
      Provider<WriteContractTracker> writeContractTrackerProvider,
      Provider<StringPreference> stringPreferenceProvider,
      Provider<AppVibrator> appVibratorProvider,
      Provider<WriteContractUseCase> writeContractUseCaseProvider,
      Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider,
      Provider<GetNfcTagUseCase> getNfcTagUseCaseProvider,
      Provider<TicketsNfcAdapterBinderDelegate> ticketsNfcAdapterBinderDelegateProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<DeleteLocalCardContentUseCase> deleteLocalCardContentUseCaseProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<CloseLastNfcTagUseCase> closeLastNfcTagUseCaseProvider,
      Provider<AuditWriteContractJob> auditWriteContractJobProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    // The constructor only stores references; no provider is asked for a value until get runs.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ticketsBatchEcomTrackerProvider = ticketsBatchEcomTrackerProvider;
    this.writeContractTrackerProvider = writeContractTrackerProvider;
    this.stringPreferenceProvider = stringPreferenceProvider;
    this.appVibratorProvider = appVibratorProvider;
    this.writeContractUseCaseProvider = writeContractUseCaseProvider;
    this.getPendingOperationUseCaseProvider = getPendingOperationUseCaseProvider;
    this.getNfcTagUseCaseProvider = getNfcTagUseCaseProvider;
    this.ticketsNfcAdapterBinderDelegateProvider = ticketsNfcAdapterBinderDelegateProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.deleteLocalCardContentUseCaseProvider = deleteLocalCardContentUseCaseProvider;
    this.getReportIssueDataUseCaseProvider = getReportIssueDataUseCaseProvider;
    this.closeLastNfcTagUseCaseProvider = closeLastNfcTagUseCaseProvider;
    this.auditWriteContractJobProvider = auditWriteContractJobProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public TicketsWriteContractViewModel get() {
    // Calls every provider once, in constructor parameter order, and passes the results to
    // newInstance. Each call yields a new view model; keeping one per screen is left to the
    // ViewModel store that asks for it.
    return newInstance(savedStateHandleProvider.get(), ticketsBatchEcomTrackerProvider.get(), writeContractTrackerProvider.get(), stringPreferenceProvider.get(), appVibratorProvider.get(), writeContractUseCaseProvider.get(), getPendingOperationUseCaseProvider.get(), getNfcTagUseCaseProvider.get(), ticketsNfcAdapterBinderDelegateProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), deleteLocalCardContentUseCaseProvider.get(), getReportIssueDataUseCaseProvider.get(), closeLastNfcTagUseCaseProvider.get(), auditWriteContractJobProvider.get(), batchEventWrapperProvider.get());
  }

  /**
   * Entry point the component uses to wire this factory. The parameter list is positional and
   * mirrors the view model constructor, so adding a dependency means changing the fields,
   * constructor, get, create and newInstance together.
   */
  public static TicketsWriteContractViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TicketsBatchEcomTracker> ticketsBatchEcomTrackerProvider,
      Provider<WriteContractTracker> writeContractTrackerProvider,
      Provider<StringPreference> stringPreferenceProvider,
      Provider<AppVibrator> appVibratorProvider,
      Provider<WriteContractUseCase> writeContractUseCaseProvider,
      Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider,
      Provider<GetNfcTagUseCase> getNfcTagUseCaseProvider,
      Provider<TicketsNfcAdapterBinderDelegate> ticketsNfcAdapterBinderDelegateProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<DeleteLocalCardContentUseCase> deleteLocalCardContentUseCaseProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<CloseLastNfcTagUseCase> closeLastNfcTagUseCaseProvider,
      Provider<AuditWriteContractJob> auditWriteContractJobProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new TicketsWriteContractViewModel_Factory(savedStateHandleProvider, ticketsBatchEcomTrackerProvider, writeContractTrackerProvider, stringPreferenceProvider, appVibratorProvider, writeContractUseCaseProvider, getPendingOperationUseCaseProvider, getNfcTagUseCaseProvider, ticketsNfcAdapterBinderDelegateProvider, getCurrentSourceTypeUseCaseProvider, deleteLocalCardContentUseCaseProvider, getReportIssueDataUseCaseProvider, closeLastNfcTagUseCaseProvider, auditWriteContractJobProvider, batchEventWrapperProvider);
  }

  /**
   * Builds a view model from ready instances without touching any provider, so a caller can supply
   * every dependency directly.
   */
  public static TicketsWriteContractViewModel newInstance(SavedStateHandle savedStateHandle,
      TicketsBatchEcomTracker ticketsBatchEcomTracker, WriteContractTracker writeContractTracker,
      StringPreference stringPreference, AppVibrator appVibrator,
      WriteContractUseCase writeContractUseCase,
      GetPendingOperationUseCase getPendingOperationUseCase, GetNfcTagUseCase getNfcTagUseCase,
      TicketsNfcAdapterBinderDelegate ticketsNfcAdapterBinderDelegate,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      DeleteLocalCardContentUseCase deleteLocalCardContentUseCase,
      GetReportIssueDataUseCase getReportIssueDataUseCase,
      CloseLastNfcTagUseCase closeLastNfcTagUseCase, AuditWriteContractJob auditWriteContractJob,
      BatchEventWrapper batchEventWrapper) {
    return new TicketsWriteContractViewModel(savedStateHandle, ticketsBatchEcomTracker, writeContractTracker, stringPreference, appVibrator, writeContractUseCase, getPendingOperationUseCase, getNfcTagUseCase, ticketsNfcAdapterBinderDelegate, getCurrentSourceTypeUseCase, deleteLocalCardContentUseCase, getReportIssueDataUseCase, closeLastNfcTagUseCase, auditWriteContractJob, batchEventWrapper);
  }
}
