/*
 * Supplies the Tracer bound under the CmpInitializationTracer qualifier, which keeps it apart from
 * other Tracer bindings of the same type. Each get() reads the FirebasePerformance provider once
 * and hands that value to provideCMPInitializationTracer. Singleton scoping is recorded here only
 * as metadata. The caching happens outside this factory, which calls the module every time it is
 * asked.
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
@QualifierMetadata("fr.galrotec.library.analytics.util.CmpInitializationTracer")
@DaggerGenerated
public final class AnalyticsModule_ProvideCMPInitializationTracerFactory implements Factory<Tracer> {
  private final Provider<FirebasePerformance> performanceProvider;

  public AnalyticsModule_ProvideCMPInitializationTracerFactory(
      Provider<FirebasePerformance> performanceProvider) {
    this.performanceProvider = performanceProvider;
  }

  @Override
  public Tracer get() {
    return provideCMPInitializationTracer(performanceProvider.get());
  }

  public static AnalyticsModule_ProvideCMPInitializationTracerFactory create(
      Provider<FirebasePerformance> performanceProvider) {
    return new AnalyticsModule_ProvideCMPInitializationTracerFactory(performanceProvider);
  }

  public static Tracer provideCMPInitializationTracer(FirebasePerformance performance) {
    // A null from the module method fails here with a NullPointerException instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideCMPInitializationTracer(performance));
  }
}
