/*
 * Creates GetLinePlanFileUseCaseImpl objects for Dagger from a coroutine context provider and a
 * line plan repository provider. create captures both providers, and each get reads them and
 * passes the results to newInstance, which invokes the constructor.
 */
package fr.galrotec.library.plan.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.plan.repositories.LinePlanRepository;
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
public final class GetLinePlanFileUseCaseImpl_Factory implements Factory<GetLinePlanFileUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<LinePlanRepository> linePlanRepositoryProvider;

  // Private constructor; only create builds the factory, and no provider is read at this point.
  private GetLinePlanFileUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LinePlanRepository> linePlanRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.linePlanRepositoryProvider = linePlanRepositoryProvider;
  }

  // Each call fetches the coroutine context provider first, then the repository, and returns a new
  // use case, so no instance is cached here.
  @Override
  public GetLinePlanFileUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), linePlanRepositoryProvider.get());
  }

  public static GetLinePlanFileUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LinePlanRepository> linePlanRepositoryProvider) {
    return new GetLinePlanFileUseCaseImpl_Factory(coroutineContextProvider, linePlanRepositoryProvider);
  }

  // Constructs the use case from already obtained values, with the coroutine context provider
  // first as the constructor expects.
  public static GetLinePlanFileUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      LinePlanRepository linePlanRepository) {
    return new GetLinePlanFileUseCaseImpl(coroutineContextProvider, linePlanRepository);
  }
}
