/*
 * Supplies the boolean key-set entry declared by
 * LinePerturbationDetailsViewModel_HiltModules.KeyModule. create always hands out one shared
 * instance, and get and provide both delegate to KeyModule.provide, so every call yields true. The
 * qualifier string ties this factory to the key-set map rather than to the instance map.
 */
package fr.galrotec.feature.traffic.viewmodel;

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
public final class LinePerturbationDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LinePerturbationDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LinePerturbationDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // JVM class initialization builds INSTANCE once, on the first create call, with no explicit
  // locking.
  private static final class InstanceHolder {
    private static final LinePerturbationDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinePerturbationDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
