/*
 * Serves as the Dagger factory for the key-set marker of TicketsOnDematViewModel. get and the
 * static provide both delegate to KeyModule.provide, which returns true.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsOnDematViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsOnDematViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsOnDematViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the shared stateless factory is created when create first reaches this class,
   * and class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final TicketsOnDematViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsOnDematViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
