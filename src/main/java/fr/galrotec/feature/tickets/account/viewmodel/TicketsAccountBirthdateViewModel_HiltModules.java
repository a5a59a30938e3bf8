/*
 * Registers TicketsAccountBirthdateViewModel with Hilt's view model lookup through two nested
 * modules that must use the same class key. BindsModule is installed in the view model component
 * and puts the instance into the map of ViewModel bindings. KeyModule is installed in the
 * activity-retained component and puts a flag under that key into the key set that marks the class
 * as injectable.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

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
    topLevelClass = TicketsAccountBirthdateViewModel.class
)
public final class TicketsAccountBirthdateViewModel_HiltModules {
  /**
   * Private, so the outer class is never instantiated; it only groups the two modules.
   */
  private TicketsAccountBirthdateViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsAccountBirthdateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsAccountBirthdateViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsAccountBirthdateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the key set counts, so the value is always true.
      return true;
    }
  }
}
