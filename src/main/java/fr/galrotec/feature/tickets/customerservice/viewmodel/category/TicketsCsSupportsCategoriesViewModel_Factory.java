/*
 * Builds the supports-categories ViewModel, pulling its use case from a provider on each request,
 * so every get call makes a new ViewModel.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.customerservice.GetCsSupportCategoryUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsSupportsCategoriesViewModel_Factory implements Factory<TicketsCsSupportsCategoriesViewModel> {
  private final Provider<GetCsSupportCategoryUseCase> useCaseProvider;

  private TicketsCsSupportsCategoriesViewModel_Factory(
      Provider<GetCsSupportCategoryUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public TicketsCsSupportsCategoriesViewModel get() {
    // The provider is called every time; whether the use case is shared or fresh depends on how
    // that provider is bound.
    return newInstance(useCaseProvider.get());
  }

  public static TicketsCsSupportsCategoriesViewModel_Factory create(
      Provider<GetCsSupportCategoryUseCase> useCaseProvider) {
    // No caching here: each create call wraps the given provider in a new factory.
    return new TicketsCsSupportsCategoriesViewModel_Factory(useCaseProvider);
  }

  /**
   * Static entry that bypasses the provider, for callers that already hold a use case.
   */
  public static TicketsCsSupportsCategoriesViewModel newInstance(
      GetCsSupportCategoryUseCase useCase) {
    return new TicketsCsSupportsCategoriesViewModel(useCase);
  }
}
