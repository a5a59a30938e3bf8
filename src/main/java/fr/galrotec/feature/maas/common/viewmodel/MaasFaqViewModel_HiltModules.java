/*
 * Registers MaasFaqViewModel with Hilt's view model lookup through two Dagger modules that both
 * use the MaasFaqViewModel class as their lazy map key. KeyModule, installed in the
 * activity-retained component, adds a true entry to the map qualified by HiltViewModelMap.KeySet.
 * BindsModule, installed in the view model component, maps the same key to the MaasFaqViewModel
 * instance, typed as ViewModel, in the HiltViewModelMap map.
 */
package fr.galrotec.feature.maas.common.viewmodel;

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
    topLevelClass = MaasFaqViewModel.class
)
public final class MaasFaqViewModel_HiltModules {
  /**
   * Private because the outer class only groups the two nested modules and is never instantiated.
   */
  private MaasFaqViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        MaasFaqViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true. The entry's class key, not its value, is what records the view
      // model in the key set.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed. Dagger satisfies the binding by handing over whatever MaasFaqViewModel it
     * can build, here through MaasFaqViewModel_Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        MaasFaqViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(MaasFaqViewModel vm);
  }
}
