/*
 * Hooks SchedulesFavoritesViewModel into Hilt through two modules. BindsModule, in
 * ViewModelComponent, maps the view model's class key to the instance as a ViewModel, and
 * KeyModule, in ActivityRetainedComponent, adds the same key to the key set with the value true.
 */
package fr.galrotec.feature.schedules.favorite.viewmodel;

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
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method has no body. Dagger serves the binding by returning the
     * SchedulesFavoritesViewModel it already knows how to build, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SchedulesFavoritesViewModel.class)
    public abstract ViewModel binds(SchedulesFavoritesViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SchedulesFavoritesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
