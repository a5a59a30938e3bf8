/*
 * Makes a Vibrator injectable. get() takes the Application from the provider, passes it to
 * PlatformModule.INSTANCE.provideVibrator and throws a NullPointerException if the module returns
 * null. create() wraps a provider in a new factory.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.os.Vibrator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here; this class caches nothing and calls the module on
 * each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideVibratorFactory implements Factory<Vibrator> {
  // Looked up on demand, so the Application need not exist when the factory is made.
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideVibratorFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Vibrator get() {
    return provideVibrator(applicationProvider.get());
  }

  public static PlatformModule_ProvideVibratorFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideVibratorFactory(applicationProvider);
  }

  public static Vibrator provideVibrator(Application application) {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideVibrator(application));
  }
}
