/*
 * Registers SchedulesStationViewModel with Hilt's view model map. KeyModule, in the
 * activity-retained component, puts the class into the HiltViewModelMap.KeySet map with true as a
 * marker. BindsModule, in the view model component, binds the view model instance as a ViewModel
 * under that same lazy class key.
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
 * Generated modules binding fr.galrotec.feature.schedules.station.viewmodel.SchedulesStationViewModel.
 */
@OriginatingElement(
    topLevelClass = SchedulesStationViewModel.class
)
public final class SchedulesStationViewModel_HiltModules {
  private SchedulesStationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesStationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks presence; the key identifies the view model.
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
    @LazyClassKey(SchedulesStationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesStationViewModel vm);
  }
}
