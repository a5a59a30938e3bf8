/*
 * Registers MicromobilityReservationViewModel with Hilt's view model lookup through two modules.
 * BindsModule, installed in ViewModelComponent, puts the view model into a map keyed by its class.
 * KeyModule, installed in ActivityRetainedComponent, adds the same class key to a key set. The
 * outer class only groups the two modules and cannot be instantiated.
 */
package fr.galrotec.feature.maas.micromobility.reservation.viewmodel;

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
    topLevelClass = MicromobilityReservationViewModel.class
)
public final class MicromobilityReservationViewModel_HiltModules {
  private MicromobilityReservationViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MicromobilityReservationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MicromobilityReservationViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true on every call. The entry records the class key in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MicromobilityReservationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
