/*
 * Registers TransitZoneScreenViewModel with Hilt's view model lookup through two modules that
 * share one class key. KeyModule, installed in the activity-retained component, adds that key to
 * the key set. BindsModule, installed in the view model component, maps the same key to the view
 * model instance, typed as ViewModel.
 */
package fr.galrotec.feature.transit.zone.viewmodel;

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
    topLevelClass = TransitZoneScreenViewModel.class
)
public final class TransitZoneScreenViewModel_HiltModules {
  /**
   * Private so the holder is never instantiated; only its nested modules are used.
   */
  private TransitZoneScreenViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransitZoneScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is fixed; what registers the view model is the class key this entry adds to
      // the map.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransitZoneScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TransitZoneScreenViewModel viewModel);
  }
}
