/*
 * Registers TicketsWriteContractViewModel with Hilt's view model lookup in two parts, both keyed
 * by the view model class. KeyModule, in the activity-retained component, adds the class to the
 * key set that marks which view models Hilt may build. BindsModule, in the view model component,
 * maps that same class to the injected instance. Both keys must name the same class or the lookup
 * fails.
 */
package fr.galrotec.feature.tickets.writecontract.viewmodel;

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
    topLevelClass = TicketsWriteContractViewModel.class
)
public final class TicketsWriteContractViewModel_HiltModules {
  private TicketsWriteContractViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(TicketsWriteContractViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(TicketsWriteContractViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsWriteContractViewModel viewModel);

    private BindsModule() {
    }
  }
}
