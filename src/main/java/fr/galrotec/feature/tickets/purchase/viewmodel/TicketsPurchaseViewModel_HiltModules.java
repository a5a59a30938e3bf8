/*
 * Registers TicketsPurchaseViewModel with Hilt through two map entries keyed by its class.
 * BindsModule puts the ViewModel binding into Hilt's ViewModel map inside the ViewModel component.
 * KeyModule puts a fixed true into the key set held by the activity-retained component. Both
 * entries must share the class key, so Hilt can list the class before building it.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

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
    topLevelClass = TicketsPurchaseViewModel.class
)
public final class TicketsPurchaseViewModel_HiltModules {
  private TicketsPurchaseViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The entry reuses Dagger's existing binding for TicketsPurchaseViewModel rather than adding a
     * factory of its own.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsPurchaseViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsPurchaseViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Only the presence of the key matters here; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketsPurchaseViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
