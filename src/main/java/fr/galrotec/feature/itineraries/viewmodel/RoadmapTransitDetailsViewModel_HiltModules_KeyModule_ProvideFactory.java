/*
 * Supplies KeyModule's marker value to the container as a Boolean factory. Because the factory
 * holds no state, create hands out one shared instance kept in a lazily initialised holder class,
 * and get and provide both end in KeyModule.provide.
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
public final class RoadmapTransitDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide so it fits the Factory of Boolean contract.
    return provide();
  }

  // The factory has no fields, so every caller receives the same instance.
  public static RoadmapTransitDetailsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  // Delegates to the module method so that the module remains the only source of the value.
  public static boolean provide() {
    return RoadmapTransitDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // The instance is created when this holder class is first initialised, which happens on the
  // first create call, and JVM class initialisation makes that happen exactly once.
  private static final class InstanceHolder {
    static final RoadmapTransitDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoadmapTransitDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
