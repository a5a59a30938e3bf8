/*
 * Registers TicketsRecapViewModel with Hilt through two Dagger modules grouped under one holder
 * class that is never instantiated. BindsModule, in the view model component, binds the view model
 * into a map keyed by its class, so a lookup by that class creates it. KeyModule, in the
 * activity-retained component, adds the same class key with the value true to a key set, marking
 * the class as available for that lookup.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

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
    topLevelClass = TicketsRecapViewModel.class
)
public final class TicketsRecapViewModel_HiltModules {
  private TicketsRecapViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsRecapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsRecapViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsRecapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
