/*
 * Supplies argument-free PlaceMarkerViewBuilderProvider objects through one shared, lazily created
 * factory whose get builds a fresh object each time.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class PlaceMarkerViewBuilderProvider_Factory implements Factory<PlaceMarkerViewBuilderProvider> {
  @Override
  public PlaceMarkerViewBuilderProvider get() {
    // The shared factory keeps no reference to what it builds, so callers never share a
    // PlaceMarkerViewBuilderProvider through it.
    return newInstance();
  }

  public static PlaceMarkerViewBuilderProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Usable directly, with no Dagger graph involved.
  public static PlaceMarkerViewBuilderProvider newInstance() {
    return new PlaceMarkerViewBuilderProvider();
  }

  // Java class initialization runs once, so every create call sees the same INSTANCE.
  private static final class InstanceHolder {
    static final PlaceMarkerViewBuilderProvider_Factory INSTANCE = new PlaceMarkerViewBuilderProvider_Factory();
  }
}
