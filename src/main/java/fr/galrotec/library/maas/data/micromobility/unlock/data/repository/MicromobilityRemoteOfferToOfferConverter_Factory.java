/*
 * Supplies MicromobilityRemoteOfferToOfferConverter instances built with the no-argument
 * constructor, from a stateless factory that all callers share.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityRemoteOfferToOfferConverter_Factory implements Factory<MicromobilityRemoteOfferToOfferConverter> {
  @Override
  public MicromobilityRemoteOfferToOfferConverter get() {
    // A new converter is made per call; nothing is cached here.
    return newInstance();
  }

  public static MicromobilityRemoteOfferToOfferConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MicromobilityRemoteOfferToOfferConverter newInstance() {
    return new MicromobilityRemoteOfferToOfferConverter();
  }

  /**
   * The JVM initializes this holder once, on first use, which gives a lazily created single
   * factory.
   */
  private static final class InstanceHolder {
    private static final MicromobilityRemoteOfferToOfferConverter_Factory INSTANCE = new MicromobilityRemoteOfferToOfferConverter_Factory();
  }
}
