/*
 * Produces CreateOrUpdateAlertUseCaseImpl for Dagger by pairing a TrafficLineAlertsRepository with
 * a CoroutineContextProvider. get resolves both providers, repository first, and passes them to
 * newInstance, which constructs the use case directly.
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
public final class CreateOrUpdateAlertUseCaseImpl_Factory implements Factory<CreateOrUpdateAlertUseCaseImpl> {
  /**
   * Typed as the domain TrafficLineAlertsRepository interface, so the concrete repository comes
   * from whatever binding the component maps to that interface.
   */
  private final Provider<TrafficLineAlertsRepository> alertsRepository;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private CreateOrUpdateAlertUseCaseImpl_Factory(
      Provider<TrafficLineAlertsRepository> alertsRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.alertsRepository = alertsRepository;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public CreateOrUpdateAlertUseCaseImpl get() {
    return newInstance(alertsRepository.get(), coroutineContextProvider.get());
  }

  public static CreateOrUpdateAlertUseCaseImpl_Factory create(
      Provider<TrafficLineAlertsRepository> alertsRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new CreateOrUpdateAlertUseCaseImpl_Factory(alertsRepository, coroutineContextProvider);
  }

  /**
   * Can be called without providers, for example from a module or a test that already holds both
   * dependencies. It does no validation of its own.
   */
  public static CreateOrUpdateAlertUseCaseImpl newInstance(TrafficLineAlertsRepository alertsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new CreateOrUpdateAlertUseCaseImpl(alertsRepository, coroutineContextProvider);
  }
}
