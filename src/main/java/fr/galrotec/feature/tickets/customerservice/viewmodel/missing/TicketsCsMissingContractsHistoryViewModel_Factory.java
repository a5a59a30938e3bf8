/*
 * Builds TicketsCsMissingContractsHistoryViewModel for the Dagger graph. The factory holds one
 * Provider per constructor argument and resolves all of them each time an instance is requested.
 * create wraps the six providers into a factory. get asks each provider for a value and passes the
 * values to newInstance, which calls the view model constructor directly. The providers are the
 * only state, so every get call builds a new view model, while each dependency is fresh or shared
 * according to its own provider's scope.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetContractHistoryUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationFromHistorySelectionUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker;

/**
 * The qualifier metadata records that the Context argument is bound under the Hilt
 * ApplicationContext qualifier, so the graph supplies that qualified Context and not an
 * unqualified one.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TicketsCsMissingContractsHistoryViewModel_Factory implements Factory<TicketsCsMissingContractsHistoryViewModel> {
  /**
   * Each provider field is final and set once in the constructor. The six fields line up one for
   * one with the view model's constructor parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetContractHistoryUseCase> contractHistoryUseCaseProvider;

  private final Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider;

  private final Provider<VerificationFromHistorySelectionUseCase> verificationFromHistorySelectionUseCaseProvider;

  private final Provider<TicketsCsScreensTracker> screensTrackerProvider;

  private final Provider<TicketsCsEventsTracker> eventsTrackerProvider;

  /**
   * The constructor is private, so instances come only from create, which passes the providers
   * through in the same order.
   */
  private TicketsCsMissingContractsHistoryViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<GetContractHistoryUseCase> contractHistoryUseCaseProvider,
      Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider,
      Provider<VerificationFromHistorySelectionUseCase> verificationFromHistorySelectionUseCaseProvider,
      Provider<TicketsCsScreensTracker> screensTrackerProvider,
      Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
    this.contextProvider = contextProvider;
    this.contractHistoryUseCaseProvider = contractHistoryUseCaseProvider;
    this.invalidAuthTokenHelperProvider = invalidAuthTokenHelperProvider;
    this.verificationFromHistorySelectionUseCaseProvider = verificationFromHistorySelectionUseCaseProvider;
    this.screensTrackerProvider = screensTrackerProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
  }

  @Override
  public TicketsCsMissingContractsHistoryViewModel get() {
    // Providers are resolved left to right, matching the constructor's parameter order. If any
    // provider throws, the exception propagates and no view model is built.
    return newInstance(contextProvider.get(), contractHistoryUseCaseProvider.get(), invalidAuthTokenHelperProvider.get(), verificationFromHistorySelectionUseCaseProvider.get(), screensTrackerProvider.get(), eventsTrackerProvider.get());
  }

  /**
   * This is the static entry point the graph uses. It checks no provider for null, so a null
   * provider only fails later, when get calls it.
   */
  public static TicketsCsMissingContractsHistoryViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<GetContractHistoryUseCase> contractHistoryUseCaseProvider,
      Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider,
      Provider<VerificationFromHistorySelectionUseCase> verificationFromHistorySelectionUseCaseProvider,
      Provider<TicketsCsScreensTracker> screensTrackerProvider,
      Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
    return new TicketsCsMissingContractsHistoryViewModel_Factory(contextProvider, contractHistoryUseCaseProvider, invalidAuthTokenHelperProvider, verificationFromHistorySelectionUseCaseProvider, screensTrackerProvider, eventsTrackerProvider);
  }

  /**
   * Takes already-resolved dependencies and forwards them unchanged to the constructor. Callers
   * that hold instances can use it to skip the providers.
   */
  public static TicketsCsMissingContractsHistoryViewModel newInstance(Context context,
      GetContractHistoryUseCase contractHistoryUseCase,
      TicketsInvalidAuthTokenHelper invalidAuthTokenHelper,
      VerificationFromHistorySelectionUseCase verificationFromHistorySelectionUseCase,
      TicketsCsScreensTracker screensTracker, TicketsCsEventsTracker eventsTracker) {
    return new TicketsCsMissingContractsHistoryViewModel(context, contractHistoryUseCase, invalidAuthTokenHelper, verificationFromHistorySelectionUseCase, screensTracker, eventsTracker);
  }
}
