/*
 * Supplies LinePlanViewModel instances from seven providers: the application, the app config, four
 * plan use cases and the plans tracker. get() reads each provider once, in constructor order, and
 * forwards the values to newInstance, which calls the view model constructor. create() is the only
 * route to a factory because the constructor is private. newInstance serves callers that already
 * hold every dependency.
 */
package fr.galrotec.feature.planslegacy.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.plan.usecases.GetLinePlanFileUseCase;
import fr.galrotec.domain.plan.usecases.GetLinePlansDescriptorsUseCase;
import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanFileUseCase;
import fr.galrotec.feature.planslegacy.tracker.PlansTracker;
import fr.galrotec.library.core.android.AppConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinePlanViewModel_Factory implements Factory<LinePlanViewModel> {
  /**
   * Each field holds a Provider rather than a value, so dependencies are resolved when get() runs,
   * not when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> configProvider;

  private final Provider<GetLinePlanFileUseCase> linePlanFileUseCaseProvider;

  private final Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider;

  private final Provider<GetLinePlansDescriptorsUseCase> linePlansDescriptorsUseCaseProvider;

  /**
   * GetPlanFileUseCase is a separate type from GetLinePlanFileUseCase above, and each gets its own
   * provider.
   */
  private final Provider<GetPlanFileUseCase> planFileUseCaseProvider;

  private final Provider<PlansTracker> trackerProvider;

  private LinePlanViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppConfig> configProvider,
      Provider<GetLinePlanFileUseCase> linePlanFileUseCaseProvider,
      Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider,
      Provider<GetLinePlansDescriptorsUseCase> linePlansDescriptorsUseCaseProvider,
      Provider<GetPlanFileUseCase> planFileUseCaseProvider, Provider<PlansTracker> trackerProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.linePlanFileUseCaseProvider = linePlanFileUseCaseProvider;
    this.localAssetPlanUseCaseProvider = localAssetPlanUseCaseProvider;
    this.linePlansDescriptorsUseCaseProvider = linePlansDescriptorsUseCaseProvider;
    this.planFileUseCaseProvider = planFileUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LinePlanViewModel get() {
    // Every call builds a new LinePlanViewModel from freshly requested dependencies, and this
    // factory keeps no instance between calls.
    return newInstance(applicationProvider.get(), configProvider.get(), linePlanFileUseCaseProvider.get(), localAssetPlanUseCaseProvider.get(), linePlansDescriptorsUseCaseProvider.get(), planFileUseCaseProvider.get(), trackerProvider.get());
  }

  public static LinePlanViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppConfig> configProvider,
      Provider<GetLinePlanFileUseCase> linePlanFileUseCaseProvider,
      Provider<GetLocalAssetPlanUseCase> localAssetPlanUseCaseProvider,
      Provider<GetLinePlansDescriptorsUseCase> linePlansDescriptorsUseCaseProvider,
      Provider<GetPlanFileUseCase> planFileUseCaseProvider, Provider<PlansTracker> trackerProvider) {
    return new LinePlanViewModel_Factory(applicationProvider, configProvider, linePlanFileUseCaseProvider, localAssetPlanUseCaseProvider, linePlansDescriptorsUseCaseProvider, planFileUseCaseProvider, trackerProvider);
  }

  /**
   * Argument order must match the LinePlanViewModel constructor. Because all seven parameter types
   * differ, a mismatch fails to compile rather than swapping values. Changing that constructor
   * means updating the fields, the private constructor, create(), get() and this method together.
   */
  public static LinePlanViewModel newInstance(Application application, AppConfig config,
      GetLinePlanFileUseCase getLinePlanFileUseCase,
      GetLocalAssetPlanUseCase getLocalAssetPlanUseCase,
      GetLinePlansDescriptorsUseCase getLinePlansDescriptorsUseCase,
      GetPlanFileUseCase getPlanFileUseCase, PlansTracker plansTracker) {
    return new LinePlanViewModel(application, config, getLinePlanFileUseCase, getLocalAssetPlanUseCase, getLinePlansDescriptorsUseCase, getPlanFileUseCase, plansTracker);
  }
}
