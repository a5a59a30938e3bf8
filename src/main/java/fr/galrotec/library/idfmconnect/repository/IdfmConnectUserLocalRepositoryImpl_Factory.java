/*
 * Creates IdfmConnectUserLocalRepositoryImpl instances through its no-argument constructor, with
 * no dependencies, scope or qualifier.
 */
package fr.galrotec.library.idfmconnect.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IdfmConnectUserLocalRepositoryImpl_Factory implements Factory<IdfmConnectUserLocalRepositoryImpl> {
  @Override
  public IdfmConnectUserLocalRepositoryImpl get() {
    return newInstance();
  }

  public static IdfmConnectUserLocalRepositoryImpl_Factory create() {
    // Returns the one shared factory from InstanceHolder, which the JVM initializes on first
    // access. Each get() still creates a new repository.
    return InstanceHolder.INSTANCE;
  }

  public static IdfmConnectUserLocalRepositoryImpl newInstance() {
    return new IdfmConnectUserLocalRepositoryImpl();
  }

  private static final class InstanceHolder {
    static final IdfmConnectUserLocalRepositoryImpl_Factory INSTANCE = new IdfmConnectUserLocalRepositoryImpl_Factory();
  }
}
