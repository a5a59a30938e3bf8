/*
 * Builds AsyncMaasEventRepositoryImpl with no arguments. create hands out one shared factory from
 * a nested holder, while get and newInstance construct a new repository on every call.
 */
package fr.galrotec.library.async.notification.maas.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AsyncMaasEventRepositoryImpl_Factory implements Factory<AsyncMaasEventRepositoryImpl> {
  @Override
  public AsyncMaasEventRepositoryImpl get() {
    // get never returns an earlier instance, so any singleton reuse has to happen outside this
    // factory.
    return newInstance();
  }

  public static AsyncMaasEventRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AsyncMaasEventRepositoryImpl newInstance() {
    return new AsyncMaasEventRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final AsyncMaasEventRepositoryImpl_Factory INSTANCE = new AsyncMaasEventRepositoryImpl_Factory();
  }
}
