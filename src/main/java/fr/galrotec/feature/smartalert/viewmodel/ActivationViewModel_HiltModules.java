/*
 * Registers ActivationViewModel with Hilt's view model lookup in two parts. One part binds the
 * view model into a map in the view model component. The other adds a key marker in the
 * activity-retained component, which marks the class as an injectable view model before any
 * instance exists. Both parts use lazy class keys based on the class name.
 */
package fr.galrotec.feature.smartalert.viewmodel;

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
    topLevelClass = ActivationViewModel.class
)
public final class ActivationViewModel_HiltModules {
  /**
   * Private, so the holder itself is never instantiated.
   */
  private ActivationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Places the concrete view model in the Hilt view model map as a ViewModel, under its class
     * key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ActivationViewModel.class)
    public abstract ViewModel binds(ActivationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The lookup checks whether the key is in the key set, and the boolean value true is its
     * entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ActivationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
