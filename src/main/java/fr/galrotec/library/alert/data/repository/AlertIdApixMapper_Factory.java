/*
 * Supplies AlertIdApixMapper instances to Dagger with no dependencies: create() hands out one
 * shared factory, and get() delegates to newInstance(), which builds a new mapper on every call.
 */
package fr.galrotec.library.alert.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AlertIdApixMapper_Factory implements Factory<AlertIdApixMapper> {
  @Override
  public AlertIdApixMapper get() {
    return newInstance();
  }

  public static AlertIdApixMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlertIdApixMapper newInstance() {
    return new AlertIdApixMapper();
  }

  /**
   * The JVM initializes this holder only on the first create() call, so a single factory object is
   * built lazily without locking.
   */
  private static final class InstanceHolder {
    private static final AlertIdApixMapper_Factory INSTANCE = new AlertIdApixMapper_Factory();
  }
}
