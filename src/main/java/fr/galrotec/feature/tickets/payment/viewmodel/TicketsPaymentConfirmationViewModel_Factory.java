/*
 * Builds TicketsPaymentConfirmationViewModel instances for Dagger from seven providers: a
 * TicketsConfirmPaymentUseCase, an AppAuthLoginUseCase, a GetCurrentSourceTypeUseCase and four
 * tracker types. create wraps the providers in a factory, get resolves each one and forwards the
 * values to newInstance, and newInstance calls the constructor. All three use one fixed argument
 * order. A change to the view model constructor therefore needs the fields, both parameter lists,
 * get and newInstance updated together.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.payment.TicketsConfirmPaymentUseCase;
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker;
import fr.galrotec.feature.tickets.payment.tracker.TicketsPaymentTracker;
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker;
import fr.galrotec.feature.tickets.writecontract.tracker.WriteContractTracker;

/**
 * The empty scope metadata fits get returning a new view model on each call. IdfmAppAuth is the
 * qualifier carried by one of the dependencies.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsPaymentConfirmationViewModel_Factory implements Factory<TicketsPaymentConfirmationViewModel> {
  /**
   * Kept as providers so no dependency is resolved until get runs.
   */
  private final Provider<TicketsConfirmPaymentUseCase> confirmPaymentUseCaseProvider;

  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider;

  private final Provider<TicketsPaymentTracker> paymentTrackerProvider;

  private final Provider<TicketsPurchaseTracker> purchaseTrackerProvider;

  private final Provider<WriteContractTracker> writeContractTrackerProvider;

  /**
   * Private; instances come only from create.
   */
  private TicketsPaymentConfirmationViewModel_Factory(
      Provider<TicketsConfirmPaymentUseCase> confirmPaymentUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider,
      Provider<TicketsPaymentTracker> paymentTrackerProvider,
      Provider<TicketsPurchaseTracker> purchaseTrackerProvider,
      Provider<WriteContractTracker> writeContractTrackerProvider) {
    this.confirmPaymentUseCaseProvider = confirmPaymentUseCaseProvider;
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.batchEcomTrackerProvider = batchEcomTrackerProvider;
    this.paymentTrackerProvider = paymentTrackerProvider;
    this.purchaseTrackerProvider = purchaseTrackerProvider;
    this.writeContractTrackerProvider = writeContractTrackerProvider;
  }

  @Override
  public TicketsPaymentConfirmationViewModel get() {
    // Resolves the seven providers once each, left to right, before the constructor runs. If one
    // throws, the later providers are not asked and no view model is made.
    return newInstance(confirmPaymentUseCaseProvider.get(), appAuthLoginUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), batchEcomTrackerProvider.get(), paymentTrackerProvider.get(), purchaseTrackerProvider.get(), writeContractTrackerProvider.get());
  }

  /**
   * Returns a new factory on every call without caching it.
   */
  public static TicketsPaymentConfirmationViewModel_Factory create(
      Provider<TicketsConfirmPaymentUseCase> confirmPaymentUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider,
      Provider<TicketsPaymentTracker> paymentTrackerProvider,
      Provider<TicketsPurchaseTracker> purchaseTrackerProvider,
      Provider<WriteContractTracker> writeContractTrackerProvider) {
    return new TicketsPaymentConfirmationViewModel_Factory(confirmPaymentUseCaseProvider, appAuthLoginUseCaseProvider, getCurrentSourceTypeUseCaseProvider, batchEcomTrackerProvider, paymentTrackerProvider, purchaseTrackerProvider, writeContractTrackerProvider);
  }

  /**
   * Forwards its arguments to the constructor unchanged, with no null checks of its own. All seven
   * parameter types differ, so swapping two arguments fails to compile instead of mixing them up.
   */
  public static TicketsPaymentConfirmationViewModel newInstance(
      TicketsConfirmPaymentUseCase confirmPaymentUseCase, AppAuthLoginUseCase appAuthLoginUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      TicketsBatchEcomTracker batchEcomTracker, TicketsPaymentTracker paymentTracker,
      TicketsPurchaseTracker purchaseTracker, WriteContractTracker writeContractTracker) {
    return new TicketsPaymentConfirmationViewModel(confirmPaymentUseCase, appAuthLoginUseCase, getCurrentSourceTypeUseCase, batchEcomTracker, paymentTracker, purchaseTracker, writeContractTracker);
  }
}
