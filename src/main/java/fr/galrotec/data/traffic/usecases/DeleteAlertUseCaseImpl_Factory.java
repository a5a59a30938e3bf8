/*
 * Builds DeleteAlertUseCaseImpl from the same two dependencies as the create-or-update use case:
 * an alerts repository and a CoroutineContextProvider. create wraps the providers, get resolves
 * them, and newInstance calls the constructor.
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
public final class DeleteAlertUseCaseImpl_Factory implements Factory<DeleteAlertUseCaseImpl> {
  private final Provider<TrafficLineAlertsRepository> alertsRepository;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private DeleteAlertUseCaseImpl_Factory(Provider<TrafficLineAlertsRepository> alertsRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.alertsRepository = alertsRepository;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public DeleteAlertUseCaseImpl get() {
    // The repository provider is asked first, then the coroutine context provider. Each call hands
    // back a distinct use case instance.
    return newInstance(alertsRepository.get(), coroutineContextProvider.get());
  }

  public static DeleteAlertUseCaseImpl_Factory create(
      Provider<TrafficLineAlertsRepository> alertsRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new DeleteAlertUseCaseImpl_Factory(alertsRepository, coroutineContextProvider);
  }

  /**
   * The arguments reach the constructor unchanged and in the same order as the fields.
   */
  public static DeleteAlertUseCaseImpl newInstance(TrafficLineAlertsRepository alertsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new DeleteAlertUseCaseImpl(alertsRepository, coroutineContextProvider);
  }
}
