/*
 * Dagger factory supplying KeyModule's key-set entry: get boxes the boolean returned by provide,
 * which calls the module's static method and so always yields true. create returns a single
 * instance kept in the nested holder.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NlpManagementUsageTrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NlpManagementUsageTrackingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NlpManagementUsageTrackingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on first access, and every later create call
   * returns that same object.
   */
  private static final class InstanceHolder {
    static final NlpManagementUsageTrackingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NlpManagementUsageTrackingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
