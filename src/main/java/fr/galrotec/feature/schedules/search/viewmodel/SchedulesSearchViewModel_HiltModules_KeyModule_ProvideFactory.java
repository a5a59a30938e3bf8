/*
 * Adapts KeyModule.provide() into a stateless Factory of Boolean for the SchedulesSearchViewModel
 * key set; both get() and the static provide() forward to KeyModule and therefore always return
 * true.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance instead of allocating a new factory per call.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return SchedulesSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays creating INSTANCE until create() first runs, and class initialisation
   * guarantees it is built once.
   */
  private static final class InstanceHolder {
    private static final SchedulesSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesSearchViewModel_HiltModules_KeyModule_ProvideFactory();

    static SchedulesSearchViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
