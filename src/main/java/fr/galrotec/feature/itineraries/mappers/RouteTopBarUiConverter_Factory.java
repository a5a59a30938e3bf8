/*
 * Provides RouteTopBarUiConverter for Dagger with no dependencies; each get constructs a new
 * converter.
 */
package fr.galrotec.feature.itineraries.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteTopBarUiConverter_Factory implements Factory<RouteTopBarUiConverter> {
  @Override
  public RouteTopBarUiConverter get() {
    return newInstance();
  }

  public static RouteTopBarUiConverter_Factory create() {
    // create always returns the same lazily built factory from InstanceHolder, since the factory
    // has no per-component state to keep.
    return InstanceHolder.INSTANCE;
  }

  public static RouteTopBarUiConverter newInstance() {
    return new RouteTopBarUiConverter();
  }

  private static final class InstanceHolder {
    static final RouteTopBarUiConverter_Factory INSTANCE = new RouteTopBarUiConverter_Factory();
  }
}
