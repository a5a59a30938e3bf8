/*
 * Provides the AsyncMaasEventRepository binding from AsyncNotificationModule with no inputs.
 * create returns one shared factory held in a nested holder class. get delegates to the static
 * provide method, which throws if the module returns null.
 */
package fr.galrotec.library.async.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AsyncNotificationModule_ProvideAsyncEventRepositoy$async_notification_releaseFactory implements Factory<AsyncMaasEventRepository> {
  @Override
  public AsyncMaasEventRepository get() {
    // Each get call asks the module again, and this factory keeps no copy of the repository.
    return provideAsyncEventRepositoy$async_notification_release();
  }

  public static AsyncNotificationModule_ProvideAsyncEventRepositoy$async_notification_releaseFactory create(
      ) {
    // The holder class initialises on first access, so the shared factory is built once, lazily,
    // with no explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static AsyncMaasEventRepository provideAsyncEventRepositoy$async_notification_release() {
    return Preconditions.checkNotNullFromProvides(AsyncNotificationModule.INSTANCE.provideAsyncEventRepositoy$async_notification_release());
  }

  private static final class InstanceHolder {
    private static final AsyncNotificationModule_ProvideAsyncEventRepositoy$async_notification_releaseFactory INSTANCE = new AsyncNotificationModule_ProvideAsyncEventRepositoy$async_notification_releaseFactory();
  }
}
