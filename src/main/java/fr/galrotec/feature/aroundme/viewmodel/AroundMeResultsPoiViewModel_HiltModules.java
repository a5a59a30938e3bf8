/*
 * Registers AroundMeResultsPoiViewModel with Hilt through two modules keyed by the same lazy class
 * key. BindsModule, in the ViewModelComponent, puts the view model into the ViewModel map.
 * KeyModule, in the ActivityRetainedComponent, adds the class to the key set Hilt checks to tell
 * whether a requested view model is one it builds.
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
    topLevelClass = AroundMeResultsPoiViewModel.class
)
public final class AroundMeResultsPoiViewModel_HiltModules {
  private AroundMeResultsPoiViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AroundMeResultsPoiViewModel.class)
    public abstract ViewModel binds(AroundMeResultsPoiViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Each key maps to true; Hilt reads which keys are present.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AroundMeResultsPoiViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
