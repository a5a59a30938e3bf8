/*
 * Dagger factory that builds an AppVibrator from a Vibrator provider. create stores the provider,
 * and get resolves it and passes the result to newInstance; no AppVibrator is cached here.
 */
package fr.galrotec.library.core.android.utils;

import android.os.Vibrator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppVibrator_Factory implements Factory<AppVibrator> {
  private final Provider<Vibrator> vibratorProvider;

  private AppVibrator_Factory(Provider<Vibrator> vibratorProvider) {
    this.vibratorProvider = vibratorProvider;
  }

  @Override
  public AppVibrator get() {
    // The provider is asked on each call, so the provider's own scoping decides whether the same
    // Vibrator is reused.
    return newInstance(vibratorProvider.get());
  }

  public static AppVibrator_Factory create(Provider<Vibrator> vibratorProvider) {
    return new AppVibrator_Factory(vibratorProvider);
  }

  public static AppVibrator newInstance(Vibrator vibrator) {
    return new AppVibrator(vibrator);
  }
}
