/*
 * Supplies RouteSearchPointUiConverter for Dagger without any providers, because the converter
 * takes no constructor arguments; create hands out one shared factory.
 */
package fr.galrotec.feature.itineraries.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteSearchPointUiConverter_Factory implements Factory<RouteSearchPointUiConverter> {
  @Override
  public RouteSearchPointUiConverter get() {
    return newInstance();
  }

  public static RouteSearchPointUiConverter_Factory create() {
    // The holder class delays building the shared factory until create is first called, and JVM
    // class initialization runs that setup only once, even with concurrent callers.
    return InstanceHolder.INSTANCE;
  }

  public static RouteSearchPointUiConverter newInstance() {
    return new RouteSearchPointUiConverter();
  }

  private static final class InstanceHolder {
    static final RouteSearchPointUiConverter_Factory INSTANCE = new RouteSearchPointUiConverter_Factory();
  }
}
