/*
 * Registers TicketsReadCardPendingOpViewModel with Hilt's view-model lookup through two nested
 * modules; the outer class only groups them and cannot be instantiated.
 */
package fr.galrotec.feature.tickets.readcard.viewmodel;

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
    topLevelClass = TicketsReadCardPendingOpViewModel.class
)
public final class TicketsReadCardPendingOpViewModel_HiltModules {
  private TicketsReadCardPendingOpViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the view-model component's ViewModel map under its class-name key,
     * from which Hilt's view-model factory builds it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsReadCardPendingOpViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsReadCardPendingOpViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This key-set entry in the activity-retained component marks the class as Hilt-injectable;
     * the true value means nothing beyond presence.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketsReadCardPendingOpViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
