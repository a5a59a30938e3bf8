/*
 * Dagger factory for the key-set marker of TransitTimeOptionsViewModel. It has no fields, so a
 * single shared instance is handed out.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TransitTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TransitTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide(), which returns true, and get() boxes that into a Boolean.
   */
  public static boolean provide() {
    return TransitTimeOptionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation creates the single instance lazily, the first time create() touches the
   * holder.
   */
  private static final class InstanceHolder {
    static final TransitTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
