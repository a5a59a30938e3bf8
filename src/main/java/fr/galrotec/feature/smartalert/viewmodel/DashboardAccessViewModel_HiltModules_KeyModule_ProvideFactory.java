/*
 * Supplies the KeyModule entry for DashboardAccessViewModel: provide forwards to
 * KeyModule.provide, which returns true, and get boxes that value as a Boolean.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DashboardAccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always hands back the single instance in InstanceHolder, which the JVM creates on first access
   * to that holder class, once and in a thread-safe way.
   */
  public static DashboardAccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DashboardAccessViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DashboardAccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardAccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
