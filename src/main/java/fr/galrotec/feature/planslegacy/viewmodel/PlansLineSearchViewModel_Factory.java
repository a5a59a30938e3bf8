/*
 * Supplies PlansLineSearchViewModel instances from six providers: three use cases for searching
 * plan lines, saving the selected line and reading the plan lines history, then the line
 * converter, the plans tracker and the traffic tracker. get() reads each provider once, in
 * constructor order, and forwards the values to newInstance, which calls the view model
 * constructor. The constructor is private, so create() is the way to build a factory. newInstance
 * serves callers that already hold every dependency.
 */
package fr.galrotec.feature.planslegacy.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanLinesHistoryUseCase;
import fr.galrotec.domain.plan.usecases.SearchPlanLinesUseCase;
import fr.galrotec.domain.traffic.analytics.TrafficTracker;
import fr.galrotec.feature.planslegacy.tracker.PlansTracker;
import fr.galrotec.feature.planslegacy.ui.mapper.LineToPlanLineUiModelConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlansLineSearchViewModel_Factory implements Factory<PlansLineSearchViewModel> {
  private final Provider<SearchPlanLinesUseCase> searchPlanLinesUseCaseProvider;

  private final Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider;

  private final Provider<GetPlanLinesHistoryUseCase> planLinesHistoryUseCaseProvider;

  /**
   * Supplies the LineToPlanLineUiModelConverter handed to the view model, and a new one is
   * requested on each get() call.
   */
  private final Provider<LineToPlanLineUiModelConverter> lineConverterProvider;

  private final Provider<PlansTracker> plansTrackerProvider;

  private final Provider<TrafficTracker> trafficTrackerProvider;

  private PlansLineSearchViewModel_Factory(
      Provider<SearchPlanLinesUseCase> searchPlanLinesUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider,
      Provider<GetPlanLinesHistoryUseCase> planLinesHistoryUseCaseProvider,
      Provider<LineToPlanLineUiModelConverter> lineConverterProvider,
      Provider<PlansTracker> plansTrackerProvider,
      Provider<TrafficTracker> trafficTrackerProvider) {
    this.searchPlanLinesUseCaseProvider = searchPlanLinesUseCaseProvider;
    this.saveLineSelectedUseCaseProvider = saveLineSelectedUseCaseProvider;
    this.planLinesHistoryUseCaseProvider = planLinesHistoryUseCaseProvider;
    this.lineConverterProvider = lineConverterProvider;
    this.plansTrackerProvider = plansTrackerProvider;
    this.trafficTrackerProvider = trafficTrackerProvider;
  }

  @Override
  public PlansLineSearchViewModel get() {
    // Every call builds a new PlansLineSearchViewModel from freshly requested dependencies, and
    // this factory keeps no instance between calls.
    return newInstance(searchPlanLinesUseCaseProvider.get(), saveLineSelectedUseCaseProvider.get(), planLinesHistoryUseCaseProvider.get(), lineConverterProvider.get(), plansTrackerProvider.get(), trafficTrackerProvider.get());
  }

  public static PlansLineSearchViewModel_Factory create(
      Provider<SearchPlanLinesUseCase> searchPlanLinesUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider,
      Provider<GetPlanLinesHistoryUseCase> planLinesHistoryUseCaseProvider,
      Provider<LineToPlanLineUiModelConverter> lineConverterProvider,
      Provider<PlansTracker> plansTrackerProvider,
      Provider<TrafficTracker> trafficTrackerProvider) {
    return new PlansLineSearchViewModel_Factory(searchPlanLinesUseCaseProvider, saveLineSelectedUseCaseProvider, planLinesHistoryUseCaseProvider, lineConverterProvider, plansTrackerProvider, trafficTrackerProvider);
  }

  /**
   * Argument order must match the PlansLineSearchViewModel constructor. All six parameter types
   * differ, so a mismatch fails to compile instead of swapping values. A constructor change means
   * updating the fields, the private constructor, create(), get() and this method together.
   */
  public static PlansLineSearchViewModel newInstance(
      SearchPlanLinesUseCase searchPlanLinesUseCase,
      SaveLineSelectedUseCase saveLineSelectedUseCase,
      GetPlanLinesHistoryUseCase planLinesHistoryUseCase,
      LineToPlanLineUiModelConverter lineConverter, PlansTracker plansTracker,
      TrafficTracker trafficTracker) {
    return new PlansLineSearchViewModel(searchPlanLinesUseCase, saveLineSelectedUseCase, planLinesHistoryUseCase, lineConverter, plansTracker, trafficTracker);
  }
}
