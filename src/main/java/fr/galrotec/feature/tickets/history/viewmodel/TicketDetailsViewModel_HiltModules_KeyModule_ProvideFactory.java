/*
 * Dagger factory for the key-set entry of TicketDetailsViewModel. get() and provide() both return
 * the value of KeyModule.provide(), which is true.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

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
public final class TicketDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands back one shared instance because the factory holds no state. The JVM builds it when
    // InstanceHolder is first touched, once, even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
