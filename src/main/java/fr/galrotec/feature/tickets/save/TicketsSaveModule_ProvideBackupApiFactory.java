/*
 * Builds the TicketsBackupApi binding from a Retrofit builder, the environment config, an app-id
 * interceptor, an authorization access-token interceptor and an AppAuth authenticator. create
 * wraps the five providers without calling them. get resolves each provider once per call, in a
 * fixed order, and passes the values to provideBackupApi. That method asks the single
 * TicketsSaveModule instance for the API and fails on null. Its inputs match the account backup
 * factory, but it calls a different module method.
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
import fr.galrotec.library.tickets.datasource.backup.api.TicketsBackupApi;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor;

import retrofit2.Retrofit;

/**
 * Unscoped binding that carries the IdfmAppAuth qualifier in its metadata, the same as the account
 * backup factory.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsSaveModule_ProvideBackupApiFactory implements Factory<TicketsBackupApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<TicketsApiEnvConfig> envConfigProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

  private final Provider<AppAuthAuthenticator> authenticatorProvider;

  private TicketsSaveModule_ProvideBackupApiFactory(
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
   * Every call resolves all five dependencies and asks the module for a new result; this class
   * keeps no reference to earlier results.
   */
  @Override
  public TicketsBackupApi get() {
    return provideBackupApi(retrofitBuilderProvider.get(), envConfigProvider.get(), appIdInterceptorProvider.get(), authorizationInterceptorProvider.get(), authenticatorProvider.get());
  }

  /**
   * Only construction route, because the constructor is private; storing the providers defers
   * their resolution to get.
   */
  public static TicketsSaveModule_ProvideBackupApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
      Provider<AppAuthAuthenticator> authenticatorProvider) {
    return new TicketsSaveModule_ProvideBackupApiFactory(retrofitBuilderProvider, envConfigProvider, appIdInterceptorProvider, authorizationInterceptorProvider, authenticatorProvider);
  }

  /**
   * Callable without a factory instance when the arguments are already at hand; a null from
   * TicketsSaveModule.provideBackupApi becomes a NullPointerException here rather than reaching
   * the graph.
   */
  public static TicketsBackupApi provideBackupApi(Retrofit.Builder retrofitBuilder,
      TicketsApiEnvConfig envConfig, TicketsSisAppIdInterceptor appIdInterceptor,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor,
      AppAuthAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(TicketsSaveModule.INSTANCE.provideBackupApi(retrofitBuilder, envConfig, appIdInterceptor, authorizationInterceptor, authenticator));
  }
}
