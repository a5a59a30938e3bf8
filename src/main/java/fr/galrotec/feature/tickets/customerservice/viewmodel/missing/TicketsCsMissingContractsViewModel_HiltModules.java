/*
 * Registers TicketsCsMissingContractsViewModel with Hilt's view model lookup through two nested
 * modules that use the same class key. BindsModule, installed in ViewModelComponent, adds the view
 * model to the map of ViewModel bindings. KeyModule, installed in ActivityRetainedComponent, adds
 * an entry under that key to the key-set map, which marks the class as available before any
 * instance exists.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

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
    topLevelClass = TicketsCsMissingContractsViewModel.class
)
public final class TicketsCsMissingContractsViewModel_HiltModules {
  /**
   * Private so the outer class serves only as a holder for the two modules and is never
   * instantiated.
   */
  private TicketsCsMissingContractsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsMissingContractsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map key carries the meaning; the true value only records that the key is present.
      return true;
    }
  }
}
