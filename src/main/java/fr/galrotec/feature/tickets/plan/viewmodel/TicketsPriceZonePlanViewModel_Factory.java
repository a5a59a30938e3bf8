/*
 * Dagger factory for TicketsPriceZonePlanViewModel, built from four providers: the Application,
 * AppConfig, GetLocalAssetPlanUseCase and the price-zone plan tracker. create() stores the
 * providers, and get() takes one value from each and passes them in constructor order to
 * newInstance. No scope is recorded, so every get() yields a new view model, and keeping it across
 * configuration changes is left to the ViewModelStore behind Hilt's view-model factory.
 */
package fr.galrotec.feature.tickets.plan.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase;
import fr.galrotec.feature.tickets.plan.tracker.TicketsPriceZonePlanTracker;
import fr.galrotec.library.core.android.AppConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsPriceZonePlanViewModel_Factory implements Factory<TicketsPriceZonePlanViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> configProvider;

  private final Provider<GetLocalAssetPlanUseCase> getLocalAssetPlanUseCaseProvider;

  private final Provider<TicketsPriceZonePlanTracker> trackerProvider;

  private TicketsPriceZonePlanViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppConfig> configProvider,
      Provider<GetLocalAssetPlanUseCase> getLocalAssetPlanUseCaseProvider,
      Provider<TicketsPriceZonePlanTracker> trackerProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.getLocalAssetPlanUseCaseProvider = getLocalAssetPlanUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TicketsPriceZonePlanViewModel get() {
    // Every provider is asked again on each call, so any dependency bound without a scope is also
    // new for each view model.
    return newInstance(applicationProvider.get(), configProvider.get(), getLocalAssetPlanUseCaseProvider.get(), trackerProvider.get());
  }

  public static TicketsPriceZonePlanViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppConfig> configProvider,
      Provider<GetLocalAssetPlanUseCase> getLocalAssetPlanUseCaseProvider,
      Provider<TicketsPriceZonePlanTracker> trackerProvider) {
    return new TicketsPriceZonePlanViewModel_Factory(applicationProvider, configProvider, getLocalAssetPlanUseCaseProvider, trackerProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the view model without providers.
   * The argument order must match the constructor.
   */
  public static TicketsPriceZonePlanViewModel newInstance(Application application,
      AppConfig config, GetLocalAssetPlanUseCase getLocalAssetPlanUseCase,
      TicketsPriceZonePlanTracker tracker) {
    return new TicketsPriceZonePlanViewModel(application, config, getLocalAssetPlanUseCase, tracker);
  }
}
