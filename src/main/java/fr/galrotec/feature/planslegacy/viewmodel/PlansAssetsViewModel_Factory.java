/*
 * Supplies PlansAssetsViewModel instances from two providers, one for the local asset plan use
 * case and one for the plan file use case. get() reads each provider once, in constructor order,
 * and passes the values to newInstance, which calls the view model constructor. The private
 * constructor leaves create() as the way to build a factory.
 */
package fr.galrotec.feature.planslegacy.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanFileUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlansAssetsViewModel_Factory implements Factory<PlansAssetsViewModel> {
  private final Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider;

  private final Provider<GetPlanFileUseCase> planFileUseCaseProvider;

  private PlansAssetsViewModel_Factory(
      Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider,
      Provider<GetPlanFileUseCase> planFileUseCaseProvider) {
    this.localAssetPlanUseCaseProvider = localAssetPlanUseCaseProvider;
    this.planFileUseCaseProvider = planFileUseCaseProvider;
  }

  @Override
  public PlansAssetsViewModel get() {
    // Each call yields a new view model, and no instance is kept between calls.
    return newInstance(localAssetPlanUseCaseProvider.get(), planFileUseCaseProvider.get());
  }

  public static PlansAssetsViewModel_Factory create(
      Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider,
      Provider<GetPlanFileUseCase> planFileUseCaseProvider) {
    return new PlansAssetsViewModel_Factory(localAssetPlanUseCaseProvider, planFileUseCaseProvider);
  }

  /**
   * Parameters follow the view model constructor's order, so a change to that constructor must be
   * repeated here, in get() and in create().
   */
  public static PlansAssetsViewModel newInstance(
      GetLocalAssetPlanUseCase getLocalAssetPlanUseCase,
      GetPlanFileUseCase getPlanFileUseCase) {
    return new PlansAssetsViewModel(getLocalAssetPlanUseCase, getPlanFileUseCase);
  }
}
