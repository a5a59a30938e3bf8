/*
 * Dagger factory for TimeRepository with no dependencies; each get() builds a new repository
 * through newInstance.
 */
package fr.galrotec.library.core.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TimeRepository_Factory implements Factory<TimeRepository> {
  @Override
  public TimeRepository get() {
    return newInstance();
  }

  public static TimeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeRepository newInstance() {
    return new TimeRepository();
  }

  /**
   * Holder idiom: the one shared factory is created lazily on the first create() call. This works
   * because the factory holds no state, so one instance serves every caller.
   */
  private static final class InstanceHolder {
    static final TimeRepository_Factory INSTANCE = new TimeRepository_Factory();
  }
}
