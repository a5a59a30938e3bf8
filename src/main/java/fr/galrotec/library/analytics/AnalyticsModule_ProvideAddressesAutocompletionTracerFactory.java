/*
 * Exposes a Tracer qualified as AddressesAutocompletionTracer, built from a FirebasePerformance
 * instance. get() resolves the performance provider and passes the value to the static provide
 * method, which delegates to AnalyticsModule.INSTANCE and rejects a null result. Dagger applies
 * the Singleton scope in the metadata outside this class; the factory itself calls the module
 * again on every get().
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
@QualifierMetadata("fr.galrotec.library.analytics.util.AddressesAutocompletionTracer")
@DaggerGenerated
public final class AnalyticsModule_ProvideAddressesAutocompletionTracerFactory implements Factory<Tracer> {
  private final Provider<FirebasePerformance> performanceProvider;

  public AnalyticsModule_ProvideAddressesAutocompletionTracerFactory(
      Provider<FirebasePerformance> performanceProvider) {
    this.performanceProvider = performanceProvider;
  }

  @Override
  public Tracer get() {
    return provideAddressesAutocompletionTracer(performanceProvider.get());
  }

  public static AnalyticsModule_ProvideAddressesAutocompletionTracerFactory create(
      Provider<FirebasePerformance> performanceProvider) {
    return new AnalyticsModule_ProvideAddressesAutocompletionTracerFactory(performanceProvider);
  }

  public static Tracer provideAddressesAutocompletionTracer(FirebasePerformance performance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because
    // the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAddressesAutocompletionTracer(performance));
  }
}
