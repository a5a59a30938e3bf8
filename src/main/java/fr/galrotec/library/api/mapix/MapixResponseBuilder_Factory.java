/*
 * Dagger factory for MapixResponseBuilder, which has no dependencies, so get() calls the
 * no-argument constructor on every call.
 */
package fr.galrotec.library.api.mapix;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapixResponseBuilder_Factory implements Factory<MapixResponseBuilder> {
  @Override
  public MapixResponseBuilder get() {
    return newInstance();
  }

  public static MapixResponseBuilder_Factory create() {
    // The factory holds no state, so create hands back the one shared instance instead of
    // allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static MapixResponseBuilder newInstance() {
    return new MapixResponseBuilder();
  }

  /**
   * The holder defers creating the shared factory until create is first called, and relies on JVM
   * class initialization for a thread-safe lazy setup.
   */
  private static final class InstanceHolder {
    private static final MapixResponseBuilder_Factory INSTANCE = new MapixResponseBuilder_Factory();
  }
}
