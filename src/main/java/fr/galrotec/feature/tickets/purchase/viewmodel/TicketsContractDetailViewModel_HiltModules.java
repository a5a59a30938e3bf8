/*
 * Registers TicketsContractDetailViewModel with Hilt's view model lookup through two nested
 * modules that use the same class key. BindsModule, installed in ViewModelComponent, puts the view
 * model into the map of ViewModel instances. KeyModule, installed in ActivityRetainedComponent,
 * adds the class to the key set, so the class is known as injectable before any ViewModelComponent
 * exists. The private constructors keep these holders from being instantiated.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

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
    topLevelClass = TicketsContractDetailViewModel.class
)
public final class TicketsContractDetailViewModel_HiltModules {
  private TicketsContractDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsContractDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsContractDetailViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsContractDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters, so the value is always true.
      return true;
    }
  }
}
