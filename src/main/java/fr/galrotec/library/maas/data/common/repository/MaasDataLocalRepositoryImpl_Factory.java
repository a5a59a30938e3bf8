/*
 * Builds MaasDataLocalRepositoryImpl objects for Dagger. The repository needs no dependencies, so
 * one shared factory lives in a lazily loaded holder class, and create always returns that same
 * factory.
 */
package fr.galrotec.library.maas.data.common.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded as metadata here; get itself makes a new repository on each
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MaasDataLocalRepositoryImpl_Factory implements Factory<MaasDataLocalRepositoryImpl> {
  @Override
  public MaasDataLocalRepositoryImpl get() {
    return newInstance();
  }

  public static MaasDataLocalRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MaasDataLocalRepositoryImpl newInstance() {
    return new MaasDataLocalRepositoryImpl();
  }

  private static final class InstanceHolder {
    static final MaasDataLocalRepositoryImpl_Factory INSTANCE = new MaasDataLocalRepositoryImpl_Factory();
  }
}
