/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean carrying the key-set qualifier, which
 * lets the component supply the marker entry for TicketsNotAssociatedViewModel. Because the
 * factory is stateless, create() always returns the same instance.
 */
package fr.galrotec.feature.tickets.backup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsNotAssociatedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsNotAssociatedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsNotAssociatedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * This instance is created when the holder class is initialized, which first happens inside
     * create().
     */
    private static final TicketsNotAssociatedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsNotAssociatedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
