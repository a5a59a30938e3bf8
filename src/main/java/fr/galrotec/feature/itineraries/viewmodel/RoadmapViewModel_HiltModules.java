/*
 * Registers RoadmapViewModel with Hilt's view-model lookup through two modules that share one
 * class key. KeyModule marks the class in the activity-retained scope, and BindsModule supplies
 * the instance in the view-model scope.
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
    topLevelClass = RoadmapViewModel.class
)
public final class RoadmapViewModel_HiltModules {
  /**
   * Private, so the outer class only groups the two modules.
   */
  private RoadmapViewModel_HiltModules() {
  }

  /**
   * Puts a marker entry keyed by RoadmapViewModel into the key-set map, so the class is known to
   * be injectable before it is built.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoadmapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; lookups depend on the key.
      return true;
    }
  }

  /**
   * Maps the class key to the view model as a ViewModel, so a lookup by class returns this view
   * model.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoadmapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RoadmapViewModel vm);
  }
}
