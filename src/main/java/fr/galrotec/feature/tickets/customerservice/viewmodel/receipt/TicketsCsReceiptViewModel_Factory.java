/*
 * Creates TicketsCsReceiptViewModel instances for the dependency graph. create stores a provider
 * of GetCsDematReceiptCategoryUseCase, and each get asks that provider for a use case and passes
 * it to newInstance. Every call therefore yields a new view model, while whether the use case is
 * shared depends on how the provider is scoped.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.receipt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematReceiptCategoryUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsReceiptViewModel_Factory implements Factory<TicketsCsReceiptViewModel> {
  private final Provider<GetCsDematReceiptCategoryUseCase> getCsDematReceiptCategoryUseCaseProvider;

  private TicketsCsReceiptViewModel_Factory(
      Provider<GetCsDematReceiptCategoryUseCase> getCsDematReceiptCategoryUseCaseProvider) {
    this.getCsDematReceiptCategoryUseCaseProvider = getCsDematReceiptCategoryUseCaseProvider;
  }

  @Override
  public TicketsCsReceiptViewModel get() {
    // The use case is fetched here, when a view model is created, not when the factory is built.
    return newInstance(getCsDematReceiptCategoryUseCaseProvider.get());
  }

  public static TicketsCsReceiptViewModel_Factory create(
      Provider<GetCsDematReceiptCategoryUseCase> getCsDematReceiptCategoryUseCaseProvider) {
    return new TicketsCsReceiptViewModel_Factory(getCsDematReceiptCategoryUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the use case build the view model without going through a
   * provider.
   */
  public static TicketsCsReceiptViewModel newInstance(
      GetCsDematReceiptCategoryUseCase getCsDematReceiptCategoryUseCase) {
    return new TicketsCsReceiptViewModel(getCsDematReceiptCategoryUseCase);
  }
}
