/*
 * Registers SchedulesActivityViewModel with Hilt's view model lookup through two map contributions
 * keyed by the view model class. One is a marker entry in the activity-retained component, and the
 * other binds the concrete class to ViewModel in the view model component.
 */
package fr.galrotec.feature.schedules.home.viewmodel;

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
    topLevelClass = SchedulesActivityViewModel.class
)
public final class SchedulesActivityViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Contributes true under the class key to the KeySet map; the entry only records that this
     * class is a Hilt view model, and the boolean itself carries no other meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SchedulesActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesActivityViewModel vm);

    private BindsModule() {
    }
  }

  private SchedulesActivityViewModel_HiltModules() {
  }
}
