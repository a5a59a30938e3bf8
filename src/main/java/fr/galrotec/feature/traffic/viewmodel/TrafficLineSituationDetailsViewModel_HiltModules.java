/*
 * Registers TrafficLineSituationDetailsViewModel with Hilt using two Dagger modules under one lazy
 * class key. BindsModule places the view model in the ViewModel map of the ViewModelComponent,
 * where it is created on request. KeyModule places a true marker for the same class in the key set
 * of the ActivityRetainedComponent.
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
    topLevelClass = TrafficLineSituationDetailsViewModel.class
)
public final class TrafficLineSituationDetailsViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two modules.
   */
  private TrafficLineSituationDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrafficLineSituationDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TrafficLineSituationDetailsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrafficLineSituationDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
