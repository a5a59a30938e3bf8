/*
 * Dagger factory that supplies the route-search Tracer. Each get() asks the stored provider for a
 * FirebasePerformance and passes it to the static provideRouteSearchTracer, which calls the
 * AnalyticsModule singleton's method.
 */
package fr.galrotec.library.analytics;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.util.Tracer;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.analytics.util.RouteSearchTracer")
@DaggerGenerated
public final class AnalyticsModule_ProvideRouteSearchTracerFactory implements Factory<Tracer> {
  private final Provider<FirebasePerformance> performanceProvider;

  private AnalyticsModule_ProvideRouteSearchTracerFactory(
      Provider<FirebasePerformance> performanceProvider) {
    this.performanceProvider = performanceProvider;
  }

  @Override
  public Tracer get() {
    // A FirebasePerformance is requested from the provider on every call, and get() keeps no
    // Tracer of its own between calls.
    return provideRouteSearchTracer(performanceProvider.get());
  }

  public static AnalyticsModule_ProvideRouteSearchTracerFactory create(
      Provider<FirebasePerformance> performanceProvider) {
    return new AnalyticsModule_ProvideRouteSearchTracerFactory(performanceProvider);
  }

  public static Tracer provideRouteSearchTracer(FirebasePerformance performance) {
    // checkNotNullFromProvides throws if the module method returns null, so a null Tracer cannot
    // reach an injection point.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideRouteSearchTracer(performance));
  }
}
