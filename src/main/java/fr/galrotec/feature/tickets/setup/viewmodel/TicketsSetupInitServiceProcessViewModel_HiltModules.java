/*
 * Holds two Hilt modules that register TicketsSetupInitServiceProcessViewModel. KeyModule adds its
 * class key to the activity-retained key set. BindsModule puts the instance into the
 * ViewModelComponent view-model map under the same lazy class key.
 */
package fr.galrotec.feature.tickets.setup.viewmodel;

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
    topLevelClass = TicketsSetupInitServiceProcessViewModel.class
)
public final class TicketsSetupInitServiceProcessViewModel_HiltModules {
  private TicketsSetupInitServiceProcessViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsSetupInitServiceProcessViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set is consulted; the boolean value itself carries no
      // meaning.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TicketsSetupInitServiceProcessViewModel.class)
    public abstract ViewModel binds(TicketsSetupInitServiceProcessViewModel viewModel);
  }
}
