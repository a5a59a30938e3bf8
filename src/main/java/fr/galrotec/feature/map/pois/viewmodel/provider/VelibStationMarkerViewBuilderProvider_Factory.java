/*
 * Builds VelibStationMarkerViewBuilderProvider objects, which need no dependencies. create() hands
 * out one shared factory, and each get() calls newInstance, so every request yields a new provider
 * object.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VelibStationMarkerViewBuilderProvider_Factory implements Factory<VelibStationMarkerViewBuilderProvider> {
  @Override
  public VelibStationMarkerViewBuilderProvider get() {
    return newInstance();
  }

  public static VelibStationMarkerViewBuilderProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VelibStationMarkerViewBuilderProvider newInstance() {
    return new VelibStationMarkerViewBuilderProvider();
  }

  /**
   * The JVM initializes INSTANCE only when create() first touches this holder, and class
   * initialization runs once even across threads.
   */
  private static final class InstanceHolder {
    private static final VelibStationMarkerViewBuilderProvider_Factory INSTANCE = new VelibStationMarkerViewBuilderProvider_Factory();
  }
}
