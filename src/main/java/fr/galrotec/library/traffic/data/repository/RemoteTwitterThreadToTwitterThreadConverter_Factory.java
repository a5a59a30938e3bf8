/*
 * Supplies RemoteTwitterThreadToTwitterThreadConverter objects, which need no dependencies. One
 * factory object is shared, and it builds a new converter on each get().
 */
package fr.galrotec.library.traffic.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteTwitterThreadToTwitterThreadConverter_Factory implements Factory<RemoteTwitterThreadToTwitterThreadConverter> {
  @Override
  public RemoteTwitterThreadToTwitterThreadConverter get() {
    return newInstance();
  }

  public static RemoteTwitterThreadToTwitterThreadConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteTwitterThreadToTwitterThreadConverter newInstance() {
    return new RemoteTwitterThreadToTwitterThreadConverter();
  }

  /**
   * Holder idiom: the JVM initializes this nested class once, thread-safely, on the first call to
   * create(), so every caller gets the same factory.
   */
  private static final class InstanceHolder {
    private static final RemoteTwitterThreadToTwitterThreadConverter_Factory INSTANCE = new RemoteTwitterThreadToTwitterThreadConverter_Factory();
  }
}
