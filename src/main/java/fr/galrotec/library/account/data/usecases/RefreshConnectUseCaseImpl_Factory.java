/*
 * Creates RefreshConnectUseCaseImpl from the auth environment config, the stored AuthCredentials
 * preference, analytics and a kotlinx Json instance. It takes a subset of the connect use case
 * factory's inputs: no device repository, sync jobs, smart-alert use cases, coroutine context,
 * token handler or Locale. get() resolves all four providers at call time and passes the values
 * through newInstance to the constructor.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.auth.data.model.AuthCredentials;
import fr.galrotec.library.core.config.AuthEnvConfig;
import fr.galrotec.library.core.prefs.JsonPreference;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

/**
 * The credentials preference is the AuthData-qualified binding. The binding itself is unscoped, so
 * each get() returns a new use case.
 */
@QualifierMetadata({
    "fr.galrotec.library.auth.data.AuthDataPreferenceModule.AuthData"
})
@ScopeMetadata
@DaggerGenerated
public final class RefreshConnectUseCaseImpl_Factory implements Factory<RefreshConnectUseCaseImpl> {
  private final Provider<AuthEnvConfig> authEnvConfigProvider;

  private final Provider<JsonPreference<AuthCredentials>> authCredentialsPreferenceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Json> jsonProvider;

  public RefreshConnectUseCaseImpl_Factory(Provider<AuthEnvConfig> authEnvConfigProvider,
      Provider<JsonPreference<AuthCredentials>> authCredentialsPreferenceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Json> jsonProvider) {
    this.authEnvConfigProvider = authEnvConfigProvider;
    this.authCredentialsPreferenceProvider = authCredentialsPreferenceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public RefreshConnectUseCaseImpl get() {
    // Providers are called left to right. If one throws, the later ones are skipped and nothing is
    // built.
    return newInstance(authEnvConfigProvider.get(), authCredentialsPreferenceProvider.get(), analyticsManagerProvider.get(), jsonProvider.get());
  }

  public static RefreshConnectUseCaseImpl_Factory create(
      Provider<AuthEnvConfig> authEnvConfigProvider,
      Provider<JsonPreference<AuthCredentials>> authCredentialsPreferenceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Json> jsonProvider) {
    // Stores the providers only; none is called before get().
    return new RefreshConnectUseCaseImpl_Factory(authEnvConfigProvider, authCredentialsPreferenceProvider, analyticsManagerProvider, jsonProvider);
  }

  public static RefreshConnectUseCaseImpl newInstance(AuthEnvConfig authEnvConfig,
      JsonPreference<AuthCredentials> authCredentialsPreference,
      AnalyticsManager analyticsManager, Json json) {
    return new RefreshConnectUseCaseImpl(authEnvConfig, authCredentialsPreference, analyticsManager, json);
  }
}
