/*
 * Gives Dagger KeyModule's key-set entry as a Factory<Boolean>. get boxes the result of provide,
 * which delegates to KeyModule.provide and so always yields true. Since the factory keeps no
 * state, create hands out one shared instance held by InstanceHolder.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NlpManagementDisputeInvoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NlpManagementDisputeInvoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NlpManagementDisputeInvoiceViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes INSTANCE on first access to this holder, so the single instance is created
  // lazily and thread-safely without locks.
  private static final class InstanceHolder {
    private static final NlpManagementDisputeInvoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NlpManagementDisputeInvoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
