/*
 * Registers TicketsHistoryDetailsViewModel with Hilt's view model support through two modules:
 * KeyModule marks its class as a known key, and BindsModule binds the instance into the view model
 * map.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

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
    topLevelClass = TicketsHistoryDetailsViewModel.class
)
public final class TicketsHistoryDetailsViewModel_HiltModules {
  private TicketsHistoryDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsHistoryDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's presence under the view model class key is what registers it; the value is
      // always true.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel, keyed by its class, inside the view model
     * component.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsHistoryDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsHistoryDetailsViewModel vm);
  }
}
