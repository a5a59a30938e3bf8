/*
 * Registers TicketsHistoryViewModel with Hilt's ViewModel support through two Dagger modules. The
 * module in the activity-retained component adds the class to the key set of ViewModels that Hilt
 * may create. The module in the ViewModel component binds the concrete class into the ViewModel
 * map. Both entries use the same lazy class key, so the key set and the map line up.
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
    topLevelClass = TicketsHistoryViewModel.class
)
public final class TicketsHistoryViewModel_HiltModules {
  /**
   * The private constructor keeps this class a holder for the nested modules.
   */
  private TicketsHistoryViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map value is a constant true; the entry's presence under the class key is what counts.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the ViewModel under its ViewModel supertype, so Dagger builds it from its injectable
     * constructor.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsHistoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsHistoryViewModel vm);
  }
}
