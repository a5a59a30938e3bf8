/*
 * Builds TicketingReadCardPendingOpViewModel from a single GetPendingOperationUseCase Provider.
 * create or the constructor only stores the Provider, and get() resolves it and calls newInstance.
 */
package fr.galrotec.feature.tickets.readcard.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketingReadCardPendingOpViewModel_Factory implements Factory<TicketingReadCardPendingOpViewModel> {
  /**
   * The Provider is read only in get(), so the use case is not resolved until a ViewModel is
   * requested.
   */
  private final Provider<GetPendingOperationUseCase> pendingOperationUseCaseProvider;

  public TicketingReadCardPendingOpViewModel_Factory(
      Provider<GetPendingOperationUseCase> pendingOperationUseCaseProvider) {
    this.pendingOperationUseCaseProvider = pendingOperationUseCaseProvider;
  }

  @Override
  public TicketingReadCardPendingOpViewModel get() {
    // Each call resolves the Provider again, so whether ViewModels share one use case depends on
    // that binding's scope.
    return newInstance(pendingOperationUseCaseProvider.get());
  }

  public static TicketingReadCardPendingOpViewModel_Factory create(
      Provider<GetPendingOperationUseCase> pendingOperationUseCaseProvider) {
    return new TicketingReadCardPendingOpViewModel_Factory(pendingOperationUseCaseProvider);
  }

  /**
   * Lets callers that already hold the use case build the ViewModel without a Provider.
   */
  public static TicketingReadCardPendingOpViewModel newInstance(
      GetPendingOperationUseCase pendingOperationUseCase) {
    return new TicketingReadCardPendingOpViewModel(pendingOperationUseCase);
  }
}
