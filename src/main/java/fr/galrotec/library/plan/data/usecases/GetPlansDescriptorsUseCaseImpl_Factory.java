/*
 * Creates GetPlansDescriptorsUseCaseImpl objects for Dagger from a coroutine context provider and
 * a plan repository. create keeps the two providers; get resolves both and hands them to
 * newInstance, which calls the constructor.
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
public final class GetPlansDescriptorsUseCaseImpl_Factory implements Factory<GetPlansDescriptorsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<PlanRepository> planRepositoryProvider;

  // Private so the factory is built only via create; the providers are stored, not called.
  private GetPlansDescriptorsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PlanRepository> planRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.planRepositoryProvider = planRepositoryProvider;
  }

  // Resolves both providers on each call and returns a distinct use case, caching nothing between
  // calls.
  @Override
  public GetPlansDescriptorsUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), planRepositoryProvider.get());
  }

  public static GetPlansDescriptorsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PlanRepository> planRepositoryProvider) {
    return new GetPlansDescriptorsUseCaseImpl_Factory(coroutineContextProvider, planRepositoryProvider);
  }

  // Direct construction from ready values, coroutine context provider first then plan repository,
  // as the constructor takes them.
  public static GetPlansDescriptorsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, PlanRepository planRepository) {
    return new GetPlansDescriptorsUseCaseImpl(coroutineContextProvider, planRepository);
  }
}
