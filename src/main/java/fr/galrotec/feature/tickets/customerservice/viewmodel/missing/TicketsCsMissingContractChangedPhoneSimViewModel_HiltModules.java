/*
 * Registers the view model with Hilt through two Dagger modules keyed by the same lazy class key.
 * BindsModule is installed in the view-model component and binds the injected instance into the
 * map Hilt uses to create view models. KeyModule is installed in the activity-retained component
 * and adds a true entry to the key set that marks the class as injectable. Both keys must name
 * this class.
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
    topLevelClass = TicketsCsMissingContractChangedPhoneSimViewModel.class
)
public final class TicketsCsMissingContractChangedPhoneSimViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules.
   */
  private TicketsCsMissingContractChangedPhoneSimViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractChangedPhoneSimViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        TicketsCsMissingContractChangedPhoneSimViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractChangedPhoneSimViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
