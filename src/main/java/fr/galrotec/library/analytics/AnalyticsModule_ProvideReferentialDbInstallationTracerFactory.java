/*
 * Provides the Tracer qualified as ReferentialDbInstallationTracer, using a FirebasePerformance
 * instance as its only input. get() pulls that instance from the stored provider and forwards it
 * to the static provide method, which delegates to AnalyticsModule.INSTANCE. Dagger handles the
 * Singleton scope named in the metadata around this factory; the factory does no caching of its
 * own.
 */
package fr.galrotec.library.analytics;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.util.Tracer;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.analytics.util.ReferentialDbInstallationTracer")
@DaggerGenerated
public final class AnalyticsModule_ProvideReferentialDbInstallationTracerFactory implements Factory<Tracer> {
  private final Provider<FirebasePerformance> performanceProvider;

  public AnalyticsModule_ProvideReferentialDbInstallationTracerFactory(
      Provider<FirebasePerformance> performanceProvider) {
    this.performanceProvider = performanceProvider;
  }

  @Override
  public Tracer get() {
    // The provider is queried on each call, so whether FirebasePerformance is shared depends on
    // how that provider was bound.
    return provideReferentialDbInstallationTracer(performanceProvider.get());
  }

  public static AnalyticsModule_ProvideReferentialDbInstallationTracerFactory create(
      Provider<FirebasePerformance> performanceProvider) {
    return new AnalyticsModule_ProvideReferentialDbInstallationTracerFactory(performanceProvider);
  }

  public static Tracer provideReferentialDbInstallationTracer(FirebasePerformance performance) {
    // A null result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideReferentialDbInstallationTracer(performance));
  }
}
