/*
 * Makes TrafficHomeViewModel injectable by Hilt with two Dagger modules keyed on the same class.
 * The ViewModelComponent module binds the view model into the ViewModel map. The
 * ActivityRetainedComponent module records its class in the key set, so both modules must keep the
 * identical key.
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
    topLevelClass = TrafficHomeViewModel.class
)
public final class TrafficHomeViewModel_HiltModules {
  private TrafficHomeViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrafficHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TrafficHomeViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrafficHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
