/*
 * Produces GetLinePlansDescriptorsUseCaseImpl objects for Dagger, wiring in a coroutine context
 * provider and a line plan repository. The two providers are captured by create and read only
 * inside get, which hands the resolved values to newInstance to call the constructor.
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
public final class GetLinePlansDescriptorsUseCaseImpl_Factory implements Factory<GetLinePlansDescriptorsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<LinePlanRepository> linePlanRepositoryProvider;

  // Private so the factory comes only from create; storing the providers triggers no lookup.
  private GetLinePlansDescriptorsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LinePlanRepository> linePlanRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.linePlanRepositoryProvider = linePlanRepositoryProvider;
  }

  // Resolves both providers afresh on every call and returns a new use case, so this factory never
  // reuses an earlier result.
  @Override
  public GetLinePlansDescriptorsUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), linePlanRepositoryProvider.get());
  }

  public static GetLinePlansDescriptorsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LinePlanRepository> linePlanRepositoryProvider) {
    return new GetLinePlansDescriptorsUseCaseImpl_Factory(coroutineContextProvider, linePlanRepositoryProvider);
  }

  // Bypasses the providers and builds the use case from given values in constructor order, context
  // provider then repository.
  public static GetLinePlansDescriptorsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      LinePlanRepository linePlanRepository) {
    return new GetLinePlansDescriptorsUseCaseImpl(coroutineContextProvider, linePlanRepository);
  }
}
