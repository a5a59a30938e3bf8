/*
 * Supplies MicromobilityZoneViewBuilderProvider objects; with no constructor arguments the factory
 * holds no state, and one shared factory serves all callers.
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
public final class MicromobilityZoneViewBuilderProvider_Factory implements Factory<MicromobilityZoneViewBuilderProvider> {
  @Override
  public MicromobilityZoneViewBuilderProvider get() {
    // Builds a new object on each call even though the factory itself is shared.
    return newInstance();
  }

  public static MicromobilityZoneViewBuilderProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MicromobilityZoneViewBuilderProvider newInstance() {
    return new MicromobilityZoneViewBuilderProvider();
  }

  // Initialized on the first call to create, so INSTANCE is built once and then reused by every
  // later call.
  private static final class InstanceHolder {
    static final MicromobilityZoneViewBuilderProvider_Factory INSTANCE = new MicromobilityZoneViewBuilderProvider_Factory();
  }
}
