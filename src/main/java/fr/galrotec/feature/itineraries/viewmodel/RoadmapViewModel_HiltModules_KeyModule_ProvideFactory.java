/*
 * Supplies RoadmapViewModel's KeyModule marker as a Boolean factory. The factory is stateless, so
 * one shared instance from a lazy holder class serves every create call, and get delegates through
 * provide to the module.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RoadmapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean returned by provide to satisfy the Factory of Boolean contract.
    return provide();
  }

  // Returns the same instance every time, because the factory has no state of its own.
  public static RoadmapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so that the module stays the only source of the marker value.
    return RoadmapViewModel_HiltModules.KeyModule.provide();
  }

  // JVM class initialisation creates this instance once, on the first create call.
  private static final class InstanceHolder {
    static final RoadmapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoadmapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
