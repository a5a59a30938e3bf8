/*
 * Registers TicketsCsMissingContractsManualInputViewModel with Hilt in two halves. BindsModule, in
 * ViewModelComponent, maps the view model's class to the view model. KeyModule, in
 * ActivityRetainedComponent, adds that class to a key set with the value true. The two entries
 * must share the same class key.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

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

/**
 * This module is an implementation detail, do not use directly.
 */
@OriginatingElement(
    topLevelClass = TicketsCsMissingContractsManualInputViewModel.class
)
public final class TicketsCsMissingContractsManualInputViewModel_HiltModules {
  /**
   * The outer class is never instantiated and only groups the nested modules.
   */
  private TicketsCsMissingContractsManualInputViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds has no body. The bound value is the view model from its injectable constructor,
     * exposed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractsManualInputViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsMissingContractsManualInputViewModel vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractsManualInputViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // True is constant. The entry's meaning lies only in its class key.
      return true;
    }
  }
}
