/*
 * Supplies IncidentPerturbationViewDataFactory instances for dependency injection by delegating to
 * TrafficInfoModule.INSTANCE. get and the static provide method go through the same path. That
 * path rejects a null result from the module. create hands out one shared factory instance.
 */
package fr.galrotec.feature.traffic.info;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.traffic.info.model.IncidentPerturbationViewDataFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficInfoModule_ProvideIncidentPerturbationViewDataFactoryFactory implements Factory<IncidentPerturbationViewDataFactory> {
  @Override
  public IncidentPerturbationViewDataFactory get() {
    return provideIncidentPerturbationViewDataFactory();
  }

  public static TrafficInfoModule_ProvideIncidentPerturbationViewDataFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IncidentPerturbationViewDataFactory provideIncidentPerturbationViewDataFactory() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(TrafficInfoModule.INSTANCE.provideIncidentPerturbationViewDataFactory());
  }

  /**
   * The JVM initializes this holder class on first access, so INSTANCE is created once, when
   * create is first called.
   */
  private static final class InstanceHolder {
    private static final TrafficInfoModule_ProvideIncidentPerturbationViewDataFactoryFactory INSTANCE = new TrafficInfoModule_ProvideIncidentPerturbationViewDataFactoryFactory();
  }
}
