/*
 * Registers TicketsAccountUpdateUserViewModel with Hilt's view model lookup through two modules
 * sharing one class key. BindsModule puts the instance into the ViewModel map inside the view
 * model component. KeyModule puts the key into the key set inside the activity-retained component,
 * which marks the class as available for injection.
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
    topLevelClass = TicketsAccountUpdateUserViewModel.class
)
public final class TicketsAccountUpdateUserViewModel_HiltModules {
  /**
   * Private constructor; the outer class is only a container for the modules.
   */
  private TicketsAccountUpdateUserViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsAccountUpdateUserViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsAccountUpdateUserViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsAccountUpdateUserViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry's presence in the key set matters, so the value is fixed at true.
      return true;
    }
  }
}
