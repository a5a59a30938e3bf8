/*
 * Creates GetDevicePositionUseCaseImpl objects from a single device position repository provider.
 * Unlike the other factories in this package, it passes no coroutine context provider. create
 * builds the factory, and get resolves the provider and passes it to newInstance.
 */
package fr.galrotec.data.aroundme.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.location.DevicePositionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDevicePositionUseCaseImpl_Factory implements Factory<GetDevicePositionUseCaseImpl> {
  private final Provider<DevicePositionRepository> devicePositionRepository;

  private GetDevicePositionUseCaseImpl_Factory(
      Provider<DevicePositionRepository> devicePositionRepository) {
    this.devicePositionRepository = devicePositionRepository;
  }

  @Override
  public GetDevicePositionUseCaseImpl get() {
    // Each call resolves the repository provider and constructs a new use case; whether the
    // repository itself is shared is decided by its binding.
    return newInstance(devicePositionRepository.get());
  }

  public static GetDevicePositionUseCaseImpl_Factory create(
      Provider<DevicePositionRepository> devicePositionRepository) {
    return new GetDevicePositionUseCaseImpl_Factory(devicePositionRepository);
  }

  public static GetDevicePositionUseCaseImpl newInstance(
      DevicePositionRepository devicePositionRepository) {
    return new GetDevicePositionUseCaseImpl(devicePositionRepository);
  }
}
