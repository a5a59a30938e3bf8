/*
 * Creates GetTrafficLineAlertDetailsByLineUseCaseImpl from an alerts repository, a
 * LinesWithAlertingRepository and a CoroutineContextProvider. The private constructor stores the
 * three providers and create is its only caller. get resolves the providers in that order, and
 * newInstance builds the use case.
 */
package fr.galrotec.data.traffic.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.repositories.LinesWithAlertingRepository;
import fr.galrotec.domain.traffic.repository.TrafficLineAlertsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetTrafficLineAlertDetailsByLineUseCaseImpl_Factory implements Factory<GetTrafficLineAlertDetailsByLineUseCaseImpl> {
  private final Provider<TrafficLineAlertsRepository> alertsRepository;

  /**
   * The line situation header use case takes the same LinesWithAlertingRepository type, so both
   * read through whatever binding the component declares for it.
   */
  private final Provider<LinesWithAlertingRepository> linesWithAlertingRepository;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private GetTrafficLineAlertDetailsByLineUseCaseImpl_Factory(
      Provider<TrafficLineAlertsRepository> alertsRepository,
      Provider<LinesWithAlertingRepository> linesWithAlertingRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.alertsRepository = alertsRepository;
    this.linesWithAlertingRepository = linesWithAlertingRepository;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetTrafficLineAlertDetailsByLineUseCaseImpl get() {
    // Nothing is memoized: two get calls give two use cases, each built from fresh provider
    // lookups.
    return newInstance(alertsRepository.get(), linesWithAlertingRepository.get(), coroutineContextProvider.get());
  }

  public static GetTrafficLineAlertDetailsByLineUseCaseImpl_Factory create(
      Provider<TrafficLineAlertsRepository> alertsRepository,
      Provider<LinesWithAlertingRepository> linesWithAlertingRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetTrafficLineAlertDetailsByLineUseCaseImpl_Factory(alertsRepository, linesWithAlertingRepository, coroutineContextProvider);
  }

  /**
   * Parameter order must match the use case constructor, with the alerts repository first and the
   * coroutine context provider last. Because the three types differ, a mismatch fails to compile
   * instead of wiring the wrong object.
   */
  public static GetTrafficLineAlertDetailsByLineUseCaseImpl newInstance(
      TrafficLineAlertsRepository alertsRepository,
      LinesWithAlertingRepository linesWithAlertingRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetTrafficLineAlertDetailsByLineUseCaseImpl(alertsRepository, linesWithAlertingRepository, coroutineContextProvider);
  }
}
