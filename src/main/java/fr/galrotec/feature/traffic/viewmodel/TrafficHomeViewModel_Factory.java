/*
 * Builds TrafficHomeViewModel instances for Dagger. create() captures nine providers, one for each
 * constructor dependency. get() asks each provider for a value at call time and hands the values,
 * in the same order, to newInstance(), which calls the view model constructor. The providers are
 * stored rather than their values, so each get() call receives whatever each dependency's binding
 * yields at that moment. newInstance() can also be called directly with ready-made dependencies,
 * bypassing the providers.
 */
package fr.galrotec.feature.traffic.viewmodel;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase;
import fr.galrotec.domain.smartalert.usecases.ShouldDisplaySmartAlertTrafficRegisterBannerUseCase;
import fr.galrotec.domain.traffic.analytics.TrafficTracker;
import fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertSituationsUseCase;
import fr.galrotec.domain.traffic.usecases.GetTrafficLineSituationsUseCase;
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository;
import fr.galrotec.library.core.utils.RefreshTimeFlow;

/**
 * Lists the qualifier annotations found on the injected dependencies. A qualified parameter is
 * resolved against a binding declared with the same qualifier, not against its bare type, so such
 * a binding must exist for the graph to resolve.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.domain.authentication.annotations.BonjourAppAuth",
    "fr.galrotec.library.core.utils.TrafficHomeRefreshTimeFlow"
})
@DaggerGenerated
public final class TrafficHomeViewModel_Factory implements Factory<TrafficHomeViewModel> {
  // Providers are kept instead of values, so no dependency is resolved until get() runs.
  private final Provider<GetTrafficLineAlertSituationsUseCase> lineAlertSituationsUseCaseProvider;

  private final Provider<GetTrafficLineSituationsUseCase> lineSituationsUseCaseProvider;

  private final Provider<ShouldDisplaySmartAlertTrafficRegisterBannerUseCase> smartAlertBannerUseCaseProvider;

  private final Provider<DismissEditorialUseCase> dismissEditorialUseCaseProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<ConnectedUserConsentRepository> consentRepositoryProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<TrafficTracker> trafficTrackerProvider;

  // Last of the nine providers; the field order mirrors the constructor, create() and
  // newInstance() parameter lists.
  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  // Private, so instances come only from create(), which passes the providers through in the same
  // order.
  private TrafficHomeViewModel_Factory(
      Provider<GetTrafficLineAlertSituationsUseCase> lineAlertSituationsUseCaseProvider,
      Provider<GetTrafficLineSituationsUseCase> lineSituationsUseCaseProvider,
      Provider<ShouldDisplaySmartAlertTrafficRegisterBannerUseCase> smartAlertBannerUseCaseProvider,
      Provider<DismissEditorialUseCase> dismissEditorialUseCaseProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<ConnectedUserConsentRepository> consentRepositoryProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<TrafficTracker> trafficTrackerProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider) {
    this.lineAlertSituationsUseCaseProvider = lineAlertSituationsUseCaseProvider;
    this.lineSituationsUseCaseProvider = lineSituationsUseCaseProvider;
    this.smartAlertBannerUseCaseProvider = smartAlertBannerUseCaseProvider;
    this.dismissEditorialUseCaseProvider = dismissEditorialUseCaseProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.trafficTrackerProvider = trafficTrackerProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
  }

  @Override
  public TrafficHomeViewModel get() {
    // Each provider is queried once per call, in constructor-parameter order. If one provider
    // throws, the remaining providers are not queried and no view model is constructed.
    return newInstance(lineAlertSituationsUseCaseProvider.get(), lineSituationsUseCaseProvider.get(), smartAlertBannerUseCaseProvider.get(), dismissEditorialUseCaseProvider.get(), notificationManagerProvider.get(), consentRepositoryProvider.get(), isLoggedUseCaseProvider.get(), trafficTrackerProvider.get(), refreshTimeFlowProvider.get());
  }

  // Returns a new factory object on every call, holding the given providers without resolving any
  // of them.
  public static TrafficHomeViewModel_Factory create(
      Provider<GetTrafficLineAlertSituationsUseCase> lineAlertSituationsUseCaseProvider,
      Provider<GetTrafficLineSituationsUseCase> lineSituationsUseCaseProvider,
      Provider<ShouldDisplaySmartAlertTrafficRegisterBannerUseCase> smartAlertBannerUseCaseProvider,
      Provider<DismissEditorialUseCase> dismissEditorialUseCaseProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<ConnectedUserConsentRepository> consentRepositoryProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<TrafficTracker> trafficTrackerProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider) {
    return new TrafficHomeViewModel_Factory(lineAlertSituationsUseCaseProvider, lineSituationsUseCaseProvider, smartAlertBannerUseCaseProvider, dismissEditorialUseCaseProvider, notificationManagerProvider, consentRepositoryProvider, isLoggedUseCaseProvider, trafficTrackerProvider, refreshTimeFlowProvider);
  }

  // Every one of the nine parameter types is distinct, so passing them to the constructor in the
  // wrong order fails to compile instead of silently swapping values.
  public static TrafficHomeViewModel newInstance(
      GetTrafficLineAlertSituationsUseCase lineAlertSituationsUseCase,
      GetTrafficLineSituationsUseCase lineSituationsUseCase,
      ShouldDisplaySmartAlertTrafficRegisterBannerUseCase smartAlertBannerUseCase,
      DismissEditorialUseCase dismissEditorialUseCase,
      NotificationManagerCompat notificationManager,
      ConnectedUserConsentRepository consentRepository, IsLoggedUseCase isLoggedUseCase,
      TrafficTracker trafficTracker, RefreshTimeFlow refreshTimeFlow) {
    return new TrafficHomeViewModel(lineAlertSituationsUseCase, lineSituationsUseCase, smartAlertBannerUseCase, dismissEditorialUseCase, notificationManager, consentRepository, isLoggedUseCase, trafficTracker, refreshTimeFlow);
  }
}
