/*
 * Supplies the Boolean marker for KeyModule's map entry by delegating to KeyModule.provide(),
 * which returns true.
 */
package fr.galrotec.feature.home.banner.viewmodel;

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
public final class HomeBannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result, which is always true.
    return provide();
  }

  public static HomeBannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance, created when InstanceHolder is first loaded; the factory holds no
    // state, so sharing it costs nothing.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeBannerViewModel_HiltModules.KeyModule.provide();
  }

  // Class initialization runs once, so every create() call returns the same INSTANCE without
  // locking.
  private static final class InstanceHolder {
    static final HomeBannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeBannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
