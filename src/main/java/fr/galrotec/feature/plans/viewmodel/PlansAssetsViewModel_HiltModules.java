/*
 * Registers PlansAssetsViewModel with Hilt's ViewModel lookup. KeyModule, in
 * ActivityRetainedComponent, puts the class into the key set. BindsModule, in ViewModelComponent,
 * maps that same class key to the ViewModel instance. The two LazyClassKey annotations must name
 * the same class for lookups by key to find a binding.
 */
package fr.galrotec.feature.plans.viewmodel;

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
    topLevelClass = PlansAssetsViewModel.class
)
public final class PlansAssetsViewModel_HiltModules {
  /**
   * Private so only the nested modules are used; the outer class holds no state.
   */
  private PlansAssetsViewModel_HiltModules() {
  }

  /**
   * Registers the ViewModel class as a key of the Hilt ViewModel map.
   */
  @InstallIn(
      ActivityRetainedComponent.class
  )
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the class key matters to the key set; the boolean value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PlansAssetsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Binds the ViewModel into the Hilt ViewModel map, keyed by its class.
   */
  @InstallIn(
      ViewModelComponent.class
  )
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the PlansAssetsViewModel built by its factory as a ViewModel under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PlansAssetsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlansAssetsViewModel vm);
  }
}
