/*
 * Builds MaplibreInstanceRepositoryImpl objects for Dagger; the repository takes no dependencies.
 * One shared factory serves every caller of create, but get still constructs a new repository on
 * each call.
 */
package com.calvevel.map.base.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaplibreInstanceRepositoryImpl_Factory implements Factory<MaplibreInstanceRepositoryImpl> {
  @Override
  public MaplibreInstanceRepositoryImpl get() {
    return newInstance();
  }

  public static MaplibreInstanceRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MaplibreInstanceRepositoryImpl newInstance() {
    return new MaplibreInstanceRepositoryImpl();
  }

  /**
   * The holder class is initialized the first time create reads INSTANCE, so the JVM builds the
   * shared factory lazily and exactly once, even across threads.
   */
  private static final class InstanceHolder {
    static final MaplibreInstanceRepositoryImpl_Factory INSTANCE = new MaplibreInstanceRepositoryImpl_Factory();
  }
}
