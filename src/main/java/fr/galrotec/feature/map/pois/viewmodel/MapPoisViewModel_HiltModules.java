/*
 * Registers MapPoisViewModel with Hilt's view model lookup. BindsModule lives in the view model
 * component and maps the class key to the injected instance. KeyModule lives in the
 * activity-retained component and puts the same class key into a key set, marking the view model
 * as available before a view model component exists.
 */
package fr.galrotec.feature.map.pois.viewmodel;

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
    topLevelClass = MapPoisViewModel.class
)
public final class MapPoisViewModel_HiltModules {
  private MapPoisViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapPoisViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MapPoisViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true only records that the key is present in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MapPoisViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
