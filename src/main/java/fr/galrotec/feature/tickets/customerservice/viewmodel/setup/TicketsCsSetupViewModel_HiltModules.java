/*
 * Registers TicketsCsSetupViewModel with Hilt's ViewModel support. KeyModule marks its class in
 * the activity-retained key set, and BindsModule maps that class key to the ViewModel in the
 * ViewModel component.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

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
    topLevelClass = TicketsCsSetupViewModel.class
)
public final class TicketsCsSetupViewModel_HiltModules {
  private TicketsCsSetupViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsSetupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // This is only a marker value; the presence of the class key in the key set is what matters.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The ViewModel instance from its factory is exposed as a ViewModel under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsSetupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsSetupViewModel vm);
  }
}
