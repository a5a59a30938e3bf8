/*
 * Registers SchedulesStopPointViewModel with Hilt's view model lookup through two modules keyed by
 * the same class. KeyModule marks the class as a Hilt view model in the activity-retained
 * component, and BindsModule supplies the actual instance in the view model component.
 */
package fr.galrotec.feature.schedules.stoppoint.viewmodel;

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

@OriginatingElement(topLevelClass = SchedulesStopPointViewModel.class)
public final class SchedulesStopPointViewModel_HiltModules {
  private SchedulesStopPointViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so only the map key matters: it adds this class to the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SchedulesStopPointViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as a ViewModel map entry under the same class key as
     * KeyModule, so the two entries match.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesStopPointViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesStopPointViewModel vm);
  }
}
