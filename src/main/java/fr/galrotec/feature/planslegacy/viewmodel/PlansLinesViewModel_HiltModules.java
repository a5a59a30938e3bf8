/*
 * Registers PlansLinesViewModel with Hilt's view model lookup through two modules keyed by the
 * same class. BindsModule, installed in the ViewModelComponent, puts the injected instance into
 * the view model map. KeyModule, installed in the ActivityRetainedComponent, adds an entry for the
 * same key to the key set.
 */
package fr.galrotec.feature.planslegacy.viewmodel;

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
    topLevelClass = PlansLinesViewModel.class
)
public final class PlansLinesViewModel_HiltModules {
  /**
   * The outer class only holds the two nested modules and is never instantiated.
   */
  private PlansLinesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlansLinesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlansLinesViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlansLinesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; the class key of the entry is what names this view model in the key
      // set.
      return true;
    }
  }
}
