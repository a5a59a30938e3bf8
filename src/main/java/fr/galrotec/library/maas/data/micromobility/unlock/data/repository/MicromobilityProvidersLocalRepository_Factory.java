/*
 * Builds MicromobilityProvidersLocalRepository objects, which need no dependencies, and create()
 * always hands back the same stateless factory.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityProvidersLocalRepository_Factory implements Factory<MicromobilityProvidersLocalRepository> {
  @Override
  public MicromobilityProvidersLocalRepository get() {
    // Each get() constructs a new repository; no instance is cached here.
    return newInstance();
  }

  public static MicromobilityProvidersLocalRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MicromobilityProvidersLocalRepository newInstance() {
    return new MicromobilityProvidersLocalRepository();
  }

  /**
   * Loaded on first access, so the single factory is created lazily and safely across threads by
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final MicromobilityProvidersLocalRepository_Factory INSTANCE = new MicromobilityProvidersLocalRepository_Factory();
  }
}
