/*
 * Creates SchedulesLineDetailViewModel from five dependencies: the Application, an AppConfig, two
 * line-plan use cases and a schedules line details use case. Each dependency arrives as a provider
 * stored at construction. get() resolves all five in parameter order and calls newInstance, which
 * invokes the constructor. create is the static way to build the factory, and newInstance lets a
 * caller pass already resolved values directly.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.plan.usecases.GetLinePlanFileUseCase;
import fr.galrotec.domain.plan.usecases.GetLinePlansDescriptorsUseCase;
import fr.galrotec.domain.schedules.usecases.SchedulesLineDetailsUseCase;
import fr.galrotec.library.core.android.AppConfig;

import javax.inject.Provider;

/**
 * With empty scope and qualifier metadata, each get() returns a new view model, and all five
 * inputs come from unqualified bindings.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesLineDetailViewModel_Factory implements Factory<SchedulesLineDetailViewModel> {
  // Provides the Application rather than an activity, so the view model receives a context that
  // stays valid for the whole process lifetime.
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<GetLinePlanFileUseCase> getLinePlanFileUseCaseProvider;

  private final Provider<GetLinePlansDescriptorsUseCase> getLinePlansDescriptorsUseCaseProvider;

  private final Provider<SchedulesLineDetailsUseCase> schedulesLineDetailsUseCaseProvider;

  public SchedulesLineDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<GetLinePlanFileUseCase> getLinePlanFileUseCaseProvider,
      Provider<GetLinePlansDescriptorsUseCase> getLinePlansDescriptorsUseCaseProvider,
      Provider<SchedulesLineDetailsUseCase> schedulesLineDetailsUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.getLinePlanFileUseCaseProvider = getLinePlanFileUseCaseProvider;
    this.getLinePlansDescriptorsUseCaseProvider = getLinePlansDescriptorsUseCaseProvider;
    this.schedulesLineDetailsUseCaseProvider = schedulesLineDetailsUseCaseProvider;
  }

  @Override
  public SchedulesLineDetailViewModel get() {
    // All five provider calls complete before the constructor runs. If any of them throws, no view
    // model is built and the later providers are not queried.
    return newInstance(applicationProvider.get(), appConfigProvider.get(), getLinePlanFileUseCaseProvider.get(), getLinePlansDescriptorsUseCaseProvider.get(), schedulesLineDetailsUseCaseProvider.get());
  }

  public static SchedulesLineDetailViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<GetLinePlanFileUseCase> getLinePlanFileUseCaseProvider,
      Provider<GetLinePlansDescriptorsUseCase> getLinePlansDescriptorsUseCaseProvider,
      Provider<SchedulesLineDetailsUseCase> schedulesLineDetailsUseCaseProvider) {
    return new SchedulesLineDetailViewModel_Factory(applicationProvider, appConfigProvider, getLinePlanFileUseCaseProvider, getLinePlansDescriptorsUseCaseProvider, schedulesLineDetailsUseCaseProvider);
  }

  // Parameter order here must match the constructor. The two plan use cases have distinct types,
  // so mixing them up fails to compile.
  public static SchedulesLineDetailViewModel newInstance(Application application,
      AppConfig appConfig, GetLinePlanFileUseCase getLinePlanFileUseCase,
      GetLinePlansDescriptorsUseCase getLinePlansDescriptorsUseCase,
      SchedulesLineDetailsUseCase schedulesLineDetailsUseCase) {
    return new SchedulesLineDetailViewModel(application, appConfig, getLinePlanFileUseCase, getLinePlansDescriptorsUseCase, schedulesLineDetailsUseCase);
  }
}
