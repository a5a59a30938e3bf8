/*
 * Registers TicketsCsCategoriesViewModel with Hilt's view-model lookup through two modules that
 * must both be installed. KeyModule, in the activity-retained component, adds the class to the key
 * set that marks it as a Hilt view model. BindsModule, in the view-model component, maps the same
 * class key to the injected instance typed as ViewModel.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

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
    topLevelClass = TicketsCsCategoriesViewModel.class
)
public final class TicketsCsCategoriesViewModel_HiltModules {
  private TicketsCsCategoriesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsCategoriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only marks presence; the class key on the map entry is what the lookup uses.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsCategoriesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsCategoriesViewModel vm);
  }
}
