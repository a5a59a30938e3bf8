/*
 * Registers PrivacyFirstLayerViewModel with Hilt in two halves keyed by its class. One module
 * binds the view model into the view model map of ViewModelComponent, and the other adds its key
 * to the key set of ActivityRetainedComponent. Both use LazyClassKey, so the key is held by class
 * name and the class is loaded only when looked up.
 */
package fr.galrotec.feature.cmp.viewmodel;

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
    topLevelClass = PrivacyFirstLayerViewModel.class
)
public final class PrivacyFirstLayerViewModel_HiltModules {
  /**
   * The outer class only groups the two modules and is never instantiated.
   */
  private PrivacyFirstLayerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PrivacyFirstLayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PrivacyFirstLayerViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrivacyFirstLayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the presence of the class key in the key set carries
      // meaning.
      return true;
    }
  }
}
