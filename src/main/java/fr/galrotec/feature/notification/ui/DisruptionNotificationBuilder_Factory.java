/*
 * Dagger factory that builds a DisruptionNotificationBuilder from three providers: a Context, an
 * IconRepository and a NotificationAppLifecycleObserver. The constructor is private, so the only
 * way to obtain a factory is create. Each get call reads every provider again and returns a new
 * builder.
 */
package fr.galrotec.feature.notification.ui;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.notification.manager.NotificationAppLifecycleObserver;
import fr.galrotec.library.design.repository.IconRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DisruptionNotificationBuilder_Factory implements Factory<DisruptionNotificationBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  private final Provider<NotificationAppLifecycleObserver> lifecycleObserverProvider;

  private DisruptionNotificationBuilder_Factory(Provider<Context> contextProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<NotificationAppLifecycleObserver> lifecycleObserverProvider) {
    this.contextProvider = contextProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.lifecycleObserverProvider = lifecycleObserverProvider;
  }

  /**
   * The providers are read in the same order as newInstance's parameters. Any scoping or reuse of
   * the three dependencies is decided by the providers, not by this factory.
   */
  @Override
  public DisruptionNotificationBuilder get() {
    return newInstance(contextProvider.get(), iconRepositoryProvider.get(), lifecycleObserverProvider.get());
  }

  public static DisruptionNotificationBuilder_Factory create(Provider<Context> contextProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<NotificationAppLifecycleObserver> lifecycleObserverProvider) {
    return new DisruptionNotificationBuilder_Factory(contextProvider, iconRepositoryProvider, lifecycleObserverProvider);
  }

  /**
   * Static entry point that bypasses the providers, so code that already holds the three
   * dependencies can build a builder without a factory instance.
   */
  public static DisruptionNotificationBuilder newInstance(Context context,
      IconRepository iconRepository, NotificationAppLifecycleObserver lifecycleObserver) {
    return new DisruptionNotificationBuilder(context, iconRepository, lifecycleObserver);
  }
}
