/*
 * Builds AdjustUpdateVendorsDMAComplianceUseCaseImpl objects for Dagger through their no-argument
 * constructor, so the factory keeps no state of its own. create() hands out one shared factory
 * held in a nested holder class, while get() and newInstance() each return a fresh use case on
 * every call.
 */
package fr.galrotec.app.android.marketing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdjustUpdateVendorsDMAComplianceUseCaseImpl_Factory implements Factory<AdjustUpdateVendorsDMAComplianceUseCaseImpl> {
  @Override
  public AdjustUpdateVendorsDMAComplianceUseCaseImpl get() {
    return newInstance();
  }

  public static AdjustUpdateVendorsDMAComplianceUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdjustUpdateVendorsDMAComplianceUseCaseImpl newInstance() {
    return new AdjustUpdateVendorsDMAComplianceUseCaseImpl();
  }

  // The JVM loads this holder class, and so builds INSTANCE, only when create() first reads the
  // field, which makes the shared factory lazy and created once per class loader.
  private static final class InstanceHolder {
    private static final AdjustUpdateVendorsDMAComplianceUseCaseImpl_Factory INSTANCE = new AdjustUpdateVendorsDMAComplianceUseCaseImpl_Factory();
  }
}
