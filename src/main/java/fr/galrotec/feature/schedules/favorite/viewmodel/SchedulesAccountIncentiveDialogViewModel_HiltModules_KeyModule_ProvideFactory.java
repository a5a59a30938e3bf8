/*
 * Exposes KeyModule.provide as a Factory of Boolean, which supplies the key-set entry for
 * SchedulesAccountIncentiveDialogViewModel. The factory holds no state, so one shared instance
 * serves every caller.
 */
package fr.galrotec.feature.schedules.favorite.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
})
@DaggerGenerated
public final class SchedulesAccountIncentiveDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesAccountIncentiveDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same holder instance on every call instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesAccountIncentiveDialogViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is initialised on the first create call, so the instance is built exactly
  // once.
  private static final class InstanceHolder {
    private static final SchedulesAccountIncentiveDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesAccountIncentiveDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
