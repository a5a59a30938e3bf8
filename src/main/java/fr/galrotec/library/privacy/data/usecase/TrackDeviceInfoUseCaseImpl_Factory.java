/*
 * Dagger factory for TrackDeviceInfoUseCaseImpl, built from a DeviceInfoRepository, a
 * BatchUserWrapper and a CoroutineContextProvider. create stores one provider for each; get
 * resolves them in that order and passes them to newInstance, which calls the constructor in the
 * same order.
 */
package fr.galrotec.library.privacy.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.privacy.repository.DeviceInfoRepository;
import fr.galrotec.library.analytics.BatchUserWrapper;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrackDeviceInfoUseCaseImpl_Factory implements Factory<TrackDeviceInfoUseCaseImpl> {
  /**
   * Typed by the domain interface; DeviceInfoRepositoryImpl_Factory builds one implementation, but
   * which one is injected depends on the graph's binding.
   */
  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<BatchUserWrapper> batchUserWrapperProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private TrackDeviceInfoUseCaseImpl_Factory(
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.batchUserWrapperProvider = batchUserWrapperProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public TrackDeviceInfoUseCaseImpl get() {
    // All three providers are queried afresh on each call; the factory holds no built instance.
    return newInstance(deviceInfoRepositoryProvider.get(), batchUserWrapperProvider.get(), coroutineContextProvider.get());
  }

  /**
   * The three types are distinct, so a wrong order fails to compile; null providers are not
   * checked until get.
   */
  public static TrackDeviceInfoUseCaseImpl_Factory create(
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new TrackDeviceInfoUseCaseImpl_Factory(deviceInfoRepositoryProvider, batchUserWrapperProvider, coroutineContextProvider);
  }

  /**
   * Direct construction with concrete values, in repository, wrapper, context order.
   */
  public static TrackDeviceInfoUseCaseImpl newInstance(DeviceInfoRepository deviceInfoRepository,
      BatchUserWrapper batchUserWrapper, CoroutineContextProvider coroutineContextProvider) {
    return new TrackDeviceInfoUseCaseImpl(deviceInfoRepository, batchUserWrapper, coroutineContextProvider);
  }
}
