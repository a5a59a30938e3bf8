package fr.galrotec.library.location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The repository is built only from the fine-accuracy manager.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DevicePositionRepository_Factory implements Factory<DevicePositionRepository> {
  private final Provider<FineGeoLocationManager> fineLocationManagerProvider;

  private DevicePositionRepository_Factory(
      Provider<FineGeoLocationManager> fineLocationManagerProvider) {
    this.fineLocationManagerProvider = fineLocationManagerProvider;
  }

  @Override
  public DevicePositionRepository get() {
    // Each call requests the fine manager from its provider, so sharing one manager depends on
    // that provider's scope.
    return newInstance(fineLocationManagerProvider.get());
  }

  public static DevicePositionRepository_Factory create(
      Provider<FineGeoLocationManager> fineLocationManagerProvider) {
    return new DevicePositionRepository_Factory(fineLocationManagerProvider);
  }

  public static DevicePositionRepository newInstance(FineGeoLocationManager fineLocationManager) {
    return new DevicePositionRepository(fineLocationManager);
  }
}
