/*
 * Presents KeyModule's key-set entry to Dagger as a Factory of Boolean that always yields true,
 * because it delegates to KeyModule.provide.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class TicketsCatalogProductDetailOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to match Factory's Boolean type.
    return provide();
  }

  public static TicketsCatalogProductDetailOptionsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory holds no state, so all callers share one instance, built on first use by the
    // holder class's lazy, thread-safe initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCatalogProductDetailOptionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketsCatalogProductDetailOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCatalogProductDetailOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
