/*
 * Supplies MicromobilityMarkerViewBuilderProvider objects, which take no constructor arguments, so
 * the factory has no state and one shared factory object serves every caller.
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
public final class MicromobilityMarkerViewBuilderProvider_Factory implements Factory<MicromobilityMarkerViewBuilderProvider> {
  @Override
  public MicromobilityMarkerViewBuilderProvider get() {
    return newInstance();
  }

  public static MicromobilityMarkerViewBuilderProvider_Factory create() {
    // Returns the same factory object on every call; only the objects built by get are new each
    // time.
    return InstanceHolder.INSTANCE;
  }

  public static MicromobilityMarkerViewBuilderProvider newInstance() {
    return new MicromobilityMarkerViewBuilderProvider();
  }

  // The JVM initializes this nested class only when INSTANCE is first read from create, which
  // builds the single factory lazily and exactly once.
  private static final class InstanceHolder {
    static final MicromobilityMarkerViewBuilderProvider_Factory INSTANCE = new MicromobilityMarkerViewBuilderProvider_Factory();
  }
}
