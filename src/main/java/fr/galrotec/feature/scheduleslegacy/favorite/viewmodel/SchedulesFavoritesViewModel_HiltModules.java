/*
 * Registers SchedulesFavoritesViewModel with Hilt's view model map through two Dagger modules.
 * KeyModule, installed in the activity-retained component, adds the class to the key set.
 * BindsModule, installed in the view model component, binds the concrete instance as a ViewModel
 * under the same class key.
 */
package fr.galrotec.feature.scheduleslegacy.favorite.viewmodel;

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
    topLevelClass = SchedulesFavoritesViewModel.class
)
public final class SchedulesFavoritesViewModel_HiltModules {
  private SchedulesFavoritesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesFavoritesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key matters for the key set; the true value is just a marker.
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
    @LazyClassKey(SchedulesFavoritesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesFavoritesViewModel vm);
  }
}
