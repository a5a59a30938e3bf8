/*
 * Registers TicketsSetupInitProcessViewModel with the view model machinery through two modules.
 * One binds the instance into a class-keyed view model map in the view model component. The other
 * adds the same key to a key set in the activity-retained component.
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
    topLevelClass = TicketsSetupInitProcessViewModel.class
)
public final class TicketsSetupInitProcessViewModel_HiltModules {
  private TicketsSetupInitProcessViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsSetupInitProcessViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsSetupInitProcessViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks the key as present; the key set lists which view models can be
     * requested, not their instances.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketsSetupInitProcessViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
