/*
 * Registers RoadmapTransitDetailsViewModel with Hilt's view-model lookup through two nested
 * modules. KeyModule marks the class as injectable in the activity-retained scope, and BindsModule
 * maps the same class key to the view model instance in the view-model scope.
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
    topLevelClass = RoadmapTransitDetailsViewModel.class
)
public final class RoadmapTransitDetailsViewModel_HiltModules {
  /**
   * Private, so the outer class is never instantiated and serves only as a holder for the two
   * modules.
   */
  private RoadmapTransitDetailsViewModel_HiltModules() {
  }

  /**
   * Adds an entry keyed by the view model class to the key-set map, so the class can be recognised
   * as injectable before any instance is built.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoadmapTransitDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key carries meaning; the true value is just a marker.
      return true;
    }
  }

  /**
   * Binds the concrete view model to the ViewModel type under the same class key, so a lookup by
   * class returns this view model.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoadmapTransitDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RoadmapTransitDetailsViewModel vm);
  }
}
