/*
 * Provides the Boolean marker for the KeyModule key-set entry of the stolen-phone restore
 * ViewModel. The factory has no state, so create() always returns the one instance held by
 * InstanceHolder, built when that holder class is first loaded. get() boxes the result of
 * provide(), which defers to KeyModule.provide() and is therefore always true.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsRestoreFromStolenPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsCsRestoreFromStolenPhoneViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsRestoreFromStolenPhoneViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketsCsRestoreFromStolenPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsRestoreFromStolenPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
