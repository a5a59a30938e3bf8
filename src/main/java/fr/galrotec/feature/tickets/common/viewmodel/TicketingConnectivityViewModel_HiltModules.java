/*
 * Registers TicketingConnectivityViewModel with Hilt's view model lookup through two modules.
 * BindsModule, in the view model component, maps the class key to the injected instance.
 * KeyModule, in the activity-retained component, adds the same class key to the key set that Hilt
 * checks to tell which view models it can create. The outer class only groups the two and cannot
 * be instantiated.
 */
package fr.galrotec.feature.tickets.common.viewmodel;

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
    topLevelClass = TicketingConnectivityViewModel.class
)
public final class TicketingConnectivityViewModel_HiltModules {
  private TicketingConnectivityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketingConnectivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketingConnectivityViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketingConnectivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true; only the key's presence in the set carries meaning.
      return true;
    }
  }
}
