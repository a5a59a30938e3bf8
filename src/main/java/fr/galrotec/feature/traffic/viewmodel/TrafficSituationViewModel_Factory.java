/*
 * Builds TrafficSituationViewModel instances from sixteen stored providers. create wraps the
 * providers in a factory, and each get call resolves all sixteen and hands them to newInstance,
 * the only place that calls the view model's constructor. The sixteen parameter types are all
 * distinct, so an argument passed in the wrong position fails to compile instead of being swapped.
 * Changing the view model's dependencies means editing the fields, constructor, get, create and
 * newInstance together, keeping one order across all of them.
 */
package fr.galrotec.feature.traffic.viewmodel;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountInfoRepository;
import fr.galrotec.domain.account.data.usecases.GetUserAlertPeriodsUseCase;
import fr.galrotec.domain.smartalert.usecases.ShouldDisplaySmartAlertTrafficRegisterBannerUseCase;
import fr.galrotec.library.alert.data.repository.AlertRepository;
import fr.galrotec.library.alert.domain.usecase.GetAlertLineUseCase;
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.design.repository.SvgRepository;
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler;
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationFlowUseCase;
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationUseCase;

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
public final class TrafficSituationViewModel_Factory implements Factory<TrafficSituationViewModel> {
  // Each field holds a provider rather than a value, so nothing is resolved until get runs, and a
  // separate value may be fetched for each view model.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetTrafficSituationUseCase> trafficSituationUseCase;

  private final Provider<GetTrafficSituationFlowUseCase> trafficSituationFlowUseCase;

  private final Provider<NotificationManagerCompat> notificationManagerCompat;

  private final Provider<AccountInfoRepository> accountInfoRepository;

  private final Provider<GetUserAlertPeriodsUseCase> userAlertPeriodsUseCase;

  private final Provider<AlertRepository> alertRepository;

  private final Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandler;

  // The converter type needs an Application, an SvgRepository and a TransportIconManager (see
  // TrafficLineToTrafficLineUiModelConverter_Factory). This factory also passes those same three
  // types directly to the view model, through their own providers below.
  private final Provider<TrafficLineToTrafficLineUiModelConverter> lineUiModelConverter;

  private final Provider<ConnectedUserConsentRepository> connectedUserConsentRepository;

  private final Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider;

  private final Provider<GetAlertLineUseCase> alertLineUseCase;

  // Also one of the converter's inputs. The view model receives it here independently of whatever
  // instance the converter was given.
  private final Provider<Application> application;

  private final Provider<SvgRepository> svgRepository;

  private final Provider<TransportIconManager> transportIconManager;

  private final Provider<ShouldDisplaySmartAlertTrafficRegisterBannerUseCase> smartAlertBannerUseCase;

  // Stores all sixteen providers unchanged and without null checks; a null provider fails only at
  // the first get call.
  public TrafficSituationViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetTrafficSituationUseCase> trafficSituationUseCase,
      Provider<GetTrafficSituationFlowUseCase> trafficSituationFlowUseCase,
      Provider<NotificationManagerCompat> notificationManagerCompat,
      Provider<AccountInfoRepository> accountInfoRepository,
      Provider<GetUserAlertPeriodsUseCase> userAlertPeriodsUseCase,
      Provider<AlertRepository> alertRepository,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandler,
      Provider<TrafficLineToTrafficLineUiModelConverter> lineUiModelConverter,
      Provider<ConnectedUserConsentRepository> connectedUserConsentRepository,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<GetAlertLineUseCase> alertLineUseCase, Provider<Application> application,
      Provider<SvgRepository> svgRepository, Provider<TransportIconManager> transportIconManager,
      Provider<ShouldDisplaySmartAlertTrafficRegisterBannerUseCase> smartAlertBannerUseCase) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.trafficSituationUseCase = trafficSituationUseCase;
    this.trafficSituationFlowUseCase = trafficSituationFlowUseCase;
    this.notificationManagerCompat = notificationManagerCompat;
    this.accountInfoRepository = accountInfoRepository;
    this.userAlertPeriodsUseCase = userAlertPeriodsUseCase;
    this.alertRepository = alertRepository;
    this.invalidAuthTokenHandler = invalidAuthTokenHandler;
    this.lineUiModelConverter = lineUiModelConverter;
    this.connectedUserConsentRepository = connectedUserConsentRepository;
    this.groupOfLinesDrawableProvider = groupOfLinesDrawableProvider;
    this.alertLineUseCase = alertLineUseCase;
    this.application = application;
    this.svgRepository = svgRepository;
    this.transportIconManager = transportIconManager;
    this.smartAlertBannerUseCase = smartAlertBannerUseCase;
  }

  @Override
  public TrafficSituationViewModel get() {
    // Creates a new view model on every call. The providers are asked in declaration order, from
    // coroutineContextProvider to smartAlertBannerUseCase, and an exception from any provider
    // prevents construction. Whether the returned dependencies are shared or new depends on the
    // providers alone.
    return newInstance(coroutineContextProvider.get(), trafficSituationUseCase.get(), trafficSituationFlowUseCase.get(), notificationManagerCompat.get(), accountInfoRepository.get(), userAlertPeriodsUseCase.get(), alertRepository.get(), invalidAuthTokenHandler.get(), lineUiModelConverter.get(), connectedUserConsentRepository.get(), groupOfLinesDrawableProvider.get(), alertLineUseCase.get(), application.get(), svgRepository.get(), transportIconManager.get(), smartAlertBannerUseCase.get());
  }

  // Static equivalent of the constructor. It takes the same sixteen providers in the same order
  // and does no other work.
  public static TrafficSituationViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetTrafficSituationUseCase> trafficSituationUseCase,
      Provider<GetTrafficSituationFlowUseCase> trafficSituationFlowUseCase,
      Provider<NotificationManagerCompat> notificationManagerCompat,
      Provider<AccountInfoRepository> accountInfoRepository,
      Provider<GetUserAlertPeriodsUseCase> userAlertPeriodsUseCase,
      Provider<AlertRepository> alertRepository,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandler,
      Provider<TrafficLineToTrafficLineUiModelConverter> lineUiModelConverter,
      Provider<ConnectedUserConsentRepository> connectedUserConsentRepository,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<GetAlertLineUseCase> alertLineUseCase, Provider<Application> application,
      Provider<SvgRepository> svgRepository, Provider<TransportIconManager> transportIconManager,
      Provider<ShouldDisplaySmartAlertTrafficRegisterBannerUseCase> smartAlertBannerUseCase) {
    return new TrafficSituationViewModel_Factory(coroutineContextProvider, trafficSituationUseCase, trafficSituationFlowUseCase, notificationManagerCompat, accountInfoRepository, userAlertPeriodsUseCase, alertRepository, invalidAuthTokenHandler, lineUiModelConverter, connectedUserConsentRepository, groupOfLinesDrawableProvider, alertLineUseCase, application, svgRepository, transportIconManager, smartAlertBannerUseCase);
  }

  // Lets callers that already hold the sixteen instances, such as tests, build the view model
  // without providers.
  public static TrafficSituationViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider,
      GetTrafficSituationUseCase trafficSituationUseCase,
      GetTrafficSituationFlowUseCase trafficSituationFlowUseCase,
      NotificationManagerCompat notificationManagerCompat,
      AccountInfoRepository accountInfoRepository,
      GetUserAlertPeriodsUseCase userAlertPeriodsUseCase, AlertRepository alertRepository,
      IsInvalidAuthTokenHandler invalidAuthTokenHandler,
      TrafficLineToTrafficLineUiModelConverter lineUiModelConverter,
      ConnectedUserConsentRepository connectedUserConsentRepository,
      GroupOfLinesDrawableProvider groupOfLinesDrawableProvider,
      GetAlertLineUseCase alertLineUseCase, Application application, SvgRepository svgRepository,
      TransportIconManager transportIconManager,
      ShouldDisplaySmartAlertTrafficRegisterBannerUseCase smartAlertBannerUseCase) {
    return new TrafficSituationViewModel(coroutineContextProvider, trafficSituationUseCase, trafficSituationFlowUseCase, notificationManagerCompat, accountInfoRepository, userAlertPeriodsUseCase, alertRepository, invalidAuthTokenHandler, lineUiModelConverter, connectedUserConsentRepository, groupOfLinesDrawableProvider, alertLineUseCase, application, svgRepository, transportIconManager, smartAlertBannerUseCase);
  }
}
