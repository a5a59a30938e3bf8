/*
 * Registers AroundMeHomeViewModel with Hilt under one class key used by two modules. KeyModule, in
 * the activity-retained component, lists the class in the map marked HiltViewModelMap.KeySet.
 * BindsModule, in the view model component, maps that key to the instance typed as ViewModel.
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
    topLevelClass = AroundMeHomeViewModel.class
)
public final class AroundMeHomeViewModel_HiltModules {
  private AroundMeHomeViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AroundMeHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AroundMeHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AroundMeHomeViewModel viewModel);
  }
}
