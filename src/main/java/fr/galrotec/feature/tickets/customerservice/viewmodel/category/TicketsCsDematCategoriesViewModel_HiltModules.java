/*
 * Registers TicketsCsDematCategoriesViewModel with Hilt under its class key in two maps.
 * KeyModule, installed in the activity-retained component, contributes a flag to the view model
 * key set. BindsModule, installed in the view model component, binds the injected instance into
 * the ViewModel map under the same key, so the two entries must name the same class.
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
    topLevelClass = TicketsCsDematCategoriesViewModel.class
)
public final class TicketsCsDematCategoriesViewModel_HiltModules {
  private TicketsCsDematCategoriesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsDematCategoriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the entry under this class key matters here; the value is the
      // constant true.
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
    @LazyClassKey(TicketsCsDematCategoriesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsDematCategoriesViewModel vm);
  }
}
