/*
 * Supplies the constant true that puts FeatureAccessRequirementsViewModel into Hilt's ViewModel
 * key set. get() and provide() both return KeyModule.provide(), and create() hands out one shared
 * instance.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FeatureAccessRequirementsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureAccessRequirementsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureAccessRequirementsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This is a lazy holder: the JVM builds INSTANCE once, the first time create() touches this
   * class, with no locking in the code.
   */
  private static final class InstanceHolder {
    static final FeatureAccessRequirementsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureAccessRequirementsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
