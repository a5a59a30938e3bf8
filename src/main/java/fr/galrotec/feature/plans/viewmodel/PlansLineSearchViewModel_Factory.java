/*
 * Dagger factory that builds PlansLineSearchViewModel from three use cases: searching plan lines,
 * reading the plan-lines history and saving the selected line. create only stores the three
 * providers. Each get call asks every provider for an instance and passes them to newInstance,
 * which calls the view model constructor. The factory caches nothing, so each get builds a new
 * view model around whatever the providers return.
 */
package fr.galrotec.feature.plans.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanLinesHistoryUseCase;
import fr.galrotec.domain.plan.usecases.SearchPlanLinesUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlansLineSearchViewModel_Factory implements Factory<PlansLineSearchViewModel> {
  private final Provider<SearchPlanLinesUseCase> searchUseCaseProvider;

  private final Provider<GetPlanLinesHistoryUseCase> historyUseCaseProvider;

  private final Provider<SaveLineSelectedUseCase> saveSelectionUseCaseProvider;

  private PlansLineSearchViewModel_Factory(Provider<SearchPlanLinesUseCase> searchUseCaseProvider,
      Provider<GetPlanLinesHistoryUseCase> historyUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveSelectionUseCaseProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.historyUseCaseProvider = historyUseCaseProvider;
    this.saveSelectionUseCaseProvider = saveSelectionUseCaseProvider;
  }

  @Override
  public PlansLineSearchViewModel get() {
    // Providers are resolved on every call in constructor-argument order; whether the use cases
    // are shared between view models depends on how those providers are scoped, not on this
    // factory.
    return newInstance(searchUseCaseProvider.get(), historyUseCaseProvider.get(), saveSelectionUseCaseProvider.get());
  }

  public static PlansLineSearchViewModel_Factory create(
      Provider<SearchPlanLinesUseCase> searchUseCaseProvider,
      Provider<GetPlanLinesHistoryUseCase> historyUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveSelectionUseCaseProvider) {
    return new PlansLineSearchViewModel_Factory(searchUseCaseProvider, historyUseCaseProvider, saveSelectionUseCaseProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold the use cases; the
   * argument order must stay the same as the view model constructor's.
   */
  public static PlansLineSearchViewModel newInstance(SearchPlanLinesUseCase searchUseCase,
      GetPlanLinesHistoryUseCase historyUseCase, SaveLineSelectedUseCase saveSelectionUseCase) {
    return new PlansLineSearchViewModel(searchUseCase, historyUseCase, saveSelectionUseCase);
  }
}
