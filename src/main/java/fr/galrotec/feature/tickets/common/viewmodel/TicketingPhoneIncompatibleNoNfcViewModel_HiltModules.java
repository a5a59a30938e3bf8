/*
 * Registers TicketingPhoneIncompatibleNoNfcViewModel with Hilt's view model lookup through two
 * modules. BindsModule, in the view model component, maps the class key to the injected instance.
 * KeyModule, in the activity-retained component, adds that key to the set Hilt checks to decide
 * which view models it can create. The enclosing class only groups them and has a private
 * constructor.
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
    topLevelClass = TicketingPhoneIncompatibleNoNfcViewModel.class
)
public final class TicketingPhoneIncompatibleNoNfcViewModel_HiltModules {
  private TicketingPhoneIncompatibleNoNfcViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketingPhoneIncompatibleNoNfcViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketingPhoneIncompatibleNoNfcViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketingPhoneIncompatibleNoNfcViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant true; the entry exists only so the class key appears in the key set.
      return true;
    }
  }
}
