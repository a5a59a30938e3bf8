/*
 * Registers CreationLineSelectionViewModel with Hilt through two nested Dagger modules that share
 * one lazy class key. BindsModule, installed in the ViewModelComponent, adds the view model to the
 * map of ViewModel bindings. KeyModule, installed in the ActivityRetainedComponent, adds a marker
 * under the same key to a separate key set.
 */
package fr.galrotec.feature.traffic.viewmodel;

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
    topLevelClass = CreationLineSelectionViewModel.class
)
public final class CreationLineSelectionViewModel_HiltModules {
  private CreationLineSelectionViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreationLineSelectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreationLineSelectionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreationLineSelectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters in this map, so the value is a constant true.
      return true;
    }
  }
}
