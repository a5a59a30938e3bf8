/*
 * Supplies GetPlanFileUseCaseImpl objects to Dagger, built from a coroutine context provider and a
 * plan repository. create records both providers; get reads them and forwards the values to
 * newInstance, which runs the constructor.
 */
package fr.galrotec.library.plan.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.plan.repositories.PlanRepository;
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
public final class GetPlanFileUseCaseImpl_Factory implements Factory<GetPlanFileUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<PlanRepository> planRepositoryProvider;

  // Private, so instances come only from create; no provider is called here.
  private GetPlanFileUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PlanRepository> planRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.planRepositoryProvider = planRepositoryProvider;
  }

  // Every call performs two provider lookups and yields a separate use case object, with nothing
  // kept between calls.
  @Override
  public GetPlanFileUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), planRepositoryProvider.get());
  }

  public static GetPlanFileUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PlanRepository> planRepositoryProvider) {
    return new GetPlanFileUseCaseImpl_Factory(coroutineContextProvider, planRepositoryProvider);
  }

  // Direct construction from ready values; the context provider comes first, matching the
  // constructor.
  public static GetPlanFileUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      PlanRepository planRepository) {
    return new GetPlanFileUseCaseImpl(coroutineContextProvider, planRepository);
  }
}
