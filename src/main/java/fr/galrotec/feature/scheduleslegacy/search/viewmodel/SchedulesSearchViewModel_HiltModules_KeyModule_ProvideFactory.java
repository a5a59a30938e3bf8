/*
 * Supplies the constant true that KeyModule adds to Hilt's view-model key set, through one shared
 * factory instance.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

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
    // Boxes the primitive from provide() into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static SchedulesSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which is enough because the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until create() first reads it, and JVM class
   * initialization ensures that happens once, even across threads.
   */
  private static final class InstanceHolder {
    static final SchedulesSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
