/*
 * Registers TicketsConnectivityViewModel with Hilt's view model lookup in two parts. BindsModule
 * puts the view model into the map Hilt builds in ViewModelComponent. KeyModule adds its class key
 * to the key set held in ActivityRetainedComponent, which marks the class as injectable without
 * creating it.
 */
package fr.galrotec.feature.tickets.common.viewmodel;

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
    topLevelClass = TicketsConnectivityViewModel.class
)
public final class TicketsConnectivityViewModel_HiltModules {
  private TicketsConnectivityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsConnectivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsConnectivityViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks presence; the map key, the view model class, carries the
     * information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketsConnectivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
