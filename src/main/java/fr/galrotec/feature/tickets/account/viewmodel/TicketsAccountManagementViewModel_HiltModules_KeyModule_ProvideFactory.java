/*
 * Supplies the boolean that Hilt stores in its view-model key set under the
 * TicketsAccountManagementViewModel key. get() boxes the value of the static provide(), which
 * forwards to TicketsAccountManagementViewModel_HiltModules.KeyModule.provide(). The factory keeps
 * no state, so create() hands out one shared instance.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsAccountManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsAccountManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsAccountManagementViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is initialized only when create() first touches it, and only once, so
  // INSTANCE is built lazily and every create() call returns that same object.
  private static final class InstanceHolder {
    static final TicketsAccountManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsAccountManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
