/*
 * Gives Dagger KeyModule's key-set entry as a Factory<Boolean>. get boxes the result of provide,
 * which delegates to KeyModule.provide and so always yields true. The factory has no state, so
 * create returns one shared instance kept in InstanceHolder instead of building a new one.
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
public final class NlpManagementInvoicesAndReceiptsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NlpManagementInvoicesAndReceiptsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NlpManagementInvoicesAndReceiptsViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes INSTANCE on first access to this holder, so the shared instance is created
  // lazily, once, and without explicit locking.
  private static final class InstanceHolder {
    private static final NlpManagementInvoicesAndReceiptsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NlpManagementInvoicesAndReceiptsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
