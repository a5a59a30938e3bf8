/*
 * Produces the Tracer qualified as ReferentialDbDownloadTracer from a FirebasePerformance
 * dependency. The constructor and create() only keep the provider. get() resolves it and routes
 * the value through the static provideReferentialDbDownloadTracer, which asks
 * AnalyticsModule.INSTANCE for the tracer and null-checks it. The metadata marks the binding
 * Singleton, a scope Dagger enforces around the factory rather than inside it.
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
@QualifierMetadata("fr.galrotec.library.analytics.util.ReferentialDbDownloadTracer")
@DaggerGenerated
public final class AnalyticsModule_ProvideReferentialDbDownloadTracerFactory implements Factory<Tracer> {
  /**
   * Resolved lazily, once per get() call.
   */
  private final Provider<FirebasePerformance> performanceProvider;

  public AnalyticsModule_ProvideReferentialDbDownloadTracerFactory(
      Provider<FirebasePerformance> performanceProvider) {
    this.performanceProvider = performanceProvider;
  }

  @Override
  public Tracer get() {
    return provideReferentialDbDownloadTracer(performanceProvider.get());
  }

  public static AnalyticsModule_ProvideReferentialDbDownloadTracerFactory create(
      Provider<FirebasePerformance> performanceProvider) {
    return new AnalyticsModule_ProvideReferentialDbDownloadTracerFactory(performanceProvider);
  }

  public static Tracer provideReferentialDbDownloadTracer(FirebasePerformance performance) {
    // Fails with a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideReferentialDbDownloadTracer(performance));
  }
}
