/*
 * Supplies AroundMeItemToRouteSearchPointConverter instances for Dagger; the converter takes no
 * dependencies, so one factory is shared and get just calls its no-argument constructor.
 */
package fr.galrotec.feature.aroundme.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AroundMeItemToRouteSearchPointConverter_Factory implements Factory<AroundMeItemToRouteSearchPointConverter> {
  @Override
  public AroundMeItemToRouteSearchPointConverter get() {
    return newInstance();
  }

  public static AroundMeItemToRouteSearchPointConverter_Factory create() {
    // The holder class is initialised on first access, so the shared factory is created once,
    // lazily, under the JVM's class-initialisation locking.
    return InstanceHolder.INSTANCE;
  }

  public static AroundMeItemToRouteSearchPointConverter newInstance() {
    return new AroundMeItemToRouteSearchPointConverter();
  }

  private static final class InstanceHolder {
    private static final AroundMeItemToRouteSearchPointConverter_Factory INSTANCE = new AroundMeItemToRouteSearchPointConverter_Factory();
  }
}
