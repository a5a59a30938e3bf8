/*
 * Builds HomeViewModel objects for Dagger. create stores eight Provider references. Each get call
 * pulls one value from every provider and hands them to newInstance, which calls the HomeViewModel
 * constructor. The providers are the only state and are fixed at construction, so one factory can
 * serve many get calls. newInstance is public and static, so code that already holds the eight
 * dependencies can build the view model without any providers.
 */
package fr.galrotec.app.android.homelegacy.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.home.usecases.HomeContentUseCase;
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertHomeDetailsUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertNudgeShownUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastDateTooltipShowedUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastRewardConsultedUseCase;
import fr.galrotec.feature.rating.usecase.ShouldTriggerRatingEventUseCase;
import fr.galrotec.library.location.repository.LocationRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Provider fields are final and set once in the constructor. Each is asked for a value only when
   * get runs, not when the factory is built.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<HomeContentUseCase> homeContentUseCaseProvider;

  private final Provider<SmartAlertHomeDetailsUseCase> smartAlertHomeDetailsUseCaseProvider;

  private final Provider<SmartAlertSetLastDateTooltipShowedUseCase> smartAlertSetLastDateTooltipShowedUseCaseProvider;

  private final Provider<SmartAlertSetLastRewardConsultedUseCase> smartAlertSetLastRewardConsultedUseCaseProvider;

  private final Provider<ShouldTriggerRatingEventUseCase> shouldTriggerRatingEventUseCaseProvider;

  private final Provider<SmartAlertNudgeShownUseCase> smartAlertNudgeShownUseCaseProvider;

  private final Provider<SmartAlertConfigurationTracker> smartAlertConfigurationTrackerProvider;

  /**
   * Private, so create is the only way in. The providers are stored as given with no null check,
   * so a null provider shows up only as a NullPointerException inside get.
   */
  private HomeViewModel_Factory(Provider<LocationRepository> locationRepositoryProvider,
      Provider<HomeContentUseCase> homeContentUseCaseProvider,
      Provider<SmartAlertHomeDetailsUseCase> smartAlertHomeDetailsUseCaseProvider,
      Provider<SmartAlertSetLastDateTooltipShowedUseCase> smartAlertSetLastDateTooltipShowedUseCaseProvider,
      Provider<SmartAlertSetLastRewardConsultedUseCase> smartAlertSetLastRewardConsultedUseCaseProvider,
      Provider<ShouldTriggerRatingEventUseCase> shouldTriggerRatingEventUseCaseProvider,
      Provider<SmartAlertNudgeShownUseCase> smartAlertNudgeShownUseCaseProvider,
      Provider<SmartAlertConfigurationTracker> smartAlertConfigurationTrackerProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.homeContentUseCaseProvider = homeContentUseCaseProvider;
    this.smartAlertHomeDetailsUseCaseProvider = smartAlertHomeDetailsUseCaseProvider;
    this.smartAlertSetLastDateTooltipShowedUseCaseProvider = smartAlertSetLastDateTooltipShowedUseCaseProvider;
    this.smartAlertSetLastRewardConsultedUseCaseProvider = smartAlertSetLastRewardConsultedUseCaseProvider;
    this.shouldTriggerRatingEventUseCaseProvider = shouldTriggerRatingEventUseCaseProvider;
    this.smartAlertNudgeShownUseCaseProvider = smartAlertNudgeShownUseCaseProvider;
    this.smartAlertConfigurationTrackerProvider = smartAlertConfigurationTrackerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order,
    // location repository first and configuration tracker last, before the constructor runs. If
    // any provider throws, no view model is built. Every call builds a fresh HomeViewModel, since
    // nothing here caches the result.
    return newInstance(locationRepositoryProvider.get(), homeContentUseCaseProvider.get(), smartAlertHomeDetailsUseCaseProvider.get(), smartAlertSetLastDateTooltipShowedUseCaseProvider.get(), smartAlertSetLastRewardConsultedUseCaseProvider.get(), shouldTriggerRatingEventUseCaseProvider.get(), smartAlertNudgeShownUseCaseProvider.get(), smartAlertConfigurationTrackerProvider.get());
  }

  /**
   * Static entry point for wiring code. The eight providers are passed on unchanged and in the
   * same order as the constructor parameters.
   */
  public static HomeViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<HomeContentUseCase> homeContentUseCaseProvider,
      Provider<SmartAlertHomeDetailsUseCase> smartAlertHomeDetailsUseCaseProvider,
      Provider<SmartAlertSetLastDateTooltipShowedUseCase> smartAlertSetLastDateTooltipShowedUseCaseProvider,
      Provider<SmartAlertSetLastRewardConsultedUseCase> smartAlertSetLastRewardConsultedUseCaseProvider,
      Provider<ShouldTriggerRatingEventUseCase> shouldTriggerRatingEventUseCaseProvider,
      Provider<SmartAlertNudgeShownUseCase> smartAlertNudgeShownUseCaseProvider,
      Provider<SmartAlertConfigurationTracker> smartAlertConfigurationTrackerProvider) {
    return new HomeViewModel_Factory(locationRepositoryProvider, homeContentUseCaseProvider, smartAlertHomeDetailsUseCaseProvider, smartAlertSetLastDateTooltipShowedUseCaseProvider, smartAlertSetLastRewardConsultedUseCaseProvider, shouldTriggerRatingEventUseCaseProvider, smartAlertNudgeShownUseCaseProvider, smartAlertConfigurationTrackerProvider);
  }

  /**
   * Plain constructor call with no extra logic. Each argument goes to HomeViewModel in parameter
   * order.
   */
  public static HomeViewModel newInstance(LocationRepository locationRepository,
      HomeContentUseCase homeContentUseCase,
      SmartAlertHomeDetailsUseCase smartAlertHomeDetailsUseCase,
      SmartAlertSetLastDateTooltipShowedUseCase smartAlertSetLastDateTooltipShowedUseCase,
      SmartAlertSetLastRewardConsultedUseCase smartAlertSetLastRewardConsultedUseCase,
      ShouldTriggerRatingEventUseCase shouldTriggerRatingEventUseCase,
      SmartAlertNudgeShownUseCase smartAlertNudgeShownUseCase,
      SmartAlertConfigurationTracker smartAlertConfigurationTracker) {
    return new HomeViewModel(locationRepository, homeContentUseCase, smartAlertHomeDetailsUseCase, smartAlertSetLastDateTooltipShowedUseCase, smartAlertSetLastRewardConsultedUseCase, shouldTriggerRatingEventUseCase, smartAlertNudgeShownUseCase, smartAlertConfigurationTracker);
  }
}
