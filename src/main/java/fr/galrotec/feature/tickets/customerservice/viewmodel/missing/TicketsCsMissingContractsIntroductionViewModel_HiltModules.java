/*
 * Registers TicketsCsMissingContractsIntroductionViewModel with Hilt in two halves. BindsModule,
 * in ViewModelComponent, maps the view model's class to the view model itself. KeyModule, in
 * ActivityRetainedComponent, adds the same class key to a key set with the value true. Both
 * entries have to share that class key.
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
    topLevelClass = TicketsCsMissingContractsIntroductionViewModel.class
)
public final class TicketsCsMissingContractsIntroductionViewModel_HiltModules {
  /**
   * The outer class is never instantiated and only groups the nested modules.
   */
  private TicketsCsMissingContractsIntroductionViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds supplies no body. The bound value is the view model from its injectable constructor,
     * upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractsIntroductionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        TicketsCsMissingContractsIntroductionViewModel vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractsIntroductionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true carries no data. The entry counts through its class key.
      return true;
    }
  }
}
