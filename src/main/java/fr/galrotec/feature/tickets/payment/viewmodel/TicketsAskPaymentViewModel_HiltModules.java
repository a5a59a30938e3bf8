/*
 * Registers TicketsAskPaymentViewModel with Hilt. BindsModule puts it into the ViewModel map of
 * the view model component, and KeyModule adds its class key to the key set of the
 * activity-retained component.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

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
    topLevelClass = TicketsAskPaymentViewModel.class
)
public final class TicketsAskPaymentViewModel_HiltModules {
  private TicketsAskPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected view model as a plain ViewModel entry keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsAskPaymentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsAskPaymentViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key is used; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketsAskPaymentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
