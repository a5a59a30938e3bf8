/*
 * Creates RouteSearchToHistoryPointConverter objects, which need no dependencies, so the factory
 * itself holds no state.
 */
package fr.galrotec.data.itineraries.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteSearchToHistoryPointConverter_Factory implements Factory<RouteSearchToHistoryPointConverter> {
  @Override
  public RouteSearchToHistoryPointConverter get() {
    // The factory is shared, but each call still constructs a separate converter.
    return newInstance();
  }

  // Returns the single factory held by InstanceHolder. The JVM loads that holder class on first
  // use, so initialization is lazy and thread-safe.
  public static RouteSearchToHistoryPointConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouteSearchToHistoryPointConverter newInstance() {
    return new RouteSearchToHistoryPointConverter();
  }

  private static final class InstanceHolder {
    static final RouteSearchToHistoryPointConverter_Factory INSTANCE = new RouteSearchToHistoryPointConverter_Factory();
  }
}
