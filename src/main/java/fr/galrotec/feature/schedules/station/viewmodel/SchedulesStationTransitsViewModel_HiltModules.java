/*
 * Registers SchedulesStationTransitsViewModel with Hilt's view model map in two halves. KeyModule,
 * installed in the activity-retained component, adds the class to the HiltViewModelMap.KeySet map
 * with the marker value true. BindsModule, installed in the view model component, binds the view
 * model itself as a ViewModel under the same lazy class key, so the key set and the binding map
 * line up.
 */
package fr.galrotec.feature.schedules.station.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Generated modules binding fr.galrotec.feature.schedules.station.viewmodel.SchedulesStationTransitsViewModel.
 */
@OriginatingElement(
    topLevelClass = SchedulesStationTransitsViewModel.class
)
public final class SchedulesStationTransitsViewModel_HiltModules {
  private SchedulesStationTransitsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesStationTransitsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only a presence marker; the class key, not this value, carries the information.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SchedulesStationTransitsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesStationTransitsViewModel vm);
  }
}
