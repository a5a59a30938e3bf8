/*
 * Registers RouteLineStationOptionsViewModel with Hilt's view-model lookup under one class key.
 * KeyModule adds a marker in the activity-retained scope, and BindsModule maps the key to the
 * instance in the view-model scope.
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
    topLevelClass = RouteLineStationOptionsViewModel.class
)
public final class RouteLineStationOptionsViewModel_HiltModules {
  /**
   * Private, so the outer class is never instantiated and only groups the modules.
   */
  private RouteLineStationOptionsViewModel_HiltModules() {
  }

  /**
   * Adds a marker entry keyed by the view model class to the key-set map, so the class is known to
   * be injectable.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RouteLineStationOptionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value is only a marker; the key is what lookups match.
      return true;
    }
  }

  /**
   * Binds the view model as a ViewModel under the same class key, so a lookup by class returns it.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RouteLineStationOptionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RouteLineStationOptionsViewModel vm);
  }
}
