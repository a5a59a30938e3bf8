/*
 * Supplies the KeySet marker for SchedulesDirectionsViewModel. get() and the static provide() both
 * return the constant true from KeyModule.provide().
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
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

  private static final class InstanceHolder {
    /**
     * The factory holds no state, so create() shares this single instance. The JVM initializes the
     * nested holder class lazily, on the first call to create().
     */
    static final SchedulesDirectionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesDirectionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
