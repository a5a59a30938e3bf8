/*
 * Provides the NotificationManager for injection. get() resolves the Application through the
 * provider, passes it to PlatformModule.INSTANCE.provideNotificationManager and rejects a null
 * result. The static method serves callers that skip the factory.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded, but no result is kept here; reuse depends on what wraps the
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Application> applicationProvider;

  // Private, so factories are only made through create().
  private PlatformModule_ProvideNotificationManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(applicationProvider.get());
  }

  public static PlatformModule_ProvideNotificationManagerFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideNotificationManagerFactory(applicationProvider);
  }

  public static NotificationManager provideNotificationManager(Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideNotificationManager(application));
  }
}
