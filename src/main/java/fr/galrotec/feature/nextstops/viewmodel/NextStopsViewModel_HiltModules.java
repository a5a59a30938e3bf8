/*
 * Registers NextStopsViewModel with Hilt's view-model lookup in two parts keyed by the same class.
 * BindsModule, installed in ViewModelComponent, puts the view model into the map of ViewModel
 * instances. KeyModule, installed in ActivityRetainedComponent, adds the same class key to the key
 * set with the value true.
 */
package fr.galrotec.feature.nextstops.viewmodel;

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
    topLevelClass = NextStopsViewModel.class
)
public final class NextStopsViewModel_HiltModules {
  /**
   * The outer class only groups the two modules, so its constructor is private.
   */
  private NextStopsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NextStopsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NextStopsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NextStopsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map value is always true; the entry marks the class key as present in the key set.
      return true;
    }
  }
}
