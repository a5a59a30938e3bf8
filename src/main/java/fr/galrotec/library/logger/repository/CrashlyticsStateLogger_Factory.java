/*
 * Produces CrashlyticsStateLogger instances by fetching a FirebaseCrashlytics object from the held
 * provider and passing it to the constructor.
 */
package fr.galrotec.library.logger.repository;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CrashlyticsStateLogger_Factory implements Factory<CrashlyticsStateLogger> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private CrashlyticsStateLogger_Factory(Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public CrashlyticsStateLogger get() {
    // The factory is unscoped, so every get builds a new logger. Whether those loggers share one
    // FirebaseCrashlytics object depends on how that provider is bound.
    return newInstance(crashlyticsProvider.get());
  }

  public static CrashlyticsStateLogger_Factory create(
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new CrashlyticsStateLogger_Factory(crashlyticsProvider);
  }

  public static CrashlyticsStateLogger newInstance(FirebaseCrashlytics crashlytics) {
    return new CrashlyticsStateLogger(crashlytics);
  }
}
