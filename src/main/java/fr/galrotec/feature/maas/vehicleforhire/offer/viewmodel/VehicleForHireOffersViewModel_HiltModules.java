/*
 * Registers VehicleForHireOffersViewModel with Hilt's view model lookup through two modules that
 * share one class key. BindsModule, in ViewModelComponent, adds the view model itself to the map
 * tagged HiltViewModelMap. KeyModule, in ActivityRetainedComponent, adds a true entry under the
 * same key to the map tagged HiltViewModelMap.KeySet.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel;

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
    topLevelClass = VehicleForHireOffersViewModel.class
)
public final class VehicleForHireOffersViewModel_HiltModules {
  /**
   * Private constructors here and in both nested modules stop instantiation, so only their
   * declarations are used.
   */
  private VehicleForHireOffersViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VehicleForHireOffersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VehicleForHireOffersViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VehicleForHireOffersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
