/*
 * Adapts KeyModule.provide into a Dagger Factory for the LineAlertListViewModel key-set entry.
 * Every get returns true and nothing is stored, so create always returns the single shared
 * instance held below.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LineAlertListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LineAlertListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return LineAlertListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on the first getInstance call; JVM class initialization guarantees that concurrent
     * first callers all receive this one object.
     */
    private static final LineAlertListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LineAlertListViewModel_HiltModules_KeyModule_ProvideFactory();

    static LineAlertListViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
