/*
 * Makes TicketsCatalogProductDetailOptionsViewModel available through Hilt's view model factory
 * with two modules that share one lazy class key. KeyModule adds that key to the activity-retained
 * key set, which tells Hilt the class is injectable. BindsModule maps the same key to the instance
 * built in the view model component.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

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
    topLevelClass = TicketsCatalogProductDetailOptionsViewModel.class
)
public final class TicketsCatalogProductDetailOptionsViewModel_HiltModules {
  /**
   * Private and empty, so the outer class only groups the two modules and is never instantiated.
   */
  private TicketsCatalogProductDetailOptionsViewModel_HiltModules() {
  }

  /**
   * Registers the view model class in the set of Hilt view model keys.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCatalogProductDetailOptionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry's presence under the class key is used; the value is always true.
      return true;
    }
  }

  /**
   * Binds the view model into the Hilt view model map.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match KeyModule's, or Hilt sees the class in the key set but finds no binding
     * in the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsCatalogProductDetailOptionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCatalogProductDetailOptionsViewModel viewModel);
  }
}
