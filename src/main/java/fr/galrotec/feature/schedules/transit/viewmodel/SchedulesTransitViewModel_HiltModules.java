/*
 * Registers SchedulesTransitViewModel with Hilt's view model lookup in two halves keyed by the
 * same LazyClassKey. KeyModule, in the activity-retained component, marks the class in a boolean
 * key set. BindsModule, in the view model component, maps the same class key to the view model
 * instance.
 */
package fr.galrotec.feature.schedules.transit.viewmodel;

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
    topLevelClass = SchedulesTransitViewModel.class
)
public final class SchedulesTransitViewModel_HiltModules {
  /**
   * The private constructor blocks instances; the type only groups the two modules.
   */
  private SchedulesTransitViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesTransitViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant marker; only the class key added to the set matters.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as ViewModel under its class key, so lookup by class returns
     * this type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesTransitViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesTransitViewModel vm);
  }
}
