/*
 * Registers TicketsCsRestoreFromAnotherPhoneViewModel with Hilt's ViewModel support through two
 * map contributions keyed by the ViewModel class. KeyModule, in the activity-retained component,
 * adds a marker to the key set of Hilt-injectable ViewModels. BindsModule, in the ViewModel
 * component, maps the same key to the ViewModel instance, so both must name the same class.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup;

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
    topLevelClass = TicketsCsRestoreFromAnotherPhoneViewModel.class
)
public final class TicketsCsRestoreFromAnotherPhoneViewModel_HiltModules {
  private TicketsCsRestoreFromAnotherPhoneViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(TicketsCsRestoreFromAnotherPhoneViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters; the value true is a marker.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(TicketsCsRestoreFromAnotherPhoneViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsRestoreFromAnotherPhoneViewModel vm);
  }
}
