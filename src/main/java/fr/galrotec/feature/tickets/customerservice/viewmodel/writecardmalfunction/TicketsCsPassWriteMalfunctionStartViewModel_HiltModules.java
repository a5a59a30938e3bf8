/*
 * Registers the view model with Hilt's view model map through two nested modules. BindsModule,
 * installed in ViewModelComponent, maps the view model class to its instance, and KeyModule,
 * installed in ActivityRetainedComponent, adds the same class to the key set. The private
 * constructors keep all three classes from being instantiated.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction;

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
    topLevelClass = TicketsCsPassWriteMalfunctionStartViewModel.class
)
public final class TicketsCsPassWriteMalfunctionStartViewModel_HiltModules {
  private TicketsCsPassWriteMalfunctionStartViewModel_HiltModules() {
  }

  @Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected view model as a ViewModel under its class key, so Hilt's view model
     * factory can look it up by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsPassWriteMalfunctionStartViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        TicketsCsPassWriteMalfunctionStartViewModel vm);
  }

  @Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsPassWriteMalfunctionStartViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value only marks presence; the key set records that this class has a Hilt view
      // model binding.
      return true;
    }
  }
}
