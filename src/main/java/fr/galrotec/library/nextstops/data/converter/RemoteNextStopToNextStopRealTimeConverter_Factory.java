/*
 * Supplies new RemoteNextStopToNextStopRealTimeConverter objects through a factory with no fields
 * or dependencies, so one shared factory object can serve every caller.
 */
package fr.galrotec.library.nextstops.data.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteNextStopToNextStopRealTimeConverter_Factory implements Factory<RemoteNextStopToNextStopRealTimeConverter> {
  @Override
  public RemoteNextStopToNextStopRealTimeConverter get() {
    return newInstance();
  }

  public static RemoteNextStopToNextStopRealTimeConverter_Factory create() {
    // Returns the shared factory rather than a new one, which is sound because the factory keeps
    // no state.
    return InstanceHolder.INSTANCE;
  }

  public static RemoteNextStopToNextStopRealTimeConverter newInstance() {
    return new RemoteNextStopToNextStopRealTimeConverter();
  }

  /**
   * The holder class is only initialized on first access, so the JVM creates the shared factory
   * once, even across threads.
   */
  private static final class InstanceHolder {
    private static final RemoteNextStopToNextStopRealTimeConverter_Factory INSTANCE = new RemoteNextStopToNextStopRealTimeConverter_Factory();
  }
}
