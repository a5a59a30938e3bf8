/*
 * Registers RoadmapViewModel with Hilt through two nested modules. KeyModule, installed in the
 * activity-retained component, adds an entry keyed by the view model class to the HiltViewModelMap
 * key set. BindsModule, installed in the view model component, maps the same class key to the
 * RoadmapViewModel instance typed as ViewModel. Both entries must use the same class key for Hilt
 * to find and create this view model.
 */
package fr.galrotec.feature.route.roadmap.viewmodel;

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
    topLevelClass = RoadmapViewModel.class
)
public final class RoadmapViewModel_HiltModules {
  /**
   * The private constructor keeps the holder from being instantiated, because it only groups the
   * two modules.
   */
  private RoadmapViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoadmapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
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
    @LazyClassKey(RoadmapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RoadmapViewModel vm);
  }
}
