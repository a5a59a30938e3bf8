/*
 * Registers the supports-categories ViewModel with Hilt through a key module in the
 * activity-retained component and a binds module in the ViewModel component, both keyed by the
 * same class.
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
    topLevelClass = TicketsCsSupportsCategoriesViewModel.class
)
public final class TicketsCsSupportsCategoriesViewModel_HiltModules {
  /**
   * Only a holder for the nested modules, so construction is blocked.
   */
  private TicketsCsSupportsCategoriesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsSupportsCategoriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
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
    @LazyClassKey(TicketsCsSupportsCategoriesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsSupportsCategoriesViewModel vm);
  }
}
