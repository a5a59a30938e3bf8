/*
 * Registers TicketingPaymentViewModel with Hilt's ViewModel lookup through two nested modules.
 * KeyModule, installed in ActivityRetainedComponent, adds the ViewModel's class key to the key
 * set. BindsModule, installed in ViewModelComponent, puts the ViewModel into a map under the same
 * class key so it can be fetched as a plain ViewModel.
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
    topLevelClass = TicketingPaymentViewModel.class
)
public final class TicketingPaymentViewModel_HiltModules {
  /**
   * The outer class only groups the two modules, and the private constructor prevents
   * instantiation.
   */
  private TicketingPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(
        TicketingPaymentViewModel.class
    )
    public static boolean provide() {
      return true;
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(
        TicketingPaymentViewModel.class
    )
    public abstract ViewModel binds(TicketingPaymentViewModel viewModel);

    private BindsModule() {
    }
  }
}
