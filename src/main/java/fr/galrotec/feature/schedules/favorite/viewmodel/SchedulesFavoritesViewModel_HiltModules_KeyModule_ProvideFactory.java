/*
 * Adapts KeyModule.provide to the Factory of Boolean form for the SchedulesFavoritesViewModel
 * key-set entry. It shares one stateless instance through a lazily initialised holder.
 */
package fr.galrotec.feature.schedules.favorite.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
})
@DaggerGenerated
public final class SchedulesFavoritesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true returned by provide into a Boolean.
    return provide();
  }

  public static SchedulesFavoritesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesFavoritesViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is loaded on the first create call, so the instance is built only once.
  private static final class InstanceHolder {
    private static final SchedulesFavoritesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesFavoritesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
