/*
 * Supplies the boolean marker from KeyModule.provide() as a Factory<Boolean>, sharing one
 * stateless factory object through a lazily loaded holder class.
 */
package fr.galrotec.feature.schedules.transit.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesTransitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesTransitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every create() returns the same object. The JVM builds it when InstanceHolder is first
    // loaded, which happens on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module, so get() always returns true.
    return SchedulesTransitViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SchedulesTransitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesTransitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
