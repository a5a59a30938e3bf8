/*
 * Registers SchedulesZoneViewModel with Hilt's view model lookup in two halves. KeyModule adds the
 * class as a key, mapped to true, to the key set installed at the activity-retained level.
 * BindsModule adds the view model itself, typed as ViewModel, to the map installed in the view
 * model component. Both halves use the same lazy class key, so the two entries must stay paired.
 */
package fr.galrotec.feature.schedules.zone.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = SchedulesZoneViewModel.class
)
public final class SchedulesZoneViewModel_HiltModules {
  /**
   * Holds the two nested modules only and is never instantiated.
   */
  private SchedulesZoneViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesZoneViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SchedulesZoneViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesZoneViewModel vm);
  }
}
