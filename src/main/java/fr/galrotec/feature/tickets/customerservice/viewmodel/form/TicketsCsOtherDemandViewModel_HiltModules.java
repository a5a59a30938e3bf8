/*
 * Hilt registration for TicketsCsOtherDemandViewModel, split across two components. KeyModule, in
 * the activity-retained component, puts a true value under the view model's lazy class key into
 * the Hilt key set, which marks the class as a Hilt view model. BindsModule, in the view-model
 * component, binds the built instance as ViewModel under the same key, so Hilt's factory can find
 * it by class name.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form;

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
    topLevelClass = TicketsCsOtherDemandViewModel.class
)
public final class TicketsCsOtherDemandViewModel_HiltModules {
  private TicketsCsOtherDemandViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsOtherDemandViewModel.class)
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
    @LazyClassKey(TicketsCsOtherDemandViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsOtherDemandViewModel vm);
  }
}
