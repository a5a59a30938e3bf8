/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean> for the HiltViewModelMap.KeySet
 * qualifier. The factory holds no state, so create() returns the single instance kept in
 * InstanceHolder. get() boxes the true returned by KeyModule.provide().
 */
package fr.galrotec.feature.nextstops.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NextStopsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NextStopsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NextStopsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on the holder class's first use, which the JVM initialises only once, so every
     * create() call returns this same object.
     */
    private static final NextStopsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NextStopsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
