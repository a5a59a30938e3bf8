/*
 * Registers AroundMeDockingStationViewModel with Hilt in two halves that must agree on the same
 * class key. KeyModule, installed in the activity-retained component, adds the class to the map
 * marked HiltViewModelMap.KeySet. BindsModule, installed in the view model component, maps the
 * same key to the view model typed as ViewModel.
 */
package fr.galrotec.feature.aroundme.viewmodel;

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
    topLevelClass = AroundMeDockingStationViewModel.class
)
public final class AroundMeDockingStationViewModel_HiltModules {
  private AroundMeDockingStationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AroundMeDockingStationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AroundMeDockingStationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AroundMeDockingStationViewModel viewModel);
  }
}
