/*
 * Builds TicketsCsPassCategoriesViewModel for Dagger from two dependencies: a
 * GetCsPassCategoryUseCase and the customer-service helper. create() stores a provider for each in
 * a new factory, and get() resolves both and passes them to newInstance, which calls the view
 * model constructor. The order of the fields, the constructor parameters and the newInstance
 * arguments must match the view model constructor.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.customerservice.GetCsPassCategoryUseCase;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsPassCategoriesViewModel_Factory implements Factory<TicketsCsPassCategoriesViewModel> {
  private final Provider<GetCsPassCategoryUseCase> getCsPassCategoryUseCaseProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private TicketsCsPassCategoriesViewModel_Factory(
      Provider<GetCsPassCategoryUseCase> getCsPassCategoryUseCaseProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.getCsPassCategoryUseCaseProvider = getCsPassCategoryUseCaseProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  @Override
  public TicketsCsPassCategoriesViewModel get() {
    // Resolves the use case first and the helper second, once per call. A new view model is built
    // every time, and no instance is cached here.
    return newInstance(getCsPassCategoryUseCaseProvider.get(), ticketsCsHelperProvider.get());
  }

  public static TicketsCsPassCategoriesViewModel_Factory create(
      Provider<GetCsPassCategoryUseCase> getCsPassCategoryUseCaseProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsPassCategoriesViewModel_Factory(getCsPassCategoryUseCaseProvider, ticketsCsHelperProvider);
  }

  public static TicketsCsPassCategoriesViewModel newInstance(
      GetCsPassCategoryUseCase getCsPassCategoryUseCase, TicketsCsHelper ticketsCsHelper) {
    return new TicketsCsPassCategoriesViewModel(getCsPassCategoryUseCase, ticketsCsHelper);
  }
}
