/*
 * Registers EndRidePictureReasonsViewModel with Hilt's view model lookup through two Dagger
 * modules. BindsModule, installed in ViewModelComponent, puts the view model into a map of
 * ViewModel keyed by its class. KeyModule, installed in ActivityRetainedComponent, adds the same
 * class key to a key set with the value true. Both use the same lazy class key, which is what ties
 * the map entry to the key set entry.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons;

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
    topLevelClass = EndRidePictureReasonsViewModel.class
)
public final class EndRidePictureReasonsViewModel_HiltModules {
  private EndRidePictureReasonsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EndRidePictureReasonsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EndRidePictureReasonsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks the class key as present in the set of Hilt view model keys.
     */
    @Provides
    @IntoMap
    @LazyClassKey(EndRidePictureReasonsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
