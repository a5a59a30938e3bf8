/*
 * Makes TicketsCsRefundEmptySupportViewModel injectable by Hilt's view model factory. BindsModule,
 * installed in ViewModelComponent, binds the view model into the ViewModel map under its class
 * key. KeyModule, installed in ActivityRetainedComponent, puts that same key into the key set with
 * the value true. A view model class missing from the key set is not built through Hilt, so
 * removing either module breaks injection for this class.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund;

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
    topLevelClass = TicketsCsRefundEmptySupportViewModel.class
)
public final class TicketsCsRefundEmptySupportViewModel_HiltModules {
  private TicketsCsRefundEmptySupportViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsRefundEmptySupportViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsRefundEmptySupportViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsRefundEmptySupportViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
