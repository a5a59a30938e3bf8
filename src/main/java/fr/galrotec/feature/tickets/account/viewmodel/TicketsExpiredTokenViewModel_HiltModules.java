/*
 * Registers TicketsExpiredTokenViewModel with Hilt in two parts that share the same class key.
 * BindsModule, installed in ViewModelComponent, adds the view model as a ViewModel to the
 * @HiltViewModelMap map. KeyModule, installed in ActivityRetainedComponent, adds an entry to the
 * key set, which marks the class as Hilt-injected without building it.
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
    topLevelClass = TicketsExpiredTokenViewModel.class
)
public final class TicketsExpiredTokenViewModel_HiltModules {
  private TicketsExpiredTokenViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger uses the bound TicketsExpiredTokenViewModel instance as the map's ViewModel value, so
     * this abstract method needs no body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsExpiredTokenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsExpiredTokenViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsExpiredTokenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide(
        ) {
      // The entry's key is what records the class in the key set; the value is always true.
      return true;
    }
  }
}
