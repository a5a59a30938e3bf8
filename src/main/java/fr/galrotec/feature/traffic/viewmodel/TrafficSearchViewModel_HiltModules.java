/*
 * Registers TrafficSearchViewModel with Hilt in two halves. KeyModule, installed in the
 * activity-retained component, adds its class key to the set of known view model keys.
 * BindsModule, installed in the view model component, maps the same key to the instance Dagger
 * builds. Both must use the same LazyClassKey for lookups to match.
 */
package fr.galrotec.feature.traffic.viewmodel;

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
    topLevelClass = TrafficSearchViewModel.class
)
public final class TrafficSearchViewModel_HiltModules {
  private TrafficSearchViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is only a marker; the key carries the meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TrafficSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrafficSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TrafficSearchViewModel vm);
  }
}
