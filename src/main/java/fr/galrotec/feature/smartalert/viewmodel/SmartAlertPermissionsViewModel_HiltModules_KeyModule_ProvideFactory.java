/*
 * Exposes the permissions key-set entry as a Factory. get() boxes the result of provide(), which
 * forwards to KeyModule.provide() and so yields true. create() returns a single shared instance,
 * because nothing is stored per factory.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SmartAlertPermissionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartAlertPermissionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartAlertPermissionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, when create() first touches this class, without
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final SmartAlertPermissionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartAlertPermissionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
