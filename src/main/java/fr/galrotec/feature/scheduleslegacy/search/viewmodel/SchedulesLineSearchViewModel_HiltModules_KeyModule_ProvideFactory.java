/*
 * Supplies the constant true that KeyModule contributes to Hilt's view-model key set, through one
 * shared factory instance.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesLineSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide() into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static SchedulesLineSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call, which is enough because the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesLineSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until create() first reads it, and JVM class
   * initialization ensures that creation happens once, even across threads.
   */
  private static final class InstanceHolder {
    static final SchedulesLineSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesLineSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
