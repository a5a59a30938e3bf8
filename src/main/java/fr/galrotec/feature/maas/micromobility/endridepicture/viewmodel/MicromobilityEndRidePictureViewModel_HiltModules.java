/*
 * Registers MicromobilityEndRidePictureViewModel with Hilt's view-model lookup. BindsModule, in
 * the view-model component, maps the class key to the view model instance. KeyModule, in the
 * activity-retained component, adds the same key to the key set. The outer class only groups these
 * two modules and cannot be instantiated.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel;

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
    topLevelClass = MicromobilityEndRidePictureViewModel.class
)
public final class MicromobilityEndRidePictureViewModel_HiltModules {
  private MicromobilityEndRidePictureViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map entry is keyed by the view model class, so lookups by that class reach this binding.
     * Binds reuses the view model's own injectable construction rather than a provider method.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MicromobilityEndRidePictureViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MicromobilityEndRidePictureViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MicromobilityEndRidePictureViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key in the key set matters; the value is always true.
      return true;
    }
  }
}
