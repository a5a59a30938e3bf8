/*
 * Dagger factory for SynchronizedExecutor with no dependencies. create always returns one shared
 * factory, while each get() constructs a new executor, leaving Singleton caching to the component.
 */
package fr.galrotec.library.core.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SynchronizedExecutor_Factory implements Factory<SynchronizedExecutor> {
  @Override
  public SynchronizedExecutor get() {
    return newInstance();
  }

  public static SynchronizedExecutor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SynchronizedExecutor newInstance() {
    return new SynchronizedExecutor();
  }

  /**
   * The JVM loads this holder class lazily, so the instance is created on the first access from
   * create().
   */
  private static final class InstanceHolder {
    static final SynchronizedExecutor_Factory INSTANCE = new SynchronizedExecutor_Factory();
  }
}
