/*
 * Registers FacilitiesDetailsViewModel with Hilt's view model lookup in two halves that share one
 * LazyClassKey. BindsModule, installed in the view model component, puts the resolved instance
 * into a class-keyed ViewModel map. KeyModule, installed in the activity-retained component, adds
 * the same class key to a key set with the value true.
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
    topLevelClass = FacilitiesDetailsViewModel.class
)
public final class FacilitiesDetailsViewModel_HiltModules {
  private FacilitiesDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds has no body; the map entry is the vm instance that Dagger resolves, exposed only as a
     * plain ViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(FacilitiesDetailsViewModel.class)
    public abstract ViewModel binds(FacilitiesDetailsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of this key matters; the value is always the constant true.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FacilitiesDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
