/*
 * Registers AroundMeAddressViewModel with Hilt's view model lookup in two parts. BindsModule, in
 * the view model component, puts the instance into a map keyed by its class. KeyModule, in the
 * activity-retained component, records the same class key with the value true, so that component
 * knows the class is injectable without building it.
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
    topLevelClass = AroundMeAddressViewModel.class
)
public final class AroundMeAddressViewModel_HiltModules {
  /**
   * Private constructor, since the class only groups the two nested modules and is never
   * instantiated.
   */
  private AroundMeAddressViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AroundMeAddressViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AroundMeAddressViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AroundMeAddressViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the presence of the key in the map carries meaning.
      return true;
    }
  }
}
