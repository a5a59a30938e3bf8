/*
 * Dagger factory for TicketsServiceProvider, which needs the Android Application and a
 * TicketsApiEnvConfig. create captures a provider for each, and get resolves both, application
 * first and config second, then passes them to newInstance, where the constructor is called.
 */
package fr.galrotec.library.tickets.datasource.ugap.service;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsServiceProvider_Factory implements Factory<TicketsServiceProvider> {
  private final Provider<Application> applicationProvider;

  private final Provider<TicketsApiEnvConfig> configProvider;

  // Both providers are kept unresolved, so nothing is fetched until get runs and building the
  // factory does not yet need the Application or the config.
  private TicketsServiceProvider_Factory(Provider<Application> applicationProvider,
      Provider<TicketsApiEnvConfig> configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TicketsServiceProvider get() {
    return newInstance(applicationProvider.get(), configProvider.get());
  }

  public static TicketsServiceProvider_Factory create(Provider<Application> applicationProvider,
      Provider<TicketsApiEnvConfig> configProvider) {
    return new TicketsServiceProvider_Factory(applicationProvider, configProvider);
  }

  public static TicketsServiceProvider newInstance(Application application,
      TicketsApiEnvConfig config) {
    return new TicketsServiceProvider(application, config);
  }
}
