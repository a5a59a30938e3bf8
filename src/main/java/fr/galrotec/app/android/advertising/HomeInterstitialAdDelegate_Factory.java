/*
 * Assembles HomeInterstitialAdDelegate objects from a context, a tracer and a time repository. The
 * qualifier metadata ties the context to the application-context binding and the tracer to the
 * DisplayHomeInterstitialAdTracer binding. These providers are therefore not interchangeable with
 * unqualified Context or Tracer bindings. get resolves all three and passes them to newInstance.
 */
package fr.galrotec.app.android.advertising;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.repository.TimeRepository;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "fr.galrotec.library.analytics.util.DisplayHomeInterstitialAdTracer"
})
@DaggerGenerated
public final class HomeInterstitialAdDelegate_Factory implements Factory<HomeInterstitialAdDelegate> {
  private final Provider<Context> contextProvider;

  // Comes from the tracer binding qualified for home interstitial display, not from a plain Tracer
  // binding.
  private final Provider<Tracer> tracerProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private HomeInterstitialAdDelegate_Factory(Provider<Context> contextProvider,
      Provider<Tracer> tracerProvider, Provider<TimeRepository> timeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.tracerProvider = tracerProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public HomeInterstitialAdDelegate get() {
    // No scope is recorded, so every call yields a fresh delegate. Providers are queried context
    // first, then tracer, then time repository.
    return newInstance(contextProvider.get(), tracerProvider.get(), timeRepositoryProvider.get());
  }

  public static HomeInterstitialAdDelegate_Factory create(Provider<Context> contextProvider,
      Provider<Tracer> tracerProvider, Provider<TimeRepository> timeRepositoryProvider) {
    return new HomeInterstitialAdDelegate_Factory(contextProvider, tracerProvider, timeRepositoryProvider);
  }

  public static HomeInterstitialAdDelegate newInstance(Context context, Tracer tracer,
      TimeRepository timeRepository) {
    return new HomeInterstitialAdDelegate(context, tracer, timeRepository);
  }
}
