/*
 * Builds PlansLinesViewModel instances for Dagger by taking one dependency from each of five
 * providers and passing them to the view model's constructor. The providers are handed over once
 * through create and kept in final fields. Each get call asks every provider again, so whether the
 * dependencies are shared or fresh depends on how those providers are scoped elsewhere.
 * newInstance is the static path for dependencies that are already resolved, and it skips the
 * providers entirely.
 */
package fr.galrotec.feature.planslegacy.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanLinesUseCase;
import fr.galrotec.domain.plan.usecases.GetPlansDescriptorsUseCase;
import fr.galrotec.feature.planslegacy.tracker.PlansTracker;
import fr.galrotec.feature.planslegacy.ui.mapper.LinesToGroupPlanLineUiModelConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlansLinesViewModel_Factory implements Factory<PlansLinesViewModel> {
  /**
   * The five provider fields mirror the view model's constructor parameters, and get reads them in
   * that same order.
   */
  private final Provider<GetPlanLinesUseCase> planLinesUseCaseProvider;

  private final Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider;

  private final Provider<GetPlansDescriptorsUseCase> plansDescriptorsUseCaseProvider;

  private final Provider<LinesToGroupPlanLineUiModelConverter> lineConverterProvider;

  private final Provider<PlansTracker> plansTrackerProvider;

  /**
   * Private, so a factory can only be obtained through create.
   */
  private PlansLinesViewModel_Factory(Provider<GetPlanLinesUseCase> planLinesUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider,
      Provider<GetPlansDescriptorsUseCase> plansDescriptorsUseCaseProvider,
      Provider<LinesToGroupPlanLineUiModelConverter> lineConverterProvider,
      Provider<PlansTracker> plansTrackerProvider) {
    this.planLinesUseCaseProvider = planLinesUseCaseProvider;
    this.saveLineSelectedUseCaseProvider = saveLineSelectedUseCaseProvider;
    this.plansDescriptorsUseCaseProvider = plansDescriptorsUseCaseProvider;
    this.lineConverterProvider = lineConverterProvider;
    this.plansTrackerProvider = plansTrackerProvider;
  }

  @Override
  public PlansLinesViewModel get() {
    // All five providers are invoked before the constructor runs, so a provider that throws stops
    // construction and no view model is created. The argument order must match newInstance's
    // parameters, which in turn follow PlansLinesViewModel's constructor.
    return newInstance(planLinesUseCaseProvider.get(), saveLineSelectedUseCaseProvider.get(), plansDescriptorsUseCaseProvider.get(), lineConverterProvider.get(), plansTrackerProvider.get());
  }

  public static PlansLinesViewModel_Factory create(
      Provider<GetPlanLinesUseCase> planLinesUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider,
      Provider<GetPlansDescriptorsUseCase> plansDescriptorsUseCaseProvider,
      Provider<LinesToGroupPlanLineUiModelConverter> lineConverterProvider,
      Provider<PlansTracker> plansTrackerProvider) {
    // Returns a new factory on each call; nothing is cached here.
    return new PlansLinesViewModel_Factory(planLinesUseCaseProvider, saveLineSelectedUseCaseProvider, plansDescriptorsUseCaseProvider, lineConverterProvider, plansTrackerProvider);
  }

  public static PlansLinesViewModel newInstance(GetPlanLinesUseCase getPlanLinesUseCase,
      SaveLineSelectedUseCase saveLineSelectedUseCase,
      GetPlansDescriptorsUseCase getPlanDescriptorsUseCase,
      LinesToGroupPlanLineUiModelConverter converter, PlansTracker plansTracker) {
    // A plain constructor call with the given dependencies, with no null checks or extra wiring.
    return new PlansLinesViewModel(getPlanLinesUseCase, saveLineSelectedUseCase, getPlanDescriptorsUseCase, converter, plansTracker);
  }
}
