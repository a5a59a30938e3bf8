/*
 * Registers TicketsProductDetailViewModel with Hilt's view model lookup through two Dagger modules
 * grouped in one holder class that is never instantiated. BindsModule, installed in the view model
 * component, puts the view model into a map keyed by its class, so a lookup by that class builds
 * it. KeyModule, installed in the activity-retained component, adds the same class key with the
 * value true to a key set, which marks the class as available for that lookup.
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
    topLevelClass = TicketsProductDetailViewModel.class
)
public final class TicketsProductDetailViewModel_HiltModules {
  private TicketsProductDetailViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsProductDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsProductDetailViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsProductDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
