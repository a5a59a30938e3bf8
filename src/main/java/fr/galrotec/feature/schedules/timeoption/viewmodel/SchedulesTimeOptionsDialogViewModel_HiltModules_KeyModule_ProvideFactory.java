/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean> under the HiltViewModelMap.KeySet
 * qualifier. The factory holds no state, so create() returns one shared instance, and get() boxes
 * the constant that provide() returns.
 */
package fr.galrotec.feature.schedules.timeoption.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesTimeOptionsDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesTimeOptionsDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Every call returns the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesTimeOptionsDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder-class idiom: the instance is created only when create() first touches InstanceHolder,
     * and JVM class initialization makes that creation thread-safe.
     */
    private static final SchedulesTimeOptionsDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesTimeOptionsDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
