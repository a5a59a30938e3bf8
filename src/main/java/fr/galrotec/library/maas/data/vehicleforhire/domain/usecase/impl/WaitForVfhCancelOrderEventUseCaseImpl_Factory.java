/*
 * Builds WaitForVfhCancelOrderEventUseCaseImpl objects for Dagger from four dependencies: a
 * CoroutineContextProvider, an AsyncMaasEventRepository, a MaasDataLocalRepository and a
 * LogTimeoutUseCase. Each sits behind a Provider that is consulted only inside get(), which
 * resolves them in constructor order and hands them to newInstance. newInstance builds the use
 * case directly when the dependencies are already at hand.
 */
package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.common.usecase.LogTimeoutUseCase;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WaitForVfhCancelOrderEventUseCaseImpl_Factory implements Factory<WaitForVfhCancelOrderEventUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Of the factories here, only this one takes an AsyncMaasEventRepository and a
   * LogTimeoutUseCase.
   */
  private final Provider<AsyncMaasEventRepository> eventRepositoryProvider;

  private final Provider<MaasDataLocalRepository> localRepositoryProvider;

  private final Provider<LogTimeoutUseCase> logTimeoutUseCaseProvider;

  public WaitForVfhCancelOrderEventUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AsyncMaasEventRepository> eventRepositoryProvider,
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<LogTimeoutUseCase> logTimeoutUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.logTimeoutUseCaseProvider = logTimeoutUseCaseProvider;
  }

  @Override
  public WaitForVfhCancelOrderEventUseCaseImpl get() {
    // Each call asks all four providers again and returns a new use case. If one provider throws,
    // the later ones are not asked and no use case is built.
    return newInstance(coroutineContextProvider.get(), eventRepositoryProvider.get(), localRepositoryProvider.get(), logTimeoutUseCaseProvider.get());
  }

  public static WaitForVfhCancelOrderEventUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AsyncMaasEventRepository> eventRepositoryProvider,
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<LogTimeoutUseCase> logTimeoutUseCaseProvider) {
    return new WaitForVfhCancelOrderEventUseCaseImpl_Factory(coroutineContextProvider, eventRepositoryProvider, localRepositoryProvider, logTimeoutUseCaseProvider);
  }

  /**
   * The arguments go to the constructor in this order: context provider, event repository, local
   * repository, then the LogTimeoutUseCase.
   */
  public static WaitForVfhCancelOrderEventUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AsyncMaasEventRepository eventRepository, MaasDataLocalRepository localRepository,
      LogTimeoutUseCase logTimeoutUseCase) {
    return new WaitForVfhCancelOrderEventUseCaseImpl(coroutineContextProvider, eventRepository, localRepository, logTimeoutUseCase);
  }
}
