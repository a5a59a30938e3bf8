/*
 * Registers TicketsNotAssociatedViewModel with Hilt's view model lookup in two parts. KeyModule
 * puts a class-keyed entry into the key set of the activity-retained component. BindsModule maps
 * that same class key to the concrete view model inside the view model component. Both parts must
 * use the same class key for lookup to succeed.
 */
package fr.galrotec.feature.tickets.backup.viewmodel;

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
    topLevelClass = TicketsNotAssociatedViewModel.class
)
public final class TicketsNotAssociatedViewModel_HiltModules {
  private TicketsNotAssociatedViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsNotAssociatedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value itself is unused as data; the entry under the view model's class key is what
      // this method provides.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsNotAssociatedViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsNotAssociatedViewModel vm);
  }
}
