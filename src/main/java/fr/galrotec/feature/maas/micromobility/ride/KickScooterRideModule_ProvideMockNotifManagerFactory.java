/*
 * Supplies a MockNotifManager by delegating to the KickScooterRideModule singleton, reachable
 * either as a shared Factory instance through create() or as a static call.
 */
package fr.galrotec.feature.maas.micromobility.ride;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.maas.common.ui.MockNotifManager;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class KickScooterRideModule_ProvideMockNotifManagerFactory implements Factory<MockNotifManager> {
  @Override
  public MockNotifManager get() {
    return provideMockNotifManager();
  }

  public static KickScooterRideModule_ProvideMockNotifManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MockNotifManager provideMockNotifManager() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(KickScooterRideModule.INSTANCE.provideMockNotifManager());
  }

  /**
   * The holder class is initialised on the first call to create(), and Java class initialisation
   * builds INSTANCE once, so create() always returns the same factory.
   */
  private static final class InstanceHolder {
    private static final KickScooterRideModule_ProvideMockNotifManagerFactory INSTANCE = new KickScooterRideModule_ProvideMockNotifManagerFactory();
  }
}
