/*
 * Hooks TrafficNavigationViewModel into Hilt with a pair of Dagger modules sharing one lazy class
 * key. BindsModule contributes the view model to the ViewModel map of the ViewModelComponent.
 * KeyModule contributes a true marker for the same key to the key set of the
 * ActivityRetainedComponent.
 */
package fr.galrotec.feature.traffic.viewmodel;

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
    topLevelClass = TrafficNavigationViewModel.class
)
public final class TrafficNavigationViewModel_HiltModules {
  private TrafficNavigationViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrafficNavigationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TrafficNavigationViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrafficNavigationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant; the entry's key is what distinguishes it from the other view
      // models' entries.
      return true;
    }
  }
}
