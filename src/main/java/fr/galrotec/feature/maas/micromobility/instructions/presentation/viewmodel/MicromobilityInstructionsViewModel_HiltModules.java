/*
 * Registers MicromobilityInstructionsViewModel with Hilt's view model lookup through two modules
 * keyed by the same class. BindsModule, in the view model component, maps the class to an
 * instance. KeyModule, in the activity-retained component, adds the class to the set of known
 * keys.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.viewmodel;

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
    topLevelClass = MicromobilityInstructionsViewModel.class
)
public final class MicromobilityInstructionsViewModel_HiltModules {
  private MicromobilityInstructionsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than provides, so the map entry reuses the view model's own injected
     * construction.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MicromobilityInstructionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MicromobilityInstructionsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MicromobilityInstructionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The Boolean carries no data; only the map key matters, marking this view model as
      // available.
      return true;
    }
  }
}
