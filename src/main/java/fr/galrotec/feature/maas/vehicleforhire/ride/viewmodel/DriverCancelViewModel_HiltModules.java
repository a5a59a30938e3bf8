/*
 * Registers DriverCancelViewModel with Hilt's view model lookup through two Dagger modules. Both
 * modules are nested in a holder class whose private constructor keeps it from being instantiated.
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
    topLevelClass = DriverCancelViewModel.class
)
public final class DriverCancelViewModel_HiltModules {
  private DriverCancelViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DriverCancelViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DriverCancelViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DriverCancelViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true. What matters is that an entry exists under this class key in the
      // activity-retained key set.
      return true;
    }
  }
}
