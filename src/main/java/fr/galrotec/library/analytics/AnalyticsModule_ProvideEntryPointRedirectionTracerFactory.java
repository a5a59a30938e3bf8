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
@QualifierMetadata("fr.galrotec.library.analytics.util.EntryPointRedirectionTracer")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideEntryPointRedirectionTracerFactory implements Factory<Tracer> {
  private final Provider<FirebasePerformance> performanceProvider;

  private AnalyticsModule_ProvideEntryPointRedirectionTracerFactory(
      Provider<FirebasePerformance> performanceProvider) {
    this.performanceProvider = performanceProvider;
  }

  @Override
  public Tracer get() {
    return provideEntryPointRedirectionTracer(performanceProvider.get());
  }

  public static AnalyticsModule_ProvideEntryPointRedirectionTracerFactory create(
      Provider<FirebasePerformance> performanceProvider) {
    return new AnalyticsModule_ProvideEntryPointRedirectionTracerFactory(performanceProvider);
  }

  public static Tracer provideEntryPointRedirectionTracer(FirebasePerformance performance) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideEntryPointRedirectionTracer(performance));
  }
}
