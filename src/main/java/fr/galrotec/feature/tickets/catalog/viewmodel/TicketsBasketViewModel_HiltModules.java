/*
 * Registers TicketsBasketViewModel with Hilt's view-model lookup through two map entries keyed by
 * the same class. KeyModule, in the activity-retained component, adds the class to a key set.
 * BindsModule, in the view-model component, maps that key to the view model instance.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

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
    topLevelClass = TicketsBasketViewModel.class
)
public final class TicketsBasketViewModel_HiltModules {
  /**
   * Private and never called, so this holder of modules cannot be instantiated.
   */
  private TicketsBasketViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(TicketsBasketViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters here; true just marks the class as present in the set.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(TicketsBasketViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsBasketViewModel vm);
  }
}
