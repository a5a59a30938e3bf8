/*
 * Implements the worker's assisted factory by forwarding each create call to
 * SyncBookmarkStationsWorker_Factory, which supplies the use case. The two static methods wrap a
 * new implementation in an InstanceFactory. One returns it typed as javax.inject.Provider, the
 * other as dagger.internal.Provider.
 */
package fr.galrotec.app.android.sync.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncBookmarkStationsWorker_AssistedFactory_Impl implements SyncBookmarkStationsWorker_AssistedFactory {
  private final SyncBookmarkStationsWorker_Factory delegateFactory;

  SyncBookmarkStationsWorker_AssistedFactory_Impl(
      SyncBookmarkStationsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncBookmarkStationsWorker create(Context p0, WorkerParameters p1) {
    // p0 and p1 pass through unchanged. Each call returns a new worker, because the delegate's get
    // always constructs one.
    return delegateFactory.get(p0, p1);
  }

  public static javax.inject.Provider<SyncBookmarkStationsWorker_AssistedFactory> create(
      SyncBookmarkStationsWorker_Factory delegateFactory) {
    // InstanceFactory returns this same factory object on every get, so its users share one
    // instance.
    return InstanceFactory.create(new SyncBookmarkStationsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static Provider<SyncBookmarkStationsWorker_AssistedFactory> createFactoryProvider(
      SyncBookmarkStationsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncBookmarkStationsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
