/*
 * Registers TicketsPriceZonePlanViewModel with Hilt's view model lookup through two nested Dagger
 * modules. KeyModule, installed in the activity-retained component, adds the class to the key set
 * of injectable view models. BindsModule, installed in the view model component, maps the same
 * class key to the view model instance itself.
 */
package fr.galrotec.feature.tickets.menu.viewmodel;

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
  /**
   * The private constructor keeps this holder of nested modules from being instantiated from
   * outside.
   */
  private TicketsPriceZonePlanViewModel_HiltModules() {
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
      // The boolean value carries no information. The class key on the map entry is what marks the
      // view model as present in the key set.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding the concrete view model as ViewModel under the same class key lets a lookup by class
     * return this type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsPriceZonePlanViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsPriceZonePlanViewModel vm);
  }
}
