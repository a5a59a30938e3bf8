/*
 * Supplies MicromobilityRemoteInitOrderToOrderConverter, which needs no dependencies, through a
 * single shared factory.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityRemoteInitOrderToOrderConverter_Factory implements Factory<MicromobilityRemoteInitOrderToOrderConverter> {
  @Override
  public MicromobilityRemoteInitOrderToOrderConverter get() {
    // No caching: every get() returns a separately constructed converter.
    return newInstance();
  }

  public static MicromobilityRemoteInitOrderToOrderConverter_Factory create() {
    // The factory holds no state, so one instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static MicromobilityRemoteInitOrderToOrderConverter newInstance() {
    return new MicromobilityRemoteInitOrderToOrderConverter();
  }

  /**
   * Class initialization of this holder creates the factory once, on the first create(), without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final MicromobilityRemoteInitOrderToOrderConverter_Factory INSTANCE = new MicromobilityRemoteInitOrderToOrderConverter_Factory();
  }
}
