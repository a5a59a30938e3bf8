/*
 * Supplies AppInitializationViewModel instances to the dependency graph. create() stores one
 * Provider per constructor argument, and each get() resolves all of them and passes the results to
 * newInstance, which calls the view model constructor. newInstance can also be called on its own
 * with dependencies that are already resolved. Argument position is the only link between
 * providers and constructor parameters, so the order must match the view model constructor
 * exactly.
 */
package fr.galrotec.app.android.startup.viewmodel;

import android.app.ActivityManager;
import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.location.tracker.GeolocationStatusTracker;
import fr.galrotec.app.android.startup.analytics.StartupTrackerUseCase;
import fr.galrotec.app.android.startup.repository.AppInitializationRepository;
import fr.galrotec.app.android.startup.repository.StartupRemoteConfigRepository;
import fr.galrotec.domain.consent.repositories.DomainConsentRepository;
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetUpUseCase;
import fr.galrotec.domain.tickets.usecases.service.TicketsBindServiceUseCase;
import fr.galrotec.library.advertising.domain.usecase.InitAdsUseCase;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.utils.VersionLimitsChecker;
import fr.galrotec.library.core.sync.SyncAccountJob;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;
import fr.galrotec.library.remote.config.domain.repository.RemoteConfigRepository;

/**
 * The scope marker is empty, so the binding is unscoped and nothing here keeps a built view model.
 * The one qualifier listed belongs to the Tracer dependency, which sets it apart from any
 * unqualified Tracer binding.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.analytics.util.AppInitializationTracer")
@DaggerGenerated
public final class AppInitializationViewModel_Factory implements Factory<AppInitializationViewModel> {
  /**
   * Each provider field is the source for one constructor argument. None of them is resolved until
   * get() runs, so building the factory touches no dependency.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AppInitializationRepository> appInitializationRepositoryProvider;

  private final Provider<StartupRemoteConfigRepository> startupRemoteConfigRepositoryProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<SyncAccountJob> syncAccountJobProvider;

  /**
   * Platform objects such as ActivityManager and Application come through providers just like the
   * app's own types.
   */
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<InitAdsUseCase> initAdsUseCaseProvider;

  private final Provider<GeolocationStatusTracker> geolocationStartupTrackerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<StartupTrackerUseCase> startupTrackerUseCaseProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private final Provider<DomainConsentRepository> domainConsentRepositoryProvider;

  private final Provider<VersionLimitsChecker> versionLimitsCheckerProvider;

  private final Provider<SmartAlertSetUpUseCase> smartAlertSetUpUseCaseProvider;

  private final Provider<TicketsBindServiceUseCase> ticketsBindServiceUseCaseProvider;

  /**
   * Resolves the Tracer bound under the qualifier named on the class. It feeds the last
   * constructor argument.
   */
  private final Provider<Tracer> appInitializationTracerProvider;

  /**
   * Private, so factories come only from create(). It only stores the providers and resolves none
   * of them.
   */
  private AppInitializationViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AppInitializationRepository> appInitializationRepositoryProvider,
      Provider<StartupRemoteConfigRepository> startupRemoteConfigRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<InitAdsUseCase> initAdsUseCaseProvider,
      Provider<GeolocationStatusTracker> geolocationStartupTrackerProvider,
      Provider<Application> applicationProvider,
      Provider<StartupTrackerUseCase> startupTrackerUseCaseProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<DomainConsentRepository> domainConsentRepositoryProvider,
      Provider<VersionLimitsChecker> versionLimitsCheckerProvider,
      Provider<SmartAlertSetUpUseCase> smartAlertSetUpUseCaseProvider,
      Provider<TicketsBindServiceUseCase> ticketsBindServiceUseCaseProvider,
      Provider<Tracer> appInitializationTracerProvider) {
    // The fields are final, so the set of providers is fixed for the factory's lifetime.
    this.coroutineContextProvider = coroutineContextProvider;
    this.appInitializationRepositoryProvider = appInitializationRepositoryProvider;
    this.startupRemoteConfigRepositoryProvider = startupRemoteConfigRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.syncAccountJobProvider = syncAccountJobProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.initAdsUseCaseProvider = initAdsUseCaseProvider;
    this.geolocationStartupTrackerProvider = geolocationStartupTrackerProvider;
    this.applicationProvider = applicationProvider;
    this.startupTrackerUseCaseProvider = startupTrackerUseCaseProvider;
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
    this.domainConsentRepositoryProvider = domainConsentRepositoryProvider;
    this.versionLimitsCheckerProvider = versionLimitsCheckerProvider;
    this.smartAlertSetUpUseCaseProvider = smartAlertSetUpUseCaseProvider;
    this.ticketsBindServiceUseCaseProvider = ticketsBindServiceUseCaseProvider;
    this.appInitializationTracerProvider = appInitializationTracerProvider;
  }

  /**
   * Calls each provider's get() once, left to right in field order, and builds a new view model
   * from the results. A second call resolves every provider again and returns another instance. If
   * a provider throws, the providers after it are not called and no view model is created.
   */
  @Override
  public AppInitializationViewModel get() {
    // The arguments follow the constructor order; the seventeen values must line up one to one
    // with newInstance's parameters.
    return newInstance(coroutineContextProvider.get(), appInitializationRepositoryProvider.get(), startupRemoteConfigRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), syncAccountJobProvider.get(), activityManagerProvider.get(), geoLocationManagerProvider.get(), initAdsUseCaseProvider.get(), geolocationStartupTrackerProvider.get(), applicationProvider.get(), startupTrackerUseCaseProvider.get(), userConsentRepositoryProvider.get(), domainConsentRepositoryProvider.get(), versionLimitsCheckerProvider.get(), smartAlertSetUpUseCaseProvider.get(), ticketsBindServiceUseCaseProvider.get(), appInitializationTracerProvider.get());
  }

  /**
   * Static wiring point for the graph. It returns a new factory on each call, holding exactly the
   * providers passed in.
   */
  public static AppInitializationViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AppInitializationRepository> appInitializationRepositoryProvider,
      Provider<StartupRemoteConfigRepository> startupRemoteConfigRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<InitAdsUseCase> initAdsUseCaseProvider,
      Provider<GeolocationStatusTracker> geolocationStartupTrackerProvider,
      Provider<Application> applicationProvider,
      Provider<StartupTrackerUseCase> startupTrackerUseCaseProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<DomainConsentRepository> domainConsentRepositoryProvider,
      Provider<VersionLimitsChecker> versionLimitsCheckerProvider,
      Provider<SmartAlertSetUpUseCase> smartAlertSetUpUseCaseProvider,
      Provider<TicketsBindServiceUseCase> ticketsBindServiceUseCaseProvider,
      Provider<Tracer> appInitializationTracerProvider) {
    return new AppInitializationViewModel_Factory(coroutineContextProvider, appInitializationRepositoryProvider, startupRemoteConfigRepositoryProvider, remoteConfigRepositoryProvider, syncAccountJobProvider, activityManagerProvider, geoLocationManagerProvider, initAdsUseCaseProvider, geolocationStartupTrackerProvider, applicationProvider, startupTrackerUseCaseProvider, userConsentRepositoryProvider, domainConsentRepositoryProvider, versionLimitsCheckerProvider, smartAlertSetUpUseCaseProvider, ticketsBindServiceUseCaseProvider, appInitializationTracerProvider);
  }

  /**
   * Builds the view model straight from resolved dependencies, with no providers, so other code
   * can construct it directly. Each of the seventeen parameters goes to the constructor in the
   * order received.
   */
  public static AppInitializationViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AppInitializationRepository appInitializationRepository,
      StartupRemoteConfigRepository startupRemoteConfigRepository,
      RemoteConfigRepository remoteConfigRepository, SyncAccountJob syncAccountJob,
      ActivityManager activityManager, FineGeoLocationManager geoLocationManager,
      InitAdsUseCase initAdsUseCase, GeolocationStatusTracker geolocationStartupTracker,
      Application application, StartupTrackerUseCase startupTrackerUseCase,
      UserConsentRepository userConsentRepository, DomainConsentRepository domainConsentRepository,
      VersionLimitsChecker versionLimitsChecker, SmartAlertSetUpUseCase smartAlertSetUpUseCase,
      TicketsBindServiceUseCase ticketsBindServiceUseCase, Tracer appInitializationTracer) {
    // Nothing is checked here; a null argument is handed on to the constructor unchanged.
    return new AppInitializationViewModel(coroutineContextProvider, appInitializationRepository, startupRemoteConfigRepository, remoteConfigRepository, syncAccountJob, activityManager, geoLocationManager, initAdsUseCase, geolocationStartupTracker, application, startupTrackerUseCase, userConsentRepository, domainConsentRepository, versionLimitsChecker, smartAlertSetUpUseCase, ticketsBindServiceUseCase, appInitializationTracer);
  }
}
