/*
 * Supplies AlertIdBffMapper instances to Dagger without dependencies: create() returns one shared
 * factory, and each get() goes through newInstance() to build a new mapper.
 */
package fr.galrotec.library.alert.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded here; get() itself caches nothing, so reuse depends on the
 * component holding the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AlertIdBffMapper_Factory implements Factory<AlertIdBffMapper> {
  @Override
  public AlertIdBffMapper get() {
    return newInstance();
  }

  public static AlertIdBffMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlertIdBffMapper newInstance() {
    return new AlertIdBffMapper();
  }

  private static final class InstanceHolder {
    private static final AlertIdBffMapper_Factory INSTANCE = new AlertIdBffMapper_Factory();
  }
}
