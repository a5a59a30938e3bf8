/*
 * Registers TicketsCsMissingContractsHistoryViewModel with Hilt's view model lookup in two halves.
 * BindsModule, installed in ViewModelComponent, puts the view model into a map keyed by its class.
 * KeyModule, installed in ActivityRetainedComponent, adds the same class key to a key set with the
 * value true. Both entries must use the same class key so that the advertised key finds its
 * binding.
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
    topLevelClass = TicketsCsMissingContractsHistoryViewModel.class
)
public final class TicketsCsMissingContractsHistoryViewModel_HiltModules {
  /**
   * The outer holder is never instantiated and only groups the two modules.
   */
  private TicketsCsMissingContractsHistoryViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * A Binds method declares no body. The map value is the view model from its injectable
     * constructor, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractsHistoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsCsMissingContractsHistoryViewModel vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(TicketsCsMissingContractsHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true adds no information. What the entry contributes is its class key.
      return true;
    }
  }
}
