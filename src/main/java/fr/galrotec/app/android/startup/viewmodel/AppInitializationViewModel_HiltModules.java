/*
 * Registers AppInitializationViewModel with Hilt's view model lookup through two modules. One puts
 * the class into the map of view models for the view-model component, and the other adds its class
 * key to the key set held by the activity-retained component.
 */
package fr.galrotec.app.android.startup.viewmodel;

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
    topLevelClass = AppInitializationViewModel.class
)
public final class AppInitializationViewModel_HiltModules {
  /**
   * Private and empty, because the class only groups the two nested modules.
   */
  private AppInitializationViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model as a ViewModel under its class key. The lazy key stores a class name
     * instead of a Class object, so the class is loaded only when the entry is read.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AppInitializationViewModel.class)
    public abstract ViewModel binds(AppInitializationViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so every entry this contributes carries the same value and only its key
     * distinguishes it.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AppInitializationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
