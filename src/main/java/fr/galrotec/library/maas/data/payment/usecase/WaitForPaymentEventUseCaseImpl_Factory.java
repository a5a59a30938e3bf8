/*
 * Dagger factory for WaitForPaymentEventUseCaseImpl, which draws on five dependencies: a coroutine
 * context provider, the async event repository, the micromobility orders repository, a
 * timeout-logging use case and the local data repository. create stores the five providers. Each
 * get then fetches one value from every provider and passes them to newInstance, which alone calls
 * the constructor. MaasPaymentModule binds this implementation to WaitForPaymentEventUseCase.
 */
package fr.galrotec.library.maas.data.payment.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.common.usecase.LogTimeoutUseCase;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WaitForPaymentEventUseCaseImpl_Factory implements Factory<WaitForPaymentEventUseCaseImpl> {
  /**
   * This field lacks the Provider suffix, but it holds a Provider and is unwrapped with get like
   * the others.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AsyncMaasEventRepository> asyncMaasEventRepositoryProvider;

  private final Provider<MicromobilityOrdersRepository> micromobilityOrdersRepositoryProvider;

  private final Provider<LogTimeoutUseCase> logTimeoutUseCaseProvider;

  private final Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider;

  /**
   * The parameter order here matches create, get and newInstance. All four must change together if
   * the constructor gains or loses a dependency.
   */
  private WaitForPaymentEventUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AsyncMaasEventRepository> asyncMaasEventRepositoryProvider,
      Provider<MicromobilityOrdersRepository> micromobilityOrdersRepositoryProvider,
      Provider<LogTimeoutUseCase> logTimeoutUseCaseProvider,
      Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.asyncMaasEventRepositoryProvider = asyncMaasEventRepositoryProvider;
    this.micromobilityOrdersRepositoryProvider = micromobilityOrdersRepositoryProvider;
    this.logTimeoutUseCaseProvider = logTimeoutUseCaseProvider;
    this.maasDataLocalRepositoryProvider = maasDataLocalRepositoryProvider;
  }

  /**
   * Every call builds a new use case and requests all five dependencies anew. Any sharing between
   * instances comes only from how those providers are scoped.
   */
  @Override
  public WaitForPaymentEventUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), asyncMaasEventRepositoryProvider.get(), micromobilityOrdersRepositoryProvider.get(), logTimeoutUseCaseProvider.get(), maasDataLocalRepositoryProvider.get());
  }

  public static WaitForPaymentEventUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AsyncMaasEventRepository> asyncMaasEventRepositoryProvider,
      Provider<MicromobilityOrdersRepository> micromobilityOrdersRepositoryProvider,
      Provider<LogTimeoutUseCase> logTimeoutUseCaseProvider,
      Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider) {
    return new WaitForPaymentEventUseCaseImpl_Factory(coroutineContextProvider, asyncMaasEventRepositoryProvider, micromobilityOrdersRepositoryProvider, logTimeoutUseCaseProvider, maasDataLocalRepositoryProvider);
  }

  /**
   * Can be called directly, for example in tests, to build the use case from plain instances
   * without any providers.
   */
  public static WaitForPaymentEventUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AsyncMaasEventRepository asyncMaasEventRepository,
      MicromobilityOrdersRepository micromobilityOrdersRepository,
      LogTimeoutUseCase logTimeoutUseCase, MaasDataLocalRepository maasDataLocalRepository) {
    return new WaitForPaymentEventUseCaseImpl(coroutineContextProvider, asyncMaasEventRepository, micromobilityOrdersRepository, logTimeoutUseCase, maasDataLocalRepository);
  }
}
