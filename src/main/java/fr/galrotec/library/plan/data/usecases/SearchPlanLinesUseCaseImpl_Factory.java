/*
 * Supplies SearchPlanLinesUseCaseImpl objects to Dagger, wired from a lines-with-plan repository
 * and a coroutine context provider. create only records the providers; get reads each one and
 * passes the values to newInstance, the single caller of the constructor.
 */
package fr.galrotec.library.plan.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class SearchPlanLinesUseCaseImpl_Factory implements Factory<SearchPlanLinesUseCaseImpl> {
  // Comes before the context provider because the use case constructor takes the repository first.
  private final Provider<LinesWithPlanRepository> linesWithPlanRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Private; instances exist only through create, and nothing is resolved during construction.
  private SearchPlanLinesUseCaseImpl_Factory(
      Provider<LinesWithPlanRepository> linesWithPlanRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.linesWithPlanRepositoryProvider = linesWithPlanRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // Reads the repository provider, then the context provider, and returns a newly built use case
  // every time.
  @Override
  public SearchPlanLinesUseCaseImpl get() {
    return newInstance(linesWithPlanRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static SearchPlanLinesUseCaseImpl_Factory create(
      Provider<LinesWithPlanRepository> linesWithPlanRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new SearchPlanLinesUseCaseImpl_Factory(linesWithPlanRepositoryProvider, coroutineContextProvider);
  }

  // Builds the use case from given values without touching any provider, keeping the
  // repository-then-context order of the constructor.
  public static SearchPlanLinesUseCaseImpl newInstance(
      LinesWithPlanRepository linesWithPlanRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new SearchPlanLinesUseCaseImpl(linesWithPlanRepository, coroutineContextProvider);
  }
}
