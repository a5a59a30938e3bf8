/*
 * Builds MicromobilityProviderSelectionRepository instances with the no-argument constructor,
 * through one stateless factory reused by every create() call.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityProviderSelectionRepository_Factory implements Factory<MicromobilityProviderSelectionRepository> {
  @Override
  public MicromobilityProviderSelectionRepository get() {
    // Returns a new repository on every call; the factory itself never holds one.
    return newInstance();
  }

  public static MicromobilityProviderSelectionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MicromobilityProviderSelectionRepository newInstance() {
    return new MicromobilityProviderSelectionRepository();
  }

  /**
   * The holder class is loaded on the first create(), so the shared factory is built lazily and
   * only once, under the JVM's class initialization locking.
   */
  private static final class InstanceHolder {
    private static final MicromobilityProviderSelectionRepository_Factory INSTANCE = new MicromobilityProviderSelectionRepository_Factory();
  }
}
