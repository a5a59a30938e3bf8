/*
 * Provides a ConnectivityManager for injection. get() resolves the Application through the stored
 * provider, passes it to PlatformModule.INSTANCE.provideConnectivityManager and rejects a null
 * result. create() is the only way to build the factory, since the constructor is private.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marked Singleton, but no value is stored here; every get() goes back to the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  // Held as a provider so the Application is looked up at each get(), not when the factory is
  // built.
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideConnectivityManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(applicationProvider.get());
  }

  public static PlatformModule_ProvideConnectivityManagerFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideConnectivityManagerFactory(applicationProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Application application) {
    // Null from the module raises a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideConnectivityManager(application));
  }
}
