/*
 * Provides ActivityManager: get() reads the held Application provider, the Application goes to
 * PlatformModule.INSTANCE.provideActivityManager, and checkNotNullFromProvides throws on a null
 * result.
 */
package fr.galrotec.app.android.common.di;

import android.app.ActivityManager;
import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlatformModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final Provider<Application> applicationProvider;

  // Only the provider is stored, so constructing the factory does not yet require the Application.
  private PlatformModule_ProvideActivityManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityManager get() {
    return provideActivityManager(applicationProvider.get());
  }

  public static PlatformModule_ProvideActivityManagerFactory create(
      Provider<Application> applicationProvider) {
    // Each create() call returns a new factory, since each may wrap a different Application
    // provider.
    return new PlatformModule_ProvideActivityManagerFactory(applicationProvider);
  }

  public static ActivityManager provideActivityManager(Application application) {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideActivityManager(application));
  }
}
