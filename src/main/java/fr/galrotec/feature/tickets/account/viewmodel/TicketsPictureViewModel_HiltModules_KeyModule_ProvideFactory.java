/*
 * Supplies the key-set entry for TicketsPictureViewModel. get() boxes the result of provide(),
 * which forwards to TicketsPictureViewModel_HiltModules.KeyModule.provide() and so always yields
 * true. With no state to hold, the factory is shared through create().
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
public final class TicketsPictureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsPictureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsPictureViewModel_HiltModules.KeyModule.provide();
  }

  // The holder is initialized once, on the first create() call, so the single INSTANCE is built
  // lazily.
  private static final class InstanceHolder {
    static final TicketsPictureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsPictureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
