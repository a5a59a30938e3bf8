/*
 * Assembles GetLineSituationHeaderUseCaseImpl from six providers: a coroutine context provider,
 * two line repositories, Android's NotificationManagerCompat, a connected-user consent repository
 * and an AppAuthRepository. create stores the providers in constructor order, get resolves all six
 * and forwards them to newInstance, and newInstance calls the constructor. Unlike the other use
 * case factories here, it depends on an Android framework class. Building it therefore needs a
 * component that can supply a NotificationManagerCompat.
 */
package fr.galrotec.data.traffic.usecases;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;
import fr.galrotec.domain.lines.repositories.LinesRepository;
import fr.galrotec.domain.lines.repositories.LinesWithAlertingRepository;
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * The recorded qualifier marks one of the injected parameters, so Dagger resolves that parameter
 * from the binding that carries this qualifier. Removing the qualifier from the constructor would
 * change which binding is used.
 */
@DaggerGenerated
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@ScopeMetadata
public final class GetLineSituationHeaderUseCaseImpl_Factory implements Factory<GetLineSituationHeaderUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<LinesRepository> linesRepository;

  private final Provider<LinesWithAlertingRepository> linesWithAlertingRepository;

  /**
   * NotificationManagerCompat is an Android library class obtained from a Context, so the
   * component has to supply it through an explicit binding.
   */
  private final Provider<NotificationManagerCompat> notificationManager;

  private final Provider<ConnectedUserConsentRepository> consentRepository;

  private final Provider<AppAuthRepository> appAuthRepository;

  private GetLineSituationHeaderUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LinesRepository> linesRepository,
      Provider<LinesWithAlertingRepository> linesWithAlertingRepository,
      Provider<NotificationManagerCompat> notificationManager,
      Provider<ConnectedUserConsentRepository> consentRepository,
      Provider<AppAuthRepository> appAuthRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.linesRepository = linesRepository;
    this.linesWithAlertingRepository = linesWithAlertingRepository;
    this.notificationManager = notificationManager;
    this.consentRepository = consentRepository;
    this.appAuthRepository = appAuthRepository;
  }

  @Override
  public GetLineSituationHeaderUseCaseImpl get() {
    // All six providers are resolved on every call, left to right in parameter order. If any
    // provider throws, the use case is not built.
    return newInstance(coroutineContextProvider.get(), linesRepository.get(), linesWithAlertingRepository.get(), notificationManager.get(), consentRepository.get(), appAuthRepository.get());
  }

  public static GetLineSituationHeaderUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LinesRepository> linesRepository,
      Provider<LinesWithAlertingRepository> linesWithAlertingRepository,
      Provider<NotificationManagerCompat> notificationManager,
      Provider<ConnectedUserConsentRepository> consentRepository,
      Provider<AppAuthRepository> appAuthRepository) {
    return new GetLineSituationHeaderUseCaseImpl_Factory(coroutineContextProvider, linesRepository, linesWithAlertingRepository, notificationManager, consentRepository, appAuthRepository);
  }

  public static GetLineSituationHeaderUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, LinesRepository linesRepository,
      LinesWithAlertingRepository linesWithAlertingRepository,
      NotificationManagerCompat notificationManager, ConnectedUserConsentRepository consentRepository,
      AppAuthRepository appAuthRepository) {
    return new GetLineSituationHeaderUseCaseImpl(coroutineContextProvider, linesRepository, linesWithAlertingRepository, notificationManager, consentRepository, appAuthRepository);
  }
}
