/*
 * Registers TicketsAssociateViewModel with Hilt's view-model lookup through two nested modules.
 * KeyModule adds the class key to a key set in the activity-retained component. BindsModule maps
 * the same class key to the concrete view model in the view-model component.
 */
package fr.galrotec.feature.tickets.backup.viewmodel;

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
    topLevelClass = TicketsAssociateViewModel.class
)
public final class TicketsAssociateViewModel_HiltModules {
  /**
   * The outer class only groups the modules and is never instantiated.
   */
  private TicketsAssociateViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsAssociateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The class key, not this constant, marks the view model as available through Hilt.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsAssociateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsAssociateViewModel viewModel);
  }
}
