/*
 * Dagger factory that builds MaasGetOrderUseCaseImpl from an orders repository and a coroutine
 * context provider. Generated code obtains it through create, then calls get each time an instance
 * is needed. get pulls a value from both providers and hands them to newInstance, the single place
 * where the constructor is called.
 */
package fr.galrotec.library.maas.data.orders.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaasGetOrderUseCaseImpl_Factory implements Factory<MaasGetOrderUseCaseImpl> {
  private final Provider<MicromobilityOrdersRepository> micromobilityOrdersRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private MaasGetOrderUseCaseImpl_Factory(
      Provider<MicromobilityOrdersRepository> micromobilityOrdersRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.micromobilityOrdersRepositoryProvider = micromobilityOrdersRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  /**
   * Each call constructs a new use case. Whether the two dependencies are shared between calls
   * depends only on how their providers are scoped.
   */
  @Override
  public MaasGetOrderUseCaseImpl get() {
    return newInstance(micromobilityOrdersRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static MaasGetOrderUseCaseImpl_Factory create(
      Provider<MicromobilityOrdersRepository> micromobilityOrdersRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new MaasGetOrderUseCaseImpl_Factory(micromobilityOrdersRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Arguments go to the constructor in this order, so this signature must follow the constructor's
   * parameter list.
   */
  public static MaasGetOrderUseCaseImpl newInstance(
      MicromobilityOrdersRepository micromobilityOrdersRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new MaasGetOrderUseCaseImpl(micromobilityOrdersRepository, coroutineContextProvider);
  }
}
