/*
 * Builds HomeViewModel instances from five injected dependencies. The providers are stored at
 * construction and are only resolved inside get(), which passes the results to newInstance.
 * newInstance is the one place that calls the HomeViewModel constructor, so a change to that
 * constructor's parameters has to be mirrored there, in get(), in create() and in the constructor
 * here.
 */
package fr.galrotec.app.android.home.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertHomeDetailsUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastDateTooltipShowedUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastRewardConsultedUseCase;
import fr.galrotec.library.location.repository.LocationRepository;

import javax.inject.Provider;

/**
 * Both metadata annotations are empty: the bound type has no scope and none of its dependencies
 * carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Holds providers, not values, so a dependency is looked up only when a HomeViewModel is
   * actually built.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<SmartAlertHomeDetailsUseCase> smartAlertHomeDetailsUseCaseProvider;

  private final Provider<SmartAlertSetLastDateTooltipShowedUseCase> smartAlertSetLastDateTooltipShowedUseCaseProvider;

  private final Provider<SmartAlertSetLastRewardConsultedUseCase> smartAlertSetLastRewardConsultedUseCaseProvider;

  private final Provider<SmartAlertConfigurationTracker> smartAlertConfigurationTrackerProvider;

  public HomeViewModel_Factory(Provider<LocationRepository> locationRepositoryProvider,
      Provider<SmartAlertHomeDetailsUseCase> smartAlertHomeDetailsUseCaseProvider,
      Provider<SmartAlertSetLastDateTooltipShowedUseCase> smartAlertSetLastDateTooltipShowedUseCaseProvider,
      Provider<SmartAlertSetLastRewardConsultedUseCase> smartAlertSetLastRewardConsultedUseCaseProvider,
      Provider<SmartAlertConfigurationTracker> smartAlertConfigurationTrackerProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.smartAlertHomeDetailsUseCaseProvider = smartAlertHomeDetailsUseCaseProvider;
    this.smartAlertSetLastDateTooltipShowedUseCaseProvider = smartAlertSetLastDateTooltipShowedUseCaseProvider;
    this.smartAlertSetLastRewardConsultedUseCaseProvider = smartAlertSetLastRewardConsultedUseCaseProvider;
    this.smartAlertConfigurationTrackerProvider = smartAlertConfigurationTrackerProvider;
  }

  /**
   * Every call resolves all five providers and constructs a new HomeViewModel. This factory keeps
   * no cached instance, so two calls return two different view models.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(locationRepositoryProvider.get(), smartAlertHomeDetailsUseCaseProvider.get(), smartAlertSetLastDateTooltipShowedUseCaseProvider.get(), smartAlertSetLastRewardConsultedUseCaseProvider.get(), smartAlertConfigurationTrackerProvider.get());
  }

  /**
   * Forwards its arguments to the constructor in the same order. The provider types all differ, so
   * a wrong order would fail to compile rather than wire the wrong dependency.
   */
  public static HomeViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SmartAlertHomeDetailsUseCase> smartAlertHomeDetailsUseCaseProvider,
      Provider<SmartAlertSetLastDateTooltipShowedUseCase> smartAlertSetLastDateTooltipShowedUseCaseProvider,
      Provider<SmartAlertSetLastRewardConsultedUseCase> smartAlertSetLastRewardConsultedUseCaseProvider,
      Provider<SmartAlertConfigurationTracker> smartAlertConfigurationTrackerProvider) {
    return new HomeViewModel_Factory(locationRepositoryProvider, smartAlertHomeDetailsUseCaseProvider, smartAlertSetLastDateTooltipShowedUseCaseProvider, smartAlertSetLastRewardConsultedUseCaseProvider, smartAlertConfigurationTrackerProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build a view model without providers. The
   * argument order follows the HomeViewModel constructor.
   */
  public static HomeViewModel newInstance(LocationRepository locationRepository,
      SmartAlertHomeDetailsUseCase smartAlertHomeDetailsUseCase,
      SmartAlertSetLastDateTooltipShowedUseCase smartAlertSetLastDateTooltipShowedUseCase,
      SmartAlertSetLastRewardConsultedUseCase smartAlertSetLastRewardConsultedUseCase,
      SmartAlertConfigurationTracker smartAlertConfigurationTracker) {
    return new HomeViewModel(locationRepository, smartAlertHomeDetailsUseCase, smartAlertSetLastDateTooltipShowedUseCase, smartAlertSetLastRewardConsultedUseCase, smartAlertConfigurationTracker);
  }
}
