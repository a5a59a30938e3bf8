/*
 * Supplies NextStopsToScheduledTimeTextConverter objects, which need no dependencies, through one
 * shared factory whose get() builds a new converter on each call.
 */
package fr.galrotec.feature.route.result.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopsToScheduledTimeTextConverter_Factory implements Factory<NextStopsToScheduledTimeTextConverter> {
  @Override
  public NextStopsToScheduledTimeTextConverter get() {
    return newInstance();
  }

  public static NextStopsToScheduledTimeTextConverter_Factory create() {
    // Returns the shared holder instance rather than a new factory, since a factory without fields
    // has nothing to vary.
    return InstanceHolder.INSTANCE;
  }

  public static NextStopsToScheduledTimeTextConverter newInstance() {
    return new NextStopsToScheduledTimeTextConverter();
  }

  /**
   * The JVM initializes this nested class on first access, so INSTANCE is created once, lazily,
   * with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final NextStopsToScheduledTimeTextConverter_Factory INSTANCE = new NextStopsToScheduledTimeTextConverter_Factory();
  }
}
