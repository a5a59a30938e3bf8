/*
 * Factory that always yields true for the view model's key-set entry by delegating to
 * KeyModule.provide. create returns one shared instance held in a nested holder class, which the
 * JVM initializes only on first access.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TransitDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static TransitDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TransitDetailsScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TransitDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
