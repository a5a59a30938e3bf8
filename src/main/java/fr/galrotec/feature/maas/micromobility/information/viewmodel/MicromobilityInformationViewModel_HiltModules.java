/*
 * Registers MicromobilityInformationViewModel with Hilt through two modules keyed by the view
 * model class. BindsModule, installed in the view model component, puts the instance into the view
 * model map. KeyModule, installed in the activity-retained component, adds the same class to the
 * key set. Both keys must name the same class for the binding to be found.
 */
package fr.galrotec.feature.maas.micromobility.information.viewmodel;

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
    topLevelClass = MicromobilityInformationViewModel.class
)
public final class MicromobilityInformationViewModel_HiltModules {
  private MicromobilityInformationViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MicromobilityInformationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MicromobilityInformationViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MicromobilityInformationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no data; only the class key matters, because it marks the view model as
      // present in the key set.
      return true;
    }
  }
}
