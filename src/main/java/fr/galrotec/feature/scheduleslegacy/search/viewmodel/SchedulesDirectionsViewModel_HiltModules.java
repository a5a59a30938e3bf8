/*
 * Registers SchedulesDirectionsViewModel with Hilt's view model support through two modules, both
 * keyed by the view model class. KeyModule adds the class to the HiltViewModelMap.KeySet map in
 * the activity-retained component. BindsModule maps the same class to the view model itself in the
 * view model component.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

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
    topLevelClass = SchedulesDirectionsViewModel.class
)
public final class SchedulesDirectionsViewModel_HiltModules {
  private SchedulesDirectionsViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesDirectionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key carries meaning here; the constant true value is a placeholder.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {}

    /**
     * The parameter comes from SchedulesDirectionsViewModel_Factory and is exposed in the map as a
     * plain ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesDirectionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesDirectionsViewModel vm);
  }
}
