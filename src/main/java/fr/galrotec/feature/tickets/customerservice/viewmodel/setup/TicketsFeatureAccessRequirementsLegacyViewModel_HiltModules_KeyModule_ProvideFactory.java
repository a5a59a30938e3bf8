/*
 * Supplies the constant true that puts TicketsFeatureAccessRequirementsLegacyViewModel into Hilt's
 * ViewModel key set. get() and provide() both return KeyModule.provide(), and create() returns one
 * shared instance.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsFeatureAccessRequirementsLegacyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsFeatureAccessRequirementsLegacyViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsFeatureAccessRequirementsLegacyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This is a lazy holder: the JVM builds INSTANCE once, when create() first loads this class,
   * with no explicit locking.
   */
  private static final class InstanceHolder {
    static final TicketsFeatureAccessRequirementsLegacyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsFeatureAccessRequirementsLegacyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
