/*
 * Builds NotificationChannelManager objects from a Context and a NotificationManager. create()
 * stores the two providers. get() takes one value from each and passes them to newInstance, which
 * calls the constructor; code that already holds both objects can call newInstance directly. No
 * manager is cached here, so every get() constructs a new one.
 */
package fr.galrotec.feature.notification.manager;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationChannelManager_Factory implements Factory<NotificationChannelManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private NotificationChannelManager_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationChannelManager get() {
    // The Context is fetched before the NotificationManager, which is also the constructor's
    // parameter order.
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }

  public static NotificationChannelManager_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationChannelManager_Factory(contextProvider, notificationManagerProvider);
  }

  public static NotificationChannelManager newInstance(Context context,
      NotificationManager notificationManager) {
    return new NotificationChannelManager(context, notificationManager);
  }
}
