/*
 * Hooks TicketsCsReceiptViewModel into Hilt under its own class key. BindsModule in
 * ViewModelComponent maps that key to the view model instance. KeyModule in
 * ActivityRetainedComponent puts the same key into the key set, which Hilt consults to decide
 * whether it should construct a requested view model class. Both entries are needed, and they must
 * use the same key.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.receipt;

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
    topLevelClass = TicketsCsReceiptViewModel.class
)
public final class TicketsCsReceiptViewModel_HiltModules {
  private TicketsCsReceiptViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsReceiptViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsReceiptViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsReceiptViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
