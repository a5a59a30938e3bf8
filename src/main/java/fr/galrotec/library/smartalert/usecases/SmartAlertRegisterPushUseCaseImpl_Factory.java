/*
 * Supplies SmartAlertRegisterPushUseCaseImpl objects to Dagger, wiring in a coroutine context
 * provider, the smart alert repository and a push repository from the notification feature
 * package. The providers are fixed when create runs. Each get() resolves all three at call time
 * and builds a new use case through newInstance, so a change in what a provider returns reaches
 * the next object built.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.notification.repository.PushRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertRegisterPushUseCaseImpl_Factory implements Factory<SmartAlertRegisterPushUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepository;

  private final Provider<PushRepository> pushRepository;

  private SmartAlertRegisterPushUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<PushRepository> pushRepository) {
    this.contextProvider = contextProvider;
    this.smartAlertRepository = smartAlertRepository;
    this.pushRepository = pushRepository;
  }

  // Asks each provider again on every call, in constructor order, so two calls give two distinct
  // use case objects.
  @Override
  public SmartAlertRegisterPushUseCaseImpl get() {
    return newInstance(contextProvider.get(), smartAlertRepository.get(), pushRepository.get());
  }

  public static SmartAlertRegisterPushUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<PushRepository> pushRepository) {
    return new SmartAlertRegisterPushUseCaseImpl_Factory(contextProvider, smartAlertRepository, pushRepository);
  }

  // Builds the use case straight from dependency objects already in hand, with no providers
  // involved. get() also goes through here, so both paths construct the object the same way.
  public static SmartAlertRegisterPushUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      SmartAlertRepository smartAlertRepository, PushRepository pushRepository) {
    return new SmartAlertRegisterPushUseCaseImpl(contextProvider, smartAlertRepository, pushRepository);
  }
}
