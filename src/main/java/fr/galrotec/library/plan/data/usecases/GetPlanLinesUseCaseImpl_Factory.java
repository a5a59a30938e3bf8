/*
 * Produces GetPlanLinesUseCaseImpl objects for Dagger from a lines-with-plan repository provider
 * and a coroutine context provider. create saves both, and get reads them and passes the values to
 * newInstance, which calls the constructor.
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
public final class GetPlanLinesUseCaseImpl_Factory implements Factory<GetPlanLinesUseCaseImpl> {
  // Listed before the context provider here, unlike most sibling factories, because the
  // constructor takes the repository first.
  private final Provider<LinesWithPlanRepository> linesWithPlanRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Private; create alone builds the factory, and no provider is read yet.
  private GetPlanLinesUseCaseImpl_Factory(
      Provider<LinesWithPlanRepository> linesWithPlanRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.linesWithPlanRepositoryProvider = linesWithPlanRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // Asks the repository provider first, then the context provider, and returns a new use case on
  // every call.
  @Override
  public GetPlanLinesUseCaseImpl get() {
    return newInstance(linesWithPlanRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static GetPlanLinesUseCaseImpl_Factory create(
      Provider<LinesWithPlanRepository> linesWithPlanRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetPlanLinesUseCaseImpl_Factory(linesWithPlanRepositoryProvider, coroutineContextProvider);
  }

  // Constructs the use case from ready values in constructor order, repository before coroutine
  // context provider.
  public static GetPlanLinesUseCaseImpl newInstance(
      LinesWithPlanRepository linesWithPlanRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetPlanLinesUseCaseImpl(linesWithPlanRepository, coroutineContextProvider);
  }
}
