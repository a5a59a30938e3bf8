/*
 * Wraps the constant from SchedulesLineDetailViewModel_HiltModules.KeyModule in a stateless
 * Boolean factory. create returns a single shared instance, and both get() and the static provide
 * return that module's true.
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
public final class SchedulesLineDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesLineDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call, which works because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesLineDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SchedulesLineDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesLineDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
