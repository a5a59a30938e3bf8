/*
 * Registers VehicleForHireRideViewModel with Hilt's view model lookup through two nested modules
 * that use the same lazy class key. BindsModule, installed in the ViewModelComponent, puts the
 * view model into the Hilt view model map. KeyModule, installed in the ActivityRetainedComponent,
 * puts the same class key into the key set.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel;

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
    topLevelClass = VehicleForHireRideViewModel.class
)
public final class VehicleForHireRideViewModel_HiltModules {
  private VehicleForHireRideViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel map entry, so it must stay injectable from the
     * ViewModelComponent.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VehicleForHireRideViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VehicleForHireRideViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true carries no data of its own; this entry exists so that the class key appears
     * in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(VehicleForHireRideViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
