/*
 * Wraps the supports-categories key module's provide method as a Boolean factory with no state,
 * shared through one instance.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsSupportsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide into a Boolean to meet the Factory contract.
    return provide();
  }

  public static TicketsCsSupportsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call; the holder class is initialized lazily and
    // thread-safely on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsSupportsCategoriesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketsCsSupportsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsSupportsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
