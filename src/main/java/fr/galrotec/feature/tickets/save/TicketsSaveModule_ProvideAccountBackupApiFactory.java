/*
 * Supplies a TicketsAccountBackupApi to the dependency graph from five inputs: a Retrofit builder,
 * the tickets API environment config, an app-id interceptor, an authorization access-token
 * interceptor and an AppAuth authenticator. The graph builds the factory through create, which
 * only stores the providers, so nothing is resolved at that point. Each get then pulls one value
 * from every provider and passes them to the static provideAccountBackupApi. That method forwards
 * to the shared TicketsSaveModule instance and rejects a null result.
 */
package fr.galrotec.feature.tickets.save;

import com.calvevel.account.network.bearer.AppAuthAuthenticator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.backup.api.TicketsAccountBackupApi;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor;

import retrofit2.Retrofit;

/**
 * Empty scope metadata marks the binding as unscoped, so nothing here keeps a built API between
 * calls. The qualifier metadata lists IdfmAppAuth for this provision.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsSaveModule_ProvideAccountBackupApiFactory implements Factory<TicketsAccountBackupApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<TicketsApiEnvConfig> envConfigProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

  private final Provider<AppAuthAuthenticator> authenticatorProvider;

  private TicketsSaveModule_ProvideAccountBackupApiFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
      Provider<AppAuthAuthenticator> authenticatorProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.envConfigProvider = envConfigProvider;
    this.appIdInterceptorProvider = appIdInterceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  /**
   * Reads all five providers afresh on every call and invokes the module again; no result is
   * cached in this class.
   */
  @Override
  public TicketsAccountBackupApi get() {
    return provideAccountBackupApi(retrofitBuilderProvider.get(), envConfigProvider.get(), appIdInterceptorProvider.get(), authorizationInterceptorProvider.get(), authenticatorProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory; the providers are
   * held unresolved until get runs.
   */
  public static TicketsSaveModule_ProvideAccountBackupApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
      Provider<AppAuthAuthenticator> authenticatorProvider) {
    return new TicketsSaveModule_ProvideAccountBackupApiFactory(retrofitBuilderProvider, envConfigProvider, appIdInterceptorProvider, authorizationInterceptorProvider, authenticatorProvider);
  }

  /**
   * Static path for callers that already hold the five values and need no factory object.
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null.
   */
  public static TicketsAccountBackupApi provideAccountBackupApi(
      Retrofit.Builder retrofitBuilder, TicketsApiEnvConfig envConfig,
      TicketsSisAppIdInterceptor appIdInterceptor,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor,
      AppAuthAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(TicketsSaveModule.INSTANCE.provideAccountBackupApi(retrofitBuilder, envConfig, appIdInterceptor, authorizationInterceptor, authenticator));
  }
}
