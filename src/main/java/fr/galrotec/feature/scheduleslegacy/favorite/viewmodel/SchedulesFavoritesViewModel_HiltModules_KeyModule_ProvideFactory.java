/*
 * Dagger factory for KeyModule's boolean marker. Both get and the static provide forward to
 * KeyModule.provide. create hands out one shared instance, which works because the class has no
 * state.
 */
package fr.galrotec.feature.scheduleslegacy.favorite.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulesFavoritesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchedulesFavoritesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesFavoritesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the single instance until create first touches it, relying
     * on JVM class initialization for thread safety.
     */
    static final SchedulesFavoritesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesFavoritesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
