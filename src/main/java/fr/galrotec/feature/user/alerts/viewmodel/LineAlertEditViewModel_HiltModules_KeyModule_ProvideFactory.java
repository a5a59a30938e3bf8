/*
 * Exposes KeyModule.provide as a Dagger Factory for the LineAlertEditViewModel key-set entry.
 * Because provide is a constant, stateless call, one shared factory instance is reused by every
 * create call.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LineAlertEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LineAlertEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return LineAlertEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created lazily when getInstance first touches this nested class; JVM class initialization
     * yields one instance even under concurrent first calls.
     */
    private static final LineAlertEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LineAlertEditViewModel_HiltModules_KeyModule_ProvideFactory();

    static LineAlertEditViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
