/*
 * Exposes KeyModule's key-set flag for UserStatusViewModel as a Dagger factory. get delegates to
 * provide, which forwards to KeyModule.provide and so always yields true. create returns one
 * shared instance, because the factory keeps no fields.
 */
package fr.galrotec.feature.maas.userstatus.viewmodel;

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
public final class UserStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserStatusViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is loaded on the first create call, so INSTANCE is built once without
  // explicit locking.
  private static final class InstanceHolder {
    static final UserStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
