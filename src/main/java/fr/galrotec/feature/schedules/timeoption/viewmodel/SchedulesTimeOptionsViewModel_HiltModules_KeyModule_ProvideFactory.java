/*
 * Wraps SchedulesTimeOptionsViewModel's KeyModule.provide() in a stateless Factory<Boolean> under
 * the HiltViewModelMap.KeySet qualifier. create() returns a single lazily created instance, and
 * get() returns provide()'s value boxed to Boolean.
 */
package fr.galrotec.feature.schedules.timeoption.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The same shared instance is returned on every call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // This delegates to the module method so the value is defined in one place.
    return SchedulesTimeOptionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SchedulesTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
