/*
 * Wires TicketsCsRefundViewModel into Hilt with two modules keyed by the same class. BindsModule,
 * in ViewModelComponent, supplies the view model for the ViewModel map, and Dagger builds that
 * view model with its seven use cases. KeyModule, in ActivityRetainedComponent, marks that class
 * in the key set so Hilt's view model factory recognises it.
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
    topLevelClass = TicketsCsRefundViewModel.class
)
public final class TicketsCsRefundViewModel_HiltModules {
  private TicketsCsRefundViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsRefundViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsRefundViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsRefundViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key of this entry matters; the value true simply marks the class as a member of
      // the key set.
      return true;
    }
  }
}
