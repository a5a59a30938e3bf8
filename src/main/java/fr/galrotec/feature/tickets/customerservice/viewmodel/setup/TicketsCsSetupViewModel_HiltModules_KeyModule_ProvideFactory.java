/*
 * Supplies the constant true that places TicketsCsSetupViewModel in Hilt's ViewModel key set.
 * get() and provide() both return KeyModule.provide(), and create() returns one shared instance.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsCsSetupViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsSetupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, on the first create() call that loads this holder.
   */
  private static final class InstanceHolder {
    static final TicketsCsSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
