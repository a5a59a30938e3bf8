/*
 * Registers TicketingPictureViewModel with Hilt's view model lookup in two halves. KeyModule adds
 * a class-keyed entry to the key set in the activity-retained component. BindsModule maps the same
 * class key to the concrete instance in the view model component.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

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
    topLevelClass = TicketingPictureViewModel.class
)
public final class TicketingPictureViewModel_HiltModules {
  private TicketingPictureViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketingPictureViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned boolean carries no data of its own; the contribution is the map entry keyed
      // by the view model class.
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
    @LazyClassKey(TicketingPictureViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketingPictureViewModel vm);
  }
}
