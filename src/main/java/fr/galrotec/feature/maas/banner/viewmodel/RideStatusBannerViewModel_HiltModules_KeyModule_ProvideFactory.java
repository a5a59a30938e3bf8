/*
 * Factory for the key-set entry of RideStatusBannerViewModel; get and provide both delegate to
 * KeyModule.provide, which returns true.
 */
package fr.galrotec.feature.maas.banner.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
    value = "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
public final class RideStatusBannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RideStatusBannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so every caller gets one shared instance, built when
    // InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RideStatusBannerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RideStatusBannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RideStatusBannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
