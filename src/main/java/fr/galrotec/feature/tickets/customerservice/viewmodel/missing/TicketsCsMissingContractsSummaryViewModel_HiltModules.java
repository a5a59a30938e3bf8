/*
 * Registers TicketsCsMissingContractsSummaryViewModel with Hilt's view model lookup through two
 * modules that share one class key. BindsModule, installed in ViewModelComponent, adds the view
 * model itself to the map of injectable ViewModel instances. KeyModule, installed in
 * ActivityRetainedComponent, adds the same key to the key set that Hilt checks before it tries to
 * build a view model of that class.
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
    topLevelClass = TicketsCsMissingContractsSummaryViewModel.class
)
public final class TicketsCsMissingContractsSummaryViewModel_HiltModules {
  private TicketsCsMissingContractsSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractsSummaryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsMissingContractsSummaryViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractsSummaryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key of this entry is read, and the true value is just a marker.
      return true;
    }
  }
}
