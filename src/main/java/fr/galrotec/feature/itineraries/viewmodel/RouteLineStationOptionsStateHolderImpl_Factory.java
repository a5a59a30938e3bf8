/*
 * Supplies RouteLineStationOptionsStateHolderImpl with no dependencies: get calls newInstance,
 * which calls the no-argument constructor. Because the factory holds no state, create returns one
 * shared instance from a lazily initialised holder.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier list is empty because this factory takes no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RouteLineStationOptionsStateHolderImpl_Factory implements Factory<RouteLineStationOptionsStateHolderImpl> {
  @Override
  public RouteLineStationOptionsStateHolderImpl get() {
    // Builds a new state holder on every call; the factory itself never caches or shares one.
    return newInstance();
  }

  // The same factory instance is handed to every caller, since it has no fields.
  public static RouteLineStationOptionsStateHolderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouteLineStationOptionsStateHolderImpl newInstance() {
    return new RouteLineStationOptionsStateHolderImpl();
  }

  // The instance is created once, on the holder's first initialisation, under the JVM's
  // class-initialisation rules.
  private static final class InstanceHolder {
    static final RouteLineStationOptionsStateHolderImpl_Factory INSTANCE = new RouteLineStationOptionsStateHolderImpl_Factory();
  }
}
