/*
 * Supplies the constant true for the view model's key-set entry by delegating to
 * KeyModule.provide.
 */
package fr.galrotec.feature.tickets.setup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsSetupInitProcessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared stateless instance. The holder class defers creating it until first use,
   * and class initialization makes that creation happen once, even across threads.
   */
  public static TicketsSetupInitProcessViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsSetupInitProcessViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsSetupInitProcessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsSetupInitProcessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
