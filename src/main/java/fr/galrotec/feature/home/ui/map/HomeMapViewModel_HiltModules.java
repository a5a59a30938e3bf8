/*
 * Connects HomeMapViewModel to Hilt's view-model lookup through two modules. BindsModule,
 * installed in the view-model component, puts the view model into a map keyed by its class.
 * KeyModule, installed in the activity-retained component, adds the same class key to a key set by
 * mapping it to true.
 */
package fr.galrotec.feature.home.ui.map;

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
    topLevelClass = HomeMapViewModel.class
)
public final class HomeMapViewModel_HiltModules {
  /**
   * Private and empty: the outer class only holds the two nested modules and is never
   * instantiated.
   */
  private HomeMapViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies the HomeMapViewModel it can build and stores it as a ViewModel under the
     * lazy class key, so the map entry does not load the class eagerly.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HomeMapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomeMapViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeMapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // True only marks that the key is present; the class key carries the information.
      return true;
    }
  }
}
