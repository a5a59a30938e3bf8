/*
 * Supplies the KeySet marker for SchedulesByTypeViewModel as a Factory<Boolean>. provide()
 * forwards to KeyModule.provide(), and get() boxes that constant true, so every call returns the
 * same value.
 */
package fr.galrotec.feature.schedules.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesByTypeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesByTypeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesByTypeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A single stateless factory object, created by the JVM the first time create() reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final SchedulesByTypeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesByTypeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
