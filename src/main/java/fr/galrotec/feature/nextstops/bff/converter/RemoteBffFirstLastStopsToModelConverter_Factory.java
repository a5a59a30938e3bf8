/*
 * Creates RemoteBffFirstLastStopsToModelConverter objects for Dagger. The converter needs no
 * dependencies, so get() just calls newInstance, and each call yields a new, unscoped converter.
 */
package fr.galrotec.feature.nextstops.bff.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteBffFirstLastStopsToModelConverter_Factory implements Factory<RemoteBffFirstLastStopsToModelConverter> {
  @Override
  public RemoteBffFirstLastStopsToModelConverter get() {
    return newInstance();
  }

  public static RemoteBffFirstLastStopsToModelConverter_Factory create() {
    // The stateless factory is shared: InstanceHolder builds it once, on first access.
    return InstanceHolder.INSTANCE;
  }

  public static RemoteBffFirstLastStopsToModelConverter newInstance() {
    return new RemoteBffFirstLastStopsToModelConverter();
  }

  private static final class InstanceHolder {
    private static final RemoteBffFirstLastStopsToModelConverter_Factory INSTANCE = new RemoteBffFirstLastStopsToModelConverter_Factory();
  }
}
