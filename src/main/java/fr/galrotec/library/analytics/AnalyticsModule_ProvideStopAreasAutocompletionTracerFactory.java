/*
 * Supplies the Tracer qualified as PublicTransportationsAutocompletionTracer. That qualifier
 * differs from the method name, and injection sites must request the tracer by the qualifier. Its
 * only input is FirebasePerformance, resolved inside get() and passed to
 * provideStopAreasAutocompletionTracer, which calls AnalyticsModule.INSTANCE and null-checks the
 * result. The Singleton scope is recorded in the metadata and applied outside this class.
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
@QualifierMetadata("fr.galrotec.library.analytics.util.PublicTransportationsAutocompletionTracer")
@DaggerGenerated
public final class AnalyticsModule_ProvideStopAreasAutocompletionTracerFactory implements Factory<Tracer> {
  private final Provider<FirebasePerformance> performanceProvider;

  public AnalyticsModule_ProvideStopAreasAutocompletionTracerFactory(
      Provider<FirebasePerformance> performanceProvider) {
    this.performanceProvider = performanceProvider;
  }

  @Override
  public Tracer get() {
    return provideStopAreasAutocompletionTracer(performanceProvider.get());
  }

  public static AnalyticsModule_ProvideStopAreasAutocompletionTracerFactory create(
      Provider<FirebasePerformance> performanceProvider) {
    return new AnalyticsModule_ProvideStopAreasAutocompletionTracerFactory(performanceProvider);
  }

  public static Tracer provideStopAreasAutocompletionTracer(FirebasePerformance performance) {
    // Throws a NullPointerException if the module returns null for this binding.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideStopAreasAutocompletionTracer(performance));
  }
}
