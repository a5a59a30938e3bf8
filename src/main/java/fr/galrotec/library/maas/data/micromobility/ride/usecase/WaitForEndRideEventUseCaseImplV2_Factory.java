/*
 * Creates WaitForEndRideEventUseCaseImplV2 instances from four dependencies: a coroutine context
 * provider, an async MaaS event repository, a timeout logging use case and a local MaaS data
 * repository. The factory keeps one Provider for each dependency. get resolves all four in
 * constructor order and forwards them to newInstance, which calls the constructor. create is the
 * static way to build the factory from the four providers.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase;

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
public final class WaitForEndRideEventUseCaseImplV2_Factory implements Factory<WaitForEndRideEventUseCaseImplV2> {
  /**
   * The fields, the constructor parameters and the arguments in get all follow the use case
   * constructor's order. Because the four types differ, a mismatch fails to compile rather than
   * silently swapping dependencies.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AsyncMaasEventRepository> asyncMaasEventRepositoryProvider;

  private final Provider<LogTimeoutUseCase> logTimeoutUseCaseProvider;

  private final Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider;

  public WaitForEndRideEventUseCaseImplV2_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AsyncMaasEventRepository> asyncMaasEventRepositoryProvider,
      Provider<LogTimeoutUseCase> logTimeoutUseCaseProvider,
      Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.asyncMaasEventRepositoryProvider = asyncMaasEventRepositoryProvider;
    this.logTimeoutUseCaseProvider = logTimeoutUseCaseProvider;
    this.maasDataLocalRepositoryProvider = maasDataLocalRepositoryProvider;
  }

  @Override
  public WaitForEndRideEventUseCaseImplV2 get() {
    // The four dependencies are resolved one after another on every call, and a new use case is
    // built each time. Callers never share an instance through this factory; any sharing comes
    // from the providers' scopes.
    return newInstance(coroutineContextProvider.get(), asyncMaasEventRepositoryProvider.get(), logTimeoutUseCaseProvider.get(), maasDataLocalRepositoryProvider.get());
  }

  public static WaitForEndRideEventUseCaseImplV2_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AsyncMaasEventRepository> asyncMaasEventRepositoryProvider,
      Provider<LogTimeoutUseCase> logTimeoutUseCaseProvider,
      Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider) {
    return new WaitForEndRideEventUseCaseImplV2_Factory(coroutineContextProvider, asyncMaasEventRepositoryProvider, logTimeoutUseCaseProvider, maasDataLocalRepositoryProvider);
  }

  public static WaitForEndRideEventUseCaseImplV2 newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AsyncMaasEventRepository asyncMaasEventRepository, LogTimeoutUseCase logTimeoutUseCase,
      MaasDataLocalRepository maasDataLocalRepository) {
    // newInstance bypasses the providers, so code that already holds the four values can build the
    // use case directly.
    return new WaitForEndRideEventUseCaseImplV2(coroutineContextProvider, asyncMaasEventRepository, logTimeoutUseCase, maasDataLocalRepository);
  }
}
