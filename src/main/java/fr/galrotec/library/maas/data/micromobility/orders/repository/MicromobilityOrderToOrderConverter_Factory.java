/*
 * Dagger factory for MicromobilityOrderToOrderConverter, whose constructor takes no arguments, so
 * the factory keeps no state.
 */
package fr.galrotec.library.maas.data.micromobility.orders.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityOrderToOrderConverter_Factory implements Factory<MicromobilityOrderToOrderConverter> {
  @Override
  public MicromobilityOrderToOrderConverter get() {
    return newInstance();
  }

  public static MicromobilityOrderToOrderConverter_Factory create() {
    // Returns one shared factory instead of allocating a new one; get() still builds a new
    // converter each time.
    return InstanceHolder.INSTANCE;
  }

  public static MicromobilityOrderToOrderConverter newInstance() {
    return new MicromobilityOrderToOrderConverter();
  }

  /**
   * The JVM initializes INSTANCE once, on first use of this holder class, and class initialization
   * is thread-safe.
   */
  private static final class InstanceHolder {
    static final MicromobilityOrderToOrderConverter_Factory INSTANCE = new MicromobilityOrderToOrderConverter_Factory();
  }
}
