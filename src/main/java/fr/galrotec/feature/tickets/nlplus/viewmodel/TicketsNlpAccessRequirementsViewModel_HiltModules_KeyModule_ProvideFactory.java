/*
 * Supplies the KeySet entry for TicketsNlpAccessRequirementsViewModel: provide() forwards to
 * KeyModule.provide(), which returns true, and get() returns it boxed as Boolean.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsNlpAccessRequirementsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, built when InstanceHolder is first loaded, which the class loader
   * does only once; the factory has no fields, so sharing it costs nothing.
   */
  public static TicketsNlpAccessRequirementsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsNlpAccessRequirementsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketsNlpAccessRequirementsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsNlpAccessRequirementsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
