/*
 * Registers TicketsPriceZonePlanViewModel for Hilt through two Dagger map entries that share one
 * class key. BindsModule, installed in ViewModelComponent, puts the view model into the map Hilt's
 * factory creates instances from. KeyModule, installed in ActivityRetainedComponent, adds the
 * marker to the key set by which Hilt recognises the classes it must build.
 */
package fr.galrotec.feature.tickets.plan.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = TicketsPriceZonePlanViewModel.class
)
public final class TicketsPriceZonePlanViewModel_HiltModules {
  private TicketsPriceZonePlanViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Using Binds lets Dagger build the view model with its own injectable constructor, and
     * HiltViewModelMap keeps this map separate from other ViewModel maps.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsPriceZonePlanViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsPriceZonePlanViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsPriceZonePlanViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
