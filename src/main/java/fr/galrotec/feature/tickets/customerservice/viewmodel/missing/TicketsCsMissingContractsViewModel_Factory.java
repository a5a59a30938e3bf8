/*
 * Builds TicketsCsMissingContractsViewModel instances for dependency injection from eight
 * providers, one for each constructor dependency. The static create method wraps a set of
 * providers in a factory. Each get() call then resolves every provider once, in a fixed order, and
 * passes the results to newInstance, which calls the view model constructor. Each get() produces a
 * new view model. Whether its dependencies are also new depends on how the providers are scoped,
 * since the factory holds only its final provider references and no other state.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetContractHistoryUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationChangedPhoneSimUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationFromHistorySelectionUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker;
import fr.galrotec.feature.tickets.history.viewmodel.TicketsPurchasesResultToUiModelConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsMissingContractsViewModel_Factory implements Factory<TicketsCsMissingContractsViewModel> {
  /**
   * Providers are kept rather than resolved values, so each dependency is fetched only when get()
   * runs, not when the factory is built.
   */
  private final Provider<GetContractHistoryUseCase> contractHistoryUseCaseProvider;

  private final Provider<TicketsInvalidAuthTokenHelper> authTokenHelperProvider;

  private final Provider<TicketsPurchasesResultToUiModelConverter> purchasesConverterProvider;

  private final Provider<VerificationFromHistorySelectionUseCase> fromHistorySelectionUseCaseProvider;

  private final Provider<VerificationChangedPhoneSimUseCase> changedPhoneSimUseCaseProvider;

  private final Provider<GetAgentInformationUseCase> agentInformationUseCaseProvider;

  private final Provider<TicketsCsScreensTracker> screensTrackerProvider;

  private final Provider<TicketsCsEventsTracker> eventsTrackerProvider;

  /**
   * Only stores the references and calls no provider, so building the factory does not touch the
   * dependency graph.
   */
  public TicketsCsMissingContractsViewModel_Factory(
      Provider<GetContractHistoryUseCase> contractHistoryUseCaseProvider,
      Provider<TicketsInvalidAuthTokenHelper> authTokenHelperProvider,
      Provider<TicketsPurchasesResultToUiModelConverter> purchasesConverterProvider,
      Provider<VerificationFromHistorySelectionUseCase> fromHistorySelectionUseCaseProvider,
      Provider<VerificationChangedPhoneSimUseCase> changedPhoneSimUseCaseProvider,
      Provider<GetAgentInformationUseCase> agentInformationUseCaseProvider,
      Provider<TicketsCsScreensTracker> screensTrackerProvider,
      Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
    this.contractHistoryUseCaseProvider = contractHistoryUseCaseProvider;
    this.authTokenHelperProvider = authTokenHelperProvider;
    this.purchasesConverterProvider = purchasesConverterProvider;
    this.fromHistorySelectionUseCaseProvider = fromHistorySelectionUseCaseProvider;
    this.changedPhoneSimUseCaseProvider = changedPhoneSimUseCaseProvider;
    this.agentInformationUseCaseProvider = agentInformationUseCaseProvider;
    this.screensTrackerProvider = screensTrackerProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
  }

  @Override
  public TicketsCsMissingContractsViewModel get() {
    // Arguments follow newInstance's parameter order, which matches the view model constructor.
    // All eight types differ, so swapping two of them would fail to compile rather than pass the
    // wrong object.
    return newInstance(contractHistoryUseCaseProvider.get(), authTokenHelperProvider.get(), purchasesConverterProvider.get(), fromHistorySelectionUseCaseProvider.get(), changedPhoneSimUseCaseProvider.get(), agentInformationUseCaseProvider.get(), screensTrackerProvider.get(), eventsTrackerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, returning a new factory for each
   * call rather than a shared one.
   */
  public static TicketsCsMissingContractsViewModel_Factory create(
      Provider<GetContractHistoryUseCase> contractHistoryUseCaseProvider,
      Provider<TicketsInvalidAuthTokenHelper> authTokenHelperProvider,
      Provider<TicketsPurchasesResultToUiModelConverter> purchasesConverterProvider,
      Provider<VerificationFromHistorySelectionUseCase> fromHistorySelectionUseCaseProvider,
      Provider<VerificationChangedPhoneSimUseCase> changedPhoneSimUseCaseProvider,
      Provider<GetAgentInformationUseCase> agentInformationUseCaseProvider,
      Provider<TicketsCsScreensTracker> screensTrackerProvider,
      Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
    return new TicketsCsMissingContractsViewModel_Factory(contractHistoryUseCaseProvider, authTokenHelperProvider, purchasesConverterProvider, fromHistorySelectionUseCaseProvider, changedPhoneSimUseCaseProvider, agentInformationUseCaseProvider, screensTrackerProvider, eventsTrackerProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, without any
   * provider. get() goes through this method, so any change to the constructor signature must also
   * be made here.
   */
  public static TicketsCsMissingContractsViewModel newInstance(
      GetContractHistoryUseCase contractHistoryUseCase,
      TicketsInvalidAuthTokenHelper authTokenHelper,
      TicketsPurchasesResultToUiModelConverter purchasesConverter,
      VerificationFromHistorySelectionUseCase fromHistorySelectionUseCase,
      VerificationChangedPhoneSimUseCase changedPhoneSimUseCase,
      GetAgentInformationUseCase agentInformationUseCase, TicketsCsScreensTracker screensTracker,
      TicketsCsEventsTracker eventsTracker) {
    return new TicketsCsMissingContractsViewModel(contractHistoryUseCase, authTokenHelper, purchasesConverter, fromHistorySelectionUseCase, changedPhoneSimUseCase, agentInformationUseCase, screensTracker, eventsTracker);
  }
}
