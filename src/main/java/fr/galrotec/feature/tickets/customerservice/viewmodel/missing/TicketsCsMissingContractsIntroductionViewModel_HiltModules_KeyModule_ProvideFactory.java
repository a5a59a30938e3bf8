/*
 * Produces the Boolean key-set entry for the introduction view model by calling KeyModule.provide,
 * which always returns true. The factory has no state, so create returns one shared instance from
 * InstanceHolder.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsMissingContractsIntroductionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean.
    return provide();
  }

  public static TicketsCsMissingContractsIntroductionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Every call returns the same object, which is created when the holder is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsMissingContractsIntroductionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM runs this holder's static initialiser once, thread-safely, so INSTANCE needs no
   * locking.
   */
  private static final class InstanceHolder {
    private static final TicketsCsMissingContractsIntroductionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsMissingContractsIntroductionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
