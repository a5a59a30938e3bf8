/*
 * Builds TicketsPriceZonePlanViewModel instances for Dagger. It takes an Application, an
 * AppConfig, a GetLocalAssetPlanUseCase and a TicketsPriceZonePlanTracker from four providers and
 * passes them, in that order, to the view model constructor. The static create method wraps the
 * providers in a factory. newInstance lets a caller that already holds the four values build the
 * view model directly, without any provider.
 */
package fr.galrotec.feature.tickets.menu.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase;
import fr.galrotec.feature.tickets.menu.tracker.TicketsPriceZonePlanTracker;
import fr.galrotec.library.core.android.AppConfig;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TicketsPriceZonePlanViewModel_Factory implements Factory<TicketsPriceZonePlanViewModel> {
  // The providers are stored unresolved. Building the factory asks none of them for a value; they
  // are only queried when get runs.
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<GetLocalAssetPlanUseCase> getLocalAssetPlanUseCaseProvider;

  private final Provider<TicketsPriceZonePlanTracker> trackerProvider;

  public TicketsPriceZonePlanViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<GetLocalAssetPlanUseCase> getLocalAssetPlanUseCaseProvider,
      Provider<TicketsPriceZonePlanTracker> trackerProvider) {
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.getLocalAssetPlanUseCaseProvider = getLocalAssetPlanUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TicketsPriceZonePlanViewModel get() {
    return newInstance(applicationProvider.get(), appConfigProvider.get(), getLocalAssetPlanUseCaseProvider.get(), trackerProvider.get());
  }

  public static TicketsPriceZonePlanViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<GetLocalAssetPlanUseCase> getLocalAssetPlanUseCaseProvider,
      Provider<TicketsPriceZonePlanTracker> trackerProvider) {
    return new TicketsPriceZonePlanViewModel_Factory(applicationProvider, appConfigProvider, getLocalAssetPlanUseCaseProvider, trackerProvider);
  }

  // Performs no null checks and passes the arguments straight to the constructor in the same order
  // they are received.
  public static TicketsPriceZonePlanViewModel newInstance(Application application,
      AppConfig appConfig, GetLocalAssetPlanUseCase getLocalAssetPlanUseCase,
      TicketsPriceZonePlanTracker tracker) {
    return new TicketsPriceZonePlanViewModel(application, appConfig, getLocalAssetPlanUseCase, tracker);
  }
}
