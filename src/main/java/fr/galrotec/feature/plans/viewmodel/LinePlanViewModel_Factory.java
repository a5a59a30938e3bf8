/*
 * Builds LinePlanViewModel instances for Dagger. The constructor stores seven providers. get()
 * pulls one value from each provider and passes them, in a fixed order, to newInstance, which
 * calls the ViewModel constructor. create() is the static way to wrap providers into a factory.
 * newInstance serves callers that already hold the dependencies. Nothing is cached, so each get()
 * builds a new ViewModel and asks every provider again.
 */
package fr.galrotec.feature.plans.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.plan.usecases.GetLinePlanFileUseCase;
import fr.galrotec.domain.plan.usecases.GetLinePlansDescriptorsUseCase;
import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanFileUseCase;
import fr.galrotec.feature.plans.tracker.PlansTracker;
import fr.galrotec.library.core.android.AppConfig;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinePlanViewModel_Factory implements Factory<LinePlanViewModel> {
  /**
   * Holding providers rather than values means each dependency is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<GetLinePlanFileUseCase> linePlanFileUseCaseProvider;

  private final Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider;

  private final Provider<GetLinePlansDescriptorsUseCase> linePlansDescriptorsUseCaseProvider;

  private final Provider<GetPlanFileUseCase> planFileUseCaseProvider;

  private final Provider<PlansTracker> plansTrackerProvider;

  /**
   * Stores the providers without calling them; a null provider is not rejected here and would
   * throw a NullPointerException only when get() dereferences it.
   */
  public LinePlanViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<GetLinePlanFileUseCase> linePlanFileUseCaseProvider,
      Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider,
      Provider<GetLinePlansDescriptorsUseCase> linePlansDescriptorsUseCaseProvider,
      Provider<GetPlanFileUseCase> planFileUseCaseProvider,
      Provider<PlansTracker> plansTrackerProvider) {
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.linePlanFileUseCaseProvider = linePlanFileUseCaseProvider;
    this.localAssetPlanUseCaseProvider = localAssetPlanUseCaseProvider;
    this.linePlansDescriptorsUseCaseProvider = linePlansDescriptorsUseCaseProvider;
    this.planFileUseCaseProvider = planFileUseCaseProvider;
    this.plansTrackerProvider = plansTrackerProvider;
  }

  @Override
  public LinePlanViewModel get() {
    // Java evaluates these arguments left to right, so the seven providers are read in that order,
    // each exactly once per call; every parameter type is distinct, so a misordered argument fails
    // to compile.
    return newInstance(applicationProvider.get(), appConfigProvider.get(), linePlanFileUseCaseProvider.get(), localAssetPlanUseCaseProvider.get(), linePlansDescriptorsUseCaseProvider.get(), planFileUseCaseProvider.get(), plansTrackerProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same seven providers in the same order;
   * it adds no checks or caching.
   */
  public static LinePlanViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<GetLinePlanFileUseCase> linePlanFileUseCaseProvider,
      Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider,
      Provider<GetLinePlansDescriptorsUseCase> linePlansDescriptorsUseCaseProvider,
      Provider<GetPlanFileUseCase> planFileUseCaseProvider,
      Provider<PlansTracker> plansTrackerProvider) {
    return new LinePlanViewModel_Factory(applicationProvider, appConfigProvider, linePlanFileUseCaseProvider, localAssetPlanUseCaseProvider, linePlansDescriptorsUseCaseProvider, planFileUseCaseProvider, plansTrackerProvider);
  }

  /**
   * Builds the ViewModel straight from ready dependencies, with no provider lookup, so code that
   * already holds them gets the same object get() would build.
   */
  public static LinePlanViewModel newInstance(Application application, AppConfig appConfig,
      GetLinePlanFileUseCase getLinePlanFileUseCase,
      GetLocalAssetPlanUseCase getLocalAssetPlanUseCase,
      GetLinePlansDescriptorsUseCase getLinePlansDescriptorsUseCase,
      GetPlanFileUseCase getPlanFileUseCase, PlansTracker plansTracker) {
    return new LinePlanViewModel(application, appConfig, getLinePlanFileUseCase, getLocalAssetPlanUseCase, getLinePlansDescriptorsUseCase, getPlanFileUseCase, plansTracker);
  }
}
