/*
 * Gives Dagger KeyModule's key-set entry as a Factory<Boolean>. get boxes the result of provide,
 * which delegates to KeyModule.provide and so always yields true. The factory holds no state, so
 * create returns a single shared instance kept in InstanceHolder.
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
public final class NlpManagementContractViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NlpManagementContractViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NlpManagementContractViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes INSTANCE on first access to this holder, so it is built once, lazily and
  // thread-safely, without explicit locking.
  private static final class InstanceHolder {
    private static final NlpManagementContractViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NlpManagementContractViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
