/*
 * Supplies the boolean from KeyModule.provide to the graph through one shared factory instance.
 * create returns the holder's instance, get boxes the result of provide, and provide delegates to
 * the module method.
 */
package fr.galrotec.feature.maas.micromobility.information.viewmodel;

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
    "KotlinInternalInJava"
})
public final class MicromobilityInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicromobilityInformationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicromobilityInformationViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this nested holder only on the first access to INSTANCE, so the shared
  // factory is created lazily and exactly once, without explicit locking.
  private static final class InstanceHolder {
    private static final MicromobilityInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicromobilityInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
