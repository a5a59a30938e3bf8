/*
 * Stateless factory that builds a new NotificationAppLifecycleObserver through its no-argument
 * constructor on each get(). create() hands out one shared factory.
 */
package fr.galrotec.feature.notification.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationAppLifecycleObserver_Factory implements Factory<NotificationAppLifecycleObserver> {
  @Override
  public NotificationAppLifecycleObserver get() {
    return newInstance();
  }

  public static NotificationAppLifecycleObserver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationAppLifecycleObserver newInstance() {
    return new NotificationAppLifecycleObserver();
  }

  private static final class InstanceHolder {
    /**
     * Created on the first create() call, when the holder class loads; the JVM's class
     * initialization keeps it to one instance across threads.
     */
    private static final NotificationAppLifecycleObserver_Factory INSTANCE = new NotificationAppLifecycleObserver_Factory();
  }
}
