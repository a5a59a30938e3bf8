/*
 * Registers MicromobilityLockRideViewModel with Hilt's view model lookup through two modules that
 * use the same class key. KeyModule marks the class as a Hilt view model in the activity-retained
 * graph. BindsModule supplies the instance itself in the view model graph. Both keys must name the
 * same class, or the lookup cannot pair the marker with the binding.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel;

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
    topLevelClass = MicromobilityLockRideViewModel.class
)
public final class MicromobilityLockRideViewModel_HiltModules {
  private MicromobilityLockRideViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes true under the class key to the KeySet map. Only the presence of the key
     * matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MicromobilityLockRideViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as a ViewModel under the class key, so the map entry
     * resolves through the view model's own factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MicromobilityLockRideViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MicromobilityLockRideViewModel viewModel);
  }
}
