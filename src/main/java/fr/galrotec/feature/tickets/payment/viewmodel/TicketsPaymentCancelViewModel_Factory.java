/*
 * Builds TicketsPaymentCancelViewModel instances for Dagger from two providers. create wraps them,
 * get resolves each once and passes the values to newInstance, and newInstance calls the
 * constructor in the same parameter order.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.domain.tickets.usecases.payment.TicketsCancelPaymentUseCase;

/**
 * The qualifier metadata names IdfmAppAuth as the qualifier carried by one of the two
 * dependencies.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsPaymentCancelViewModel_Factory implements Factory<TicketsPaymentCancelViewModel> {
  private final Provider<TicketsCancelPaymentUseCase> cancelPaymentUseCaseProvider;

  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  private TicketsPaymentCancelViewModel_Factory(
      Provider<TicketsCancelPaymentUseCase> cancelPaymentUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider) {
    this.cancelPaymentUseCaseProvider = cancelPaymentUseCaseProvider;
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
  }

  @Override
  public TicketsPaymentCancelViewModel get() {
    // Resolves the cancel use case before the login use case and returns a new view model on each
    // call.
    return newInstance(cancelPaymentUseCaseProvider.get(), appAuthLoginUseCaseProvider.get());
  }

  public static TicketsPaymentCancelViewModel_Factory create(
      Provider<TicketsCancelPaymentUseCase> cancelPaymentUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider) {
    // Each call makes a separate factory.
    return new TicketsPaymentCancelViewModel_Factory(cancelPaymentUseCaseProvider, appAuthLoginUseCaseProvider);
  }

  public static TicketsPaymentCancelViewModel newInstance(
      TicketsCancelPaymentUseCase cancelPaymentUseCase, AppAuthLoginUseCase appAuthLoginUseCase) {
    // No argument checks here; the values reach the constructor unchanged.
    return new TicketsPaymentCancelViewModel(cancelPaymentUseCase, appAuthLoginUseCase);
  }
}
