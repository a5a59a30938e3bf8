/*
 * Makes SchedulesStationViewModel available through Hilt's view model map. KeyModule, installed in
 * the activity-retained component, marks the class key as present in the key set. BindsModule,
 * installed in the view model component, binds the concrete view model into the map under that
 * same key, typed as ViewModel.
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
      // Returns true as a marker, since only the key matters.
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
    @LazyClassKey(SchedulesStationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesStationViewModel vm);
  }
}
