/*
 * Registers SchedulesDirectionsViewModel with Hilt's view-model lookup through two nested modules.
 * BindsModule puts the view model into a map keyed by its class in the view-model component.
 * KeyModule adds the same class key, with a true value, to a key set in the activity-retained
 * component.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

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
    topLevelClass = SchedulesDirectionsViewModel.class
)
public final class SchedulesDirectionsViewModel_HiltModules {
  private SchedulesDirectionsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SchedulesDirectionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesDirectionsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesDirectionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters; the value is a constant true.
      return true;
    }
  }
}
