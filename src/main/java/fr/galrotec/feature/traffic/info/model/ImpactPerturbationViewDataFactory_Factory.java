/*
 * Supplies ImpactPerturbationViewDataFactory objects through Dagger's Factory interface, needing
 * no inputs.
 */
package fr.galrotec.feature.traffic.info.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImpactPerturbationViewDataFactory_Factory implements Factory<ImpactPerturbationViewDataFactory> {
  @Override
  public ImpactPerturbationViewDataFactory get() {
    // Builds a new object on every call; nothing is cached here.
    return newInstance();
  }

  /**
   * Always returns the one shared factory, created when InstanceHolder is first used.
   */
  public static ImpactPerturbationViewDataFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImpactPerturbationViewDataFactory newInstance() {
    return new ImpactPerturbationViewDataFactory();
  }

  private static final class InstanceHolder {
    private static final ImpactPerturbationViewDataFactory_Factory INSTANCE = new ImpactPerturbationViewDataFactory_Factory();
  }
}
