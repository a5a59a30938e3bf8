/*
 * Provides the EventHook binding. It asks the injected provider for a MaasPushHookImpl and passes
 * it to AsyncNotificationModule, which chooses the EventHook to return. The static provide method
 * throws if the module hands back null, so a missing hook fails at injection time.
 */
package fr.galrotec.library.async.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.async.notification.common.manager.EventHook;
import fr.galrotec.library.async.notification.maas.manager.MaasPushHookImpl;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AsyncNotificationModule_ProvideMaasEventHook$async_notification_releaseFactory implements Factory<EventHook> {
  /**
   * Read lazily, once per get call, never at construction, so building the factory does not create
   * a hook.
   */
  private final Provider<MaasPushHookImpl> maasPushHookImplProvider;

  private AsyncNotificationModule_ProvideMaasEventHook$async_notification_releaseFactory(
      Provider<MaasPushHookImpl> maasPushHookImplProvider) {
    this.maasPushHookImplProvider = maasPushHookImplProvider;
  }

  @Override
  public EventHook get() {
    return provideMaasEventHook$async_notification_release(maasPushHookImplProvider.get());
  }

  public static AsyncNotificationModule_ProvideMaasEventHook$async_notification_releaseFactory create(
      Provider<MaasPushHookImpl> maasPushHookImplProvider) {
    // The constructor is private, so create is the only way to obtain this factory.
    return new AsyncNotificationModule_ProvideMaasEventHook$async_notification_releaseFactory(maasPushHookImplProvider);
  }

  public static EventHook provideMaasEventHook$async_notification_release(
      MaasPushHookImpl maasPushHookImpl) {
    return Preconditions.checkNotNullFromProvides(AsyncNotificationModule.INSTANCE.provideMaasEventHook$async_notification_release(maasPushHookImpl));
  }
}
