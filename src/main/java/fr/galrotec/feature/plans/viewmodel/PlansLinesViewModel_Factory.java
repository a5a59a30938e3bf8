/*
 * Builds PlansLinesViewModel instances for Dagger from five providers. These cover plan lines,
 * saving the selected line, plan descriptors, the line-detail converter and the tracker. get()
 * reads each provider once, left to right, and passes the values to newInstance, which calls the
 * ViewModel constructor. Nothing is cached, so each get() yields a new ViewModel.
 */
package fr.galrotec.feature.plans.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.usecase.SaveLineSelectedUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanLinesUseCase;
import fr.galrotec.domain.plan.usecases.GetPlansDescriptorsUseCase;
import fr.galrotec.feature.plans.model.PlanLineToLineDetailUiModelsConverter;
import fr.galrotec.feature.plans.tracker.PlansTracker;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlansLinesViewModel_Factory implements Factory<PlansLinesViewModel> {
  private final Provider<GetPlanLinesUseCase> planLinesUseCaseProvider;

  private final Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider;

  private final Provider<GetPlansDescriptorsUseCase> plansDescriptorsUseCaseProvider;

  private final Provider<PlanLineToLineDetailUiModelsConverter> lineDetailConverterProvider;

  private final Provider<PlansTracker> plansTrackerProvider;

  /**
   * Stores the five providers as given; none is invoked until get().
   */
  public PlansLinesViewModel_Factory(Provider<GetPlanLinesUseCase> planLinesUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider,
      Provider<GetPlansDescriptorsUseCase> plansDescriptorsUseCaseProvider,
      Provider<PlanLineToLineDetailUiModelsConverter> lineDetailConverterProvider,
      Provider<PlansTracker> plansTrackerProvider) {
    this.planLinesUseCaseProvider = planLinesUseCaseProvider;
    this.saveLineSelectedUseCaseProvider = saveLineSelectedUseCaseProvider;
    this.plansDescriptorsUseCaseProvider = plansDescriptorsUseCaseProvider;
    this.lineDetailConverterProvider = lineDetailConverterProvider;
    this.plansTrackerProvider = plansTrackerProvider;
  }

  @Override
  public PlansLinesViewModel get() {
    // Argument order mirrors newInstance's parameters; with all types distinct, a reordering would
    // not compile.
    return newInstance(planLinesUseCaseProvider.get(), saveLineSelectedUseCaseProvider.get(), plansDescriptorsUseCaseProvider.get(), lineDetailConverterProvider.get(), plansTrackerProvider.get());
  }

  /**
   * Static way to build the factory, taking the providers in the constructor's order.
   */
  public static PlansLinesViewModel_Factory create(
      Provider<GetPlanLinesUseCase> planLinesUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider,
      Provider<GetPlansDescriptorsUseCase> plansDescriptorsUseCaseProvider,
      Provider<PlanLineToLineDetailUiModelsConverter> lineDetailConverterProvider,
      Provider<PlansTracker> plansTrackerProvider) {
    return new PlansLinesViewModel_Factory(planLinesUseCaseProvider, saveLineSelectedUseCaseProvider, plansDescriptorsUseCaseProvider, lineDetailConverterProvider, plansTrackerProvider);
  }

  /**
   * Direct construction for callers that already hold all five dependencies, skipping the
   * providers.
   */
  public static PlansLinesViewModel newInstance(GetPlanLinesUseCase getPlanLinesUseCase,
      SaveLineSelectedUseCase saveLineSelectedUseCase,
      GetPlansDescriptorsUseCase getPlansDescriptorsUseCase,
      PlanLineToLineDetailUiModelsConverter lineDetailConverter, PlansTracker plansTracker) {
    return new PlansLinesViewModel(getPlanLinesUseCase, saveLineSelectedUseCase, getPlansDescriptorsUseCase, lineDetailConverter, plansTracker);
  }
}
