/*
 * Hilt modules that register TicketDetailsViewModel for Hilt's view model lookup in two parts.
 * KeyModule, in the activity-retained component, adds the class key to the key set. BindsModule,
 * in the view model component, maps the same key to the constructed instance typed as ViewModel.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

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
    topLevelClass = TicketDetailsViewModel.class
)
public final class TicketDetailsViewModel_HiltModules {
  private TicketDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true as the map value; the entry exists so that the lazy class key lands in the key
     * set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketDetailsViewModel.class)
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
     * Binds the concrete view model under the same class key as KeyModule, so the two maps line up
     * by key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketDetailsViewModel vm);
  }
}
