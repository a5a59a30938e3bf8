/*
 * Builds PlansAssetsViewModel instances for Dagger from two providers, one for the local asset
 * plan use case and one for the plan file use case. get() reads each provider once and hands both
 * values to newInstance, which calls the ViewModel constructor. create() wraps providers into a
 * factory. No instance is kept, so each get() returns a new ViewModel.
 */
package fr.galrotec.feature.plans.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanFileUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlansAssetsViewModel_Factory implements Factory<PlansAssetsViewModel> {
  private final Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider;

  private final Provider<GetPlanFileUseCase> planFileUseCaseProvider;

  /**
   * Only stores the providers; none is called and a null is not rejected until get() uses it.
   */
  public PlansAssetsViewModel_Factory(
      Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider,
      Provider<GetPlanFileUseCase> planFileUseCaseProvider) {
    this.localAssetPlanUseCaseProvider = localAssetPlanUseCaseProvider;
    this.planFileUseCaseProvider = planFileUseCaseProvider;
  }

  @Override
  public PlansAssetsViewModel get() {
    // The local-asset provider is read before the plan-file provider, matching newInstance's
    // parameter order.
    return newInstance(localAssetPlanUseCaseProvider.get(), planFileUseCaseProvider.get());
  }

  public static PlansAssetsViewModel_Factory create(
      Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider,
      Provider<GetPlanFileUseCase> planFileUseCaseProvider) {
    return new PlansAssetsViewModel_Factory(localAssetPlanUseCaseProvider, planFileUseCaseProvider);
  }

  /**
   * Lets callers that already hold both use cases build the ViewModel without providers.
   */
  public static PlansAssetsViewModel newInstance(GetLocalAssetPlanUseCase getLocalAssetPlanUseCase,
      GetPlanFileUseCase getPlanFileUseCase) {
    return new PlansAssetsViewModel(getLocalAssetPlanUseCase, getPlanFileUseCase);
  }
}
