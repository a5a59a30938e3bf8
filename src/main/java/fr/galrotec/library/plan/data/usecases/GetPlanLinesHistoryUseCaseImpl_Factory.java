/*
 * Builds GetPlanLinesHistoryUseCaseImpl objects for Dagger from three providers: a coroutine
 * context provider, a repository of lines with plans, and a repository of last selected lines.
 * create stores all three without reading them. get resolves them in field order and passes the
 * values to newInstance, the single place the use case constructor is called, so a change to that
 * constructor's parameters has to be mirrored in newInstance, get and create together.
 */
package fr.galrotec.library.plan.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository;
import fr.galrotec.domain.lines.repositories.LinesWithPlanRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetPlanLinesHistoryUseCaseImpl_Factory implements Factory<GetPlanLinesHistoryUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Both repository providers stay unresolved until get, as does the context provider above.
  private final Provider<LinesWithPlanRepository> linesWithPlanRepositoryProvider;

  private final Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider;

  // Private, reached only through create; assigning the three providers makes no lookup.
  private GetPlanLinesHistoryUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LinesWithPlanRepository> linesWithPlanRepositoryProvider,
      Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.linesWithPlanRepositoryProvider = linesWithPlanRepositoryProvider;
    this.lastSelectedLinesRepositoryProvider = lastSelectedLinesRepositoryProvider;
  }

  // Resolves the three providers in argument order, context first and last-selected-lines
  // repository last, and returns a new use case on each call.
  @Override
  public GetPlanLinesHistoryUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), linesWithPlanRepositoryProvider.get(), lastSelectedLinesRepositoryProvider.get());
  }

  public static GetPlanLinesHistoryUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LinesWithPlanRepository> linesWithPlanRepositoryProvider,
      Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider) {
    return new GetPlanLinesHistoryUseCaseImpl_Factory(coroutineContextProvider, linesWithPlanRepositoryProvider, lastSelectedLinesRepositoryProvider);
  }

  // Builds the use case from three ready values; the two repository parameters have distinct
  // types, so swapping them would not compile.
  public static GetPlanLinesHistoryUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      LinesWithPlanRepository linesWithPlanRepository,
      LastSelectedLinesRepository lastSelectedLinesRepository) {
    return new GetPlanLinesHistoryUseCaseImpl(coroutineContextProvider, linesWithPlanRepository, lastSelectedLinesRepository);
  }
}
