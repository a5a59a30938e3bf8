/*
 * Dagger factory for DeviceInfoRepositoryImpl, whose constructor takes no arguments, so the
 * factory keeps no state and one instance serves all callers.
 */
package fr.galrotec.library.privacy.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceInfoRepositoryImpl_Factory implements Factory<DeviceInfoRepositoryImpl> {
  @Override
  public DeviceInfoRepositoryImpl get() {
    return newInstance();
  }

  /**
   * Hands out the shared holder instance rather than allocating a new factory.
   */
  public static DeviceInfoRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInfoRepositoryImpl newInstance() {
    return new DeviceInfoRepositoryImpl();
  }

  private static final class InstanceHolder {
    static final DeviceInfoRepositoryImpl_Factory INSTANCE = new DeviceInfoRepositoryImpl_Factory();
  }
}
