/*
 * Registers RouteModeOptionsViewModel with Hilt's view model lookup through two paired modules:
 * BindsModule, in the view model component, maps the class key to the injected view model, and
 * KeyModule, in the activity-retained component, adds the same class key to the key set.
 */
package fr.galrotec.feature.itineraries.viewmodel;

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
    topLevelClass = RouteModeOptionsViewModel.class
)
public final class RouteModeOptionsViewModel_HiltModules {
  private RouteModeOptionsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RouteModeOptionsViewModel.class)
    public abstract ViewModel binds(RouteModeOptionsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RouteModeOptionsViewModel.class)
    public static boolean provide() {
      // Always true; only the key matters, because this entry just marks the class as a member of
      // the key set.
      return true;
    }
  }
}
