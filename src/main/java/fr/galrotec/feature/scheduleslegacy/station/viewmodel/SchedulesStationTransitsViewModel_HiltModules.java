/*
 * Registers SchedulesStationTransitsViewModel with Hilt's view model lookup in two parts.
 * KeyModule, installed in the activity-retained component, adds the class key to the set of known
 * view model keys. BindsModule, installed in the view model component, maps that same key to the
 * view model itself, typed as ViewModel.
 */
package fr.galrotec.feature.scheduleslegacy.station.viewmodel;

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
      // The boolean is only a placeholder, because the map key is what records the class.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SchedulesStationTransitsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesStationTransitsViewModel vm);
  }
}
