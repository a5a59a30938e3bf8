/*
 * Backs the Welcome view model's key-set entry with the constant true, delegating to
 * KeyModule.provide; it has no fields, so create returns one shared instance.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SmartAlertWelcomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // get boxes the primitive from provide into a Boolean, the type the Factory interface
    // requires.
    return provide();
  }

  public static SmartAlertWelcomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access, so this instance is created lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartAlertWelcomeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SmartAlertWelcomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartAlertWelcomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
