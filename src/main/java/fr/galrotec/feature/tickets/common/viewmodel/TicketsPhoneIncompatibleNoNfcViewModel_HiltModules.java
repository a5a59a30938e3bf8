/*
 * Registers TicketsPhoneIncompatibleNoNfcViewModel with Hilt. BindsModule, installed in
 * ViewModelComponent, maps the view model class to its instance as a ViewModel. KeyModule,
 * installed in ActivityRetainedComponent, adds the same class to Hilt's key set so the lookup can
 * tell it is a Hilt view model before building one.
 */
package fr.galrotec.feature.tickets.common.viewmodel;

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
    topLevelClass = TicketsPhoneIncompatibleNoNfcViewModel.class
)
public final class TicketsPhoneIncompatibleNoNfcViewModel_HiltModules {
  private TicketsPhoneIncompatibleNoNfcViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsPhoneIncompatibleNoNfcViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsPhoneIncompatibleNoNfcViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsPhoneIncompatibleNoNfcViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
