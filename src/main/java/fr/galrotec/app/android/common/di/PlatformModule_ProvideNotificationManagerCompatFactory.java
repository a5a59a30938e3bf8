/*
 * Makes a NotificationManagerCompat injectable. get() takes the Application from the stored
 * provider and hands it to PlatformModule.INSTANCE.provideNotificationManagerCompat.
 * checkNotNullFromProvides then throws a NullPointerException if the module returned null.
 * create() builds a factory around a given provider.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only described here; this class holds no instance, and every get()
 * reaches the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  // A provider rather than an Application, so the Application is needed only when get() is called.
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideNotificationManagerCompatFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManagerCompat(applicationProvider.get());
  }

  public static PlatformModule_ProvideNotificationManagerCompatFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideNotificationManagerCompatFactory(applicationProvider);
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(Application application) {
    // A null result stops here with a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideNotificationManagerCompat(application));
  }
}
