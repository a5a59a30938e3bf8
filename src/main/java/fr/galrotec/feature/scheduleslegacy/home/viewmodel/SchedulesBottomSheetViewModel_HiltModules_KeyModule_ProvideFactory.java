/*
 * Exposes the key module's constant as a Factory<Boolean> for the key-set entry of
 * SchedulesBottomSheetViewModel. create returns one shared instance and get boxes the value.
 * provide forwards to KeyModule.provide, so the value is defined only in the module.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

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
public final class SchedulesBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  // Always returns true, because KeyModule.provide returns that constant.
  public static boolean provide() {
    return SchedulesBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  // Built on the first create call; class initialisation makes it a single instance.
  private static final class InstanceHolder {
    private static final SchedulesBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
