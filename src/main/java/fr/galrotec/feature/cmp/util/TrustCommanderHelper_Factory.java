/*
 * Builds a TrustCommanderHelper from an Application, an AppConfig and a TrustCommanderEnvConfig
 * held as providers. create() wraps the providers, and get() resolves them on every call and
 * passes them to newInstance(). The scope metadata is empty, so nothing here marks the helper as
 * shared, and each get() returns a new helper.
 */
package fr.galrotec.feature.cmp.util;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrustCommanderHelper_Factory implements Factory<TrustCommanderHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<TrustCommanderEnvConfig> trustCommanderEnvConfigProvider;

  public TrustCommanderHelper_Factory(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<TrustCommanderEnvConfig> trustCommanderEnvConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.trustCommanderEnvConfigProvider = trustCommanderEnvConfigProvider;
  }

  @Override
  public TrustCommanderHelper get() {
    // The three providers are queried in argument order, once per call, so the helper gets
    // whatever instances they hand out at that moment.
    return newInstance(applicationProvider.get(), appConfigProvider.get(), trustCommanderEnvConfigProvider.get());
  }

  public static TrustCommanderHelper_Factory create(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<TrustCommanderEnvConfig> trustCommanderEnvConfigProvider) {
    return new TrustCommanderHelper_Factory(applicationProvider, appConfigProvider, trustCommanderEnvConfigProvider);
  }

  public static TrustCommanderHelper newInstance(Application application, AppConfig appConfig,
      TrustCommanderEnvConfig trustCommanderEnvConfig) {
    // Each of the three types is distinct, so a reordered argument list fails to compile.
    return new TrustCommanderHelper(application, appConfig, trustCommanderEnvConfig);
  }
}
