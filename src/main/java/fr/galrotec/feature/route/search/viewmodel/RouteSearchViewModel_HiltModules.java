/*
 * Registers RouteSearchViewModel with Hilt through two Dagger modules. KeyModule, installed in the
 * activity-retained component, contributes a true entry keyed by the class to the view model key
 * set. BindsModule, installed in the view model component, binds the view model into the map of
 * ViewModel bindings under the same class key, so both modules have to use the same key.
 */
package fr.galrotec.feature.route.search.viewmodel;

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
    topLevelClass = RouteSearchViewModel.class
)
public final class RouteSearchViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules and cannot be instantiated
   * from outside.
   */
  private RouteSearchViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        RouteSearchViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value itself carries no meaning. The map entry's presence under the class key is what
      // marks the view model as known.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        RouteSearchViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(RouteSearchViewModel vm);
  }
}
