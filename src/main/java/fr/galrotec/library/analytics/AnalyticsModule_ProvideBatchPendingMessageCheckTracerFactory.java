package fr.galrotec.library.analytics;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.util.Tracer;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.analytics.util.BatchPendingMessageCheckTracer")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideBatchPendingMessageCheckTracerFactory implements Factory<Tracer> {
  private final Provider<FirebasePerformance> performanceProvider;

  private AnalyticsModule_ProvideBatchPendingMessageCheckTracerFactory(
      Provider<FirebasePerformance> performanceProvider) {
    this.performanceProvider = performanceProvider;
  }

  @Override
  public Tracer get() {
    return provideBatchPendingMessageCheckTracer(performanceProvider.get());
  }

  public static AnalyticsModule_ProvideBatchPendingMessageCheckTracerFactory create(
      Provider<FirebasePerformance> performanceProvider) {
    return new AnalyticsModule_ProvideBatchPendingMessageCheckTracerFactory(performanceProvider);
  }

  public static Tracer provideBatchPendingMessageCheckTracer(FirebasePerformance performance) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideBatchPendingMessageCheckTracer(performance));
  }
}
