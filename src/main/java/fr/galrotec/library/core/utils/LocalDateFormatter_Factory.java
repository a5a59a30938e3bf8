/*
 * Dagger factory for LocalDateFormatter that takes the Application from a Provider: create()
 * stores the provider, get() resolves it and passes it to newInstance(), which can also be called
 * directly when an Application is at hand.
 */
package fr.galrotec.library.core.utils;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalDateFormatter_Factory implements Factory<LocalDateFormatter> {
  private final Provider<Application> applicationProvider;

  private LocalDateFormatter_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalDateFormatter get() {
    // ScopeMetadata carries no scope here, and each call constructs a fresh formatter.
    return newInstance(applicationProvider.get());
  }

  public static LocalDateFormatter_Factory create(Provider<Application> applicationProvider) {
    return new LocalDateFormatter_Factory(applicationProvider);
  }

  public static LocalDateFormatter newInstance(Application application) {
    return new LocalDateFormatter(application);
  }
}
