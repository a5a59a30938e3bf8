/*
 * Registers TicketsAssociateViewModel with Hilt's view-model lookup through two modules. KeyModule
 * puts the class into the key set held by ActivityRetainedComponent. BindsModule maps the same
 * class key to the injected instance inside ViewModelComponent.
 */
package fr.galrotec.feature.tickets.associate.viewmodel;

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
  private TicketsAssociateViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks membership in the key set; the class key is what the lookup reads.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketsAssociateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel under its class key, so the map returns it by
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsAssociateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsAssociateViewModel viewModel);
  }
}
