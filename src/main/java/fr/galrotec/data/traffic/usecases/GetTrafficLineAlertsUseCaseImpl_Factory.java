/*
 * Builds GetTrafficLineAlertsUseCaseImpl from a CoroutineContextProvider and the alerts repository
 * interface. create keeps the two providers, get resolves them with the coroutine context first,
 * and newInstance passes them straight to the constructor.
 */
package fr.galrotec.data.traffic.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.traffic.repository.TrafficLineAlertsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetTrafficLineAlertsUseCaseImpl_Factory implements Factory<GetTrafficLineAlertsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The create, update and delete alert use cases take this same repository type, so all of them
   * go through one binding for TrafficLineAlertsRepository.
   */
  private final Provider<TrafficLineAlertsRepository> alertsRepository;

  private GetTrafficLineAlertsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TrafficLineAlertsRepository> alertsRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.alertsRepository = alertsRepository;
  }

  @Override
  public GetTrafficLineAlertsUseCaseImpl get() {
    // Returns a new use case on every call.
    return newInstance(coroutineContextProvider.get(), alertsRepository.get());
  }

  public static GetTrafficLineAlertsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TrafficLineAlertsRepository> alertsRepository) {
    return new GetTrafficLineAlertsUseCaseImpl_Factory(coroutineContextProvider, alertsRepository);
  }

  /**
   * Usable without Dagger when both dependencies are already available, for instance in tests.
   */
  public static GetTrafficLineAlertsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TrafficLineAlertsRepository alertsRepository) {
    return new GetTrafficLineAlertsUseCaseImpl(coroutineContextProvider, alertsRepository);
  }
}
