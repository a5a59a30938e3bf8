/*
 * Builds a TicketsReadCardPendingOpViewModel from a single pending-operation use case: create
 * wraps its provider, get reads the provider and passes the value to newInstance, and newInstance
 * calls the constructor directly.
 */
package fr.galrotec.feature.tickets.readcard.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsReadCardPendingOpViewModel_Factory implements Factory<TicketsReadCardPendingOpViewModel> {
  private final Provider<GetPendingOperationUseCase> pendingOpUseCaseProvider;

  private TicketsReadCardPendingOpViewModel_Factory(
      Provider<GetPendingOperationUseCase> pendingOpUseCaseProvider) {
    this.pendingOpUseCaseProvider = pendingOpUseCaseProvider;
  }

  @Override
  public TicketsReadCardPendingOpViewModel get() {
    // Queries the provider again on every call and always returns a new view model, so whether the
    // use case is shared follows the provider's scope.
    return newInstance(pendingOpUseCaseProvider.get());
  }

  public static TicketsReadCardPendingOpViewModel_Factory create(
      Provider<GetPendingOperationUseCase> pendingOpUseCaseProvider) {
    return new TicketsReadCardPendingOpViewModel_Factory(pendingOpUseCaseProvider);
  }

  public static TicketsReadCardPendingOpViewModel newInstance(
      GetPendingOperationUseCase pendingOpUseCase) {
    return new TicketsReadCardPendingOpViewModel(pendingOpUseCase);
  }
}
