/*
 * Supplies a MockNotifManager to Dagger through one shared factory instance. Each get() asks the
 * module singleton for a manager and rejects a null result.
 */
package fr.galrotec.feature.maas;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.maas.common.ui.MockNotifManager;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class VehicleForHireRideStatusModule_ProvideMockNotifManagerFactory implements Factory<MockNotifManager> {
  @Override
  public MockNotifManager get() {
    return provideMockNotifManager();
  }

  /**
   * Returns the shared instance. The holder class loads only on the first call, so the instance is
   * created lazily without explicit synchronization.
   */
  public static VehicleForHireRideStatusModule_ProvideMockNotifManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module's provide method returns null.
   */
  public static MockNotifManager provideMockNotifManager() {
    return Preconditions.checkNotNullFromProvides(VehicleForHireRideStatusModule.INSTANCE.provideMockNotifManager());
  }

  private static final class InstanceHolder {
    private static final VehicleForHireRideStatusModule_ProvideMockNotifManagerFactory INSTANCE = new VehicleForHireRideStatusModule_ProvideMockNotifManagerFactory();
  }
}
