/*
 * Builds LinePerturbationDetailsViewModel instances from eight stored providers. create wraps the
 * providers in a factory, and each get call resolves every provider and passes the values to
 * newInstance, the only place that calls the view model's constructor. All eight parameter types
 * are distinct, so arguments passed in the wrong order fail to compile rather than being swapped
 * silently. Adding or removing a dependency means changing the fields, the constructor, get,
 * create and newInstance together.
 */
package fr.galrotec.feature.traffic.viewmodel;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountInfoRepository;
import fr.galrotec.feature.traffic.tracker.TrafficTracker;
import fr.galrotec.library.alert.data.repository.AlertIdApixMapper;
import fr.galrotec.library.alert.data.repository.AlertIdBffMapper;
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationDetailsUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LinePerturbationDetailsViewModel_Factory implements Factory<LinePerturbationDetailsViewModel> {
  // Providers are kept unresolved, so no dependency is fetched when the factory is built, only
  // when get runs.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetTrafficSituationDetailsUseCase> trafficSituationDetailsUseCase;

  private final Provider<TrafficTracker> trafficTracker;

  private final Provider<NotificationManagerCompat> notificationManagerCompat;

  private final Provider<ConnectedUserConsentRepository> connectedUserConsentRepository;

  private final Provider<AccountInfoRepository> accountInfoRepository;

  private final Provider<AlertIdApixMapper> alertIdApixMapper;

  private final Provider<AlertIdBffMapper> alertIdBffMapper;

  // Stores the providers as given, with no null check; a null provider fails only at the first get
  // call.
  public LinePerturbationDetailsViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetTrafficSituationDetailsUseCase> trafficSituationDetailsUseCase,
      Provider<TrafficTracker> trafficTracker,
      Provider<NotificationManagerCompat> notificationManagerCompat,
      Provider<ConnectedUserConsentRepository> connectedUserConsentRepository,
      Provider<AccountInfoRepository> accountInfoRepository,
      Provider<AlertIdApixMapper> alertIdApixMapper, Provider<AlertIdBffMapper> alertIdBffMapper) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.trafficSituationDetailsUseCase = trafficSituationDetailsUseCase;
    this.trafficTracker = trafficTracker;
    this.notificationManagerCompat = notificationManagerCompat;
    this.connectedUserConsentRepository = connectedUserConsentRepository;
    this.accountInfoRepository = accountInfoRepository;
    this.alertIdApixMapper = alertIdApixMapper;
    this.alertIdBffMapper = alertIdBffMapper;
  }

  @Override
  public LinePerturbationDetailsViewModel get() {
    // Returns a new view model on every call, asking the providers in declaration order. Whether
    // the dependencies are fresh or shared depends on what each provider returns. If a provider
    // throws, the constructor is never reached.
    return newInstance(coroutineContextProvider.get(), trafficSituationDetailsUseCase.get(), trafficTracker.get(), notificationManagerCompat.get(), connectedUserConsentRepository.get(), accountInfoRepository.get(), alertIdApixMapper.get(), alertIdBffMapper.get());
  }

  // Static equivalent of the constructor, for callers that build the factory by method reference
  // rather than with new.
  public static LinePerturbationDetailsViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetTrafficSituationDetailsUseCase> trafficSituationDetailsUseCase,
      Provider<TrafficTracker> trafficTracker,
      Provider<NotificationManagerCompat> notificationManagerCompat,
      Provider<ConnectedUserConsentRepository> connectedUserConsentRepository,
      Provider<AccountInfoRepository> accountInfoRepository,
      Provider<AlertIdApixMapper> alertIdApixMapper, Provider<AlertIdBffMapper> alertIdBffMapper) {
    return new LinePerturbationDetailsViewModel_Factory(coroutineContextProvider, trafficSituationDetailsUseCase, trafficTracker, notificationManagerCompat, connectedUserConsentRepository, accountInfoRepository, alertIdApixMapper, alertIdBffMapper);
  }

  // Lets a caller that already holds the eight instances build the view model without going
  // through providers.
  public static LinePerturbationDetailsViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider,
      GetTrafficSituationDetailsUseCase trafficSituationDetailsUseCase,
      TrafficTracker trafficTracker, NotificationManagerCompat notificationManagerCompat,
      ConnectedUserConsentRepository connectedUserConsentRepository,
      AccountInfoRepository accountInfoRepository, AlertIdApixMapper alertIdApixMapper,
      AlertIdBffMapper alertIdBffMapper) {
    return new LinePerturbationDetailsViewModel(coroutineContextProvider, trafficSituationDetailsUseCase, trafficTracker, notificationManagerCompat, connectedUserConsentRepository, accountInfoRepository, alertIdApixMapper, alertIdBffMapper);
  }
}
