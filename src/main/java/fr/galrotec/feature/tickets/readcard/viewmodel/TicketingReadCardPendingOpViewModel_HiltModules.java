/*
 * Registers TicketingReadCardPendingOpViewModel with Hilt's ViewModel lookup. KeyModule, installed
 * in ActivityRetainedComponent, puts the class key into the key set. BindsModule, installed in
 * ViewModelComponent, maps that same key to the instance typed as ViewModel.
 */
package fr.galrotec.feature.tickets.readcard.viewmodel;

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
    topLevelClass = TicketingReadCardPendingOpViewModel.class
)
public final class TicketingReadCardPendingOpViewModel_HiltModules {
  /**
   * The outer class only groups the two nested modules and is never instantiated.
   */
  private TicketingReadCardPendingOpViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(
        TicketingReadCardPendingOpViewModel.class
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
        TicketingReadCardPendingOpViewModel.class
    )
    public abstract ViewModel binds(TicketingReadCardPendingOpViewModel viewModel);

    private BindsModule() {
    }
  }
}
