/*
 * Exposes KeyModule.provide as a Factory of Boolean. get() delegates to the static provide, which
 * returns the module's constant, and create hands back one shared instance.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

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
public final class SchedulesDirectionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesDirectionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesDirectionsViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers creating the shared instance until create is first called, and JVM
  // class initialization makes that creation happen only once.
  private static final class InstanceHolder {
    private static final SchedulesDirectionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesDirectionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
