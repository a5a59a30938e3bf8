/*
 * Hands out RouteSearchToHistoryPointConverter objects built with the no-argument constructor;
 * because the factory holds no state, create() returns one shared factory object to every caller.
 */
package fr.galrotec.feature.route.search.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteSearchToHistoryPointConverter_Factory implements Factory<RouteSearchToHistoryPointConverter> {
  /**
   * With empty scope metadata, each call returns a new converter rather than a cached one.
   */
  @Override
  public RouteSearchToHistoryPointConverter get() {
    return newInstance();
  }

  public static RouteSearchToHistoryPointConverter_Factory create() {
    return InstanceHolder.instance();
  }

  public static RouteSearchToHistoryPointConverter newInstance() {
    return new RouteSearchToHistoryPointConverter();
  }

  /**
   * The JVM initialises this nested class only when instance() is first called, and only once, so
   * INSTANCE is created lazily and without any explicit locking.
   */
  private static final class InstanceHolder {
    private static final RouteSearchToHistoryPointConverter_Factory INSTANCE = new RouteSearchToHistoryPointConverter_Factory();

    static RouteSearchToHistoryPointConverter_Factory instance() {
      return INSTANCE;
    }
  }
}
