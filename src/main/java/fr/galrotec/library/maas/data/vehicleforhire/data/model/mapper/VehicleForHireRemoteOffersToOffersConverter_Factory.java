/*
 * Supplies VehicleForHireRemoteOffersToOffersConverter objects to Dagger: create() hands out one
 * shared factory object, and get() builds a new converter on every call.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.model.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireRemoteOffersToOffersConverter_Factory implements Factory<VehicleForHireRemoteOffersToOffersConverter> {
  @Override
  public VehicleForHireRemoteOffersToOffersConverter get() {
    return newInstance();
  }

  public static VehicleForHireRemoteOffersToOffersConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VehicleForHireRemoteOffersToOffersConverter newInstance() {
    return new VehicleForHireRemoteOffersToOffersConverter();
  }

  /**
   * The JVM initializes this holder class, and so INSTANCE, the first time create() runs, which
   * makes that creation both lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final VehicleForHireRemoteOffersToOffersConverter_Factory INSTANCE = new VehicleForHireRemoteOffersToOffersConverter_Factory();
  }
}
