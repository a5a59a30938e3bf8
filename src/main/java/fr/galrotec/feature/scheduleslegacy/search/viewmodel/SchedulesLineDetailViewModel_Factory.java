/*
 * Creates SchedulesLineDetailViewModel for injection from six dependencies: the Application,
 * AppConfig, GetLinePlanFileUseCase, GetLinePlansDescriptorsUseCase, SchedulesLineDetailsUseCase
 * and SchedulesTracker. create() stores one provider per dependency. get() resolves each provider
 * and passes the results to newInstance(), which calls the view model's constructor. The
 * BindsModule in SchedulesLineDetailViewModel_HiltModules takes this view model as its input, so
 * this factory stands behind that map entry.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.plan.usecases.GetLinePlanFileUseCase;
import fr.galrotec.domain.plan.usecases.GetLinePlansDescriptorsUseCase;
import fr.galrotec.domain.schedules.usecases.SchedulesLineDetailsUseCase;
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker;
import fr.galrotec.library.core.android.AppConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesLineDetailViewModel_Factory implements Factory<SchedulesLineDetailViewModel> {
  /**
   * Each field holds one provider and is never reassigned after construction. get() reads the
   * fields in the same order as the constructor's parameters.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<GetLinePlanFileUseCase> linePlanFileUseCaseProvider;

  private final Provider<GetLinePlansDescriptorsUseCase> linePlansDescriptorsUseCaseProvider;

  private final Provider<SchedulesLineDetailsUseCase> lineDetailsUseCaseProvider;

  private final Provider<SchedulesTracker> trackerProvider;

  /**
   * This constructor is private, so instances are made only through create().
   */
  private SchedulesLineDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<GetLinePlanFileUseCase> linePlanFileUseCaseProvider,
      Provider<GetLinePlansDescriptorsUseCase> linePlansDescriptorsUseCaseProvider,
      Provider<SchedulesLineDetailsUseCase> lineDetailsUseCaseProvider,
      Provider<SchedulesTracker> trackerProvider) {
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.linePlanFileUseCaseProvider = linePlanFileUseCaseProvider;
    this.linePlansDescriptorsUseCaseProvider = linePlansDescriptorsUseCaseProvider;
    this.lineDetailsUseCaseProvider = lineDetailsUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SchedulesLineDetailViewModel get() {
    // Java evaluates arguments left to right, so the six lookups happen in the order shown. If a
    // provider throws, the lookups after it do not run and no view model is built. Otherwise every
    // call returns a new view model.
    return newInstance(applicationProvider.get(), appConfigProvider.get(), linePlanFileUseCaseProvider.get(), linePlansDescriptorsUseCaseProvider.get(), lineDetailsUseCaseProvider.get(), trackerProvider.get());
  }

  public static SchedulesLineDetailViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<GetLinePlanFileUseCase> linePlanFileUseCaseProvider,
      Provider<GetLinePlansDescriptorsUseCase> linePlansDescriptorsUseCaseProvider,
      Provider<SchedulesLineDetailsUseCase> lineDetailsUseCaseProvider,
      Provider<SchedulesTracker> trackerProvider) {
    // This wraps the providers without resolving any of them, so no dependency is created until
    // get() runs.
    return new SchedulesLineDetailViewModel_Factory(applicationProvider, appConfigProvider, linePlanFileUseCaseProvider, linePlansDescriptorsUseCaseProvider, lineDetailsUseCaseProvider, trackerProvider);
  }

  /**
   * All six parameters have different types. A change in the constructor's parameter order
   * therefore fails to compile here instead of silently swapping values.
   */
  public static SchedulesLineDetailViewModel newInstance(Application application,
      AppConfig appConfig, GetLinePlanFileUseCase linePlanFileUseCase,
      GetLinePlansDescriptorsUseCase linePlansDescriptorsUseCase,
      SchedulesLineDetailsUseCase lineDetailsUseCase, SchedulesTracker tracker) {
    return new SchedulesLineDetailViewModel(application, appConfig, linePlanFileUseCase, linePlansDescriptorsUseCase, lineDetailsUseCase, tracker);
  }
}
