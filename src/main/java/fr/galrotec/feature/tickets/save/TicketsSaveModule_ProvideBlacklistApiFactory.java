/*
 * Produces the TicketsBlacklistApi binding. It differs from the two backup factories in that it
 * takes a TicketsSisAccessTokenAuthenticator instead of an AppAuth authenticator, and its metadata
 * lists no qualifier. Its five providers are a Retrofit builder, the environment config, the
 * app-id interceptor, that access-token authenticator and the authorization interceptor, all
 * stored unresolved by create. get resolves them in that order on each call and forwards them to
 * provideBlacklistApi, which calls the TicketsSaveModule instance and rejects null.
 */
package fr.galrotec.feature.tickets.save;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.backup.api.TicketsBlacklistApi;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor;

import retrofit2.Retrofit;

/**
 * Empty qualifier metadata, unlike the two backup factories: no IdfmAppAuth qualifier applies to
 * this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsSaveModule_ProvideBlacklistApiFactory implements Factory<TicketsBlacklistApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<TicketsApiEnvConfig> envConfigProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  /**
   * Authenticator source for this API; the backup factories use AppAuthAuthenticator in this role.
   */
  private final Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

  private TicketsSaveModule_ProvideBlacklistApiFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.envConfigProvider = envConfigProvider;
    this.appIdInterceptorProvider = appIdInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  /**
   * Argument order puts the access-token authenticator before the authorization interceptor, the
   * reverse of the backup factories; it must match provideBlacklistApi's parameter list.
   */
  @Override
  public TicketsBlacklistApi get() {
    return provideBlacklistApi(retrofitBuilderProvider.get(), envConfigProvider.get(), appIdInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), authorizationInterceptorProvider.get());
  }

  /**
   * The sole public way to build this factory; the providers are not queried until get.
   */
  public static TicketsSaveModule_ProvideBlacklistApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider) {
    return new TicketsSaveModule_ProvideBlacklistApiFactory(retrofitBuilderProvider, envConfigProvider, appIdInterceptorProvider, accessTokenAuthenticatorProvider, authorizationInterceptorProvider);
  }

  /**
   * Static delegate to TicketsSaveModule.INSTANCE.provideBlacklistApi; a null return triggers a
   * NullPointerException from checkNotNullFromProvides.
   */
  public static TicketsBlacklistApi provideBlacklistApi(Retrofit.Builder retrofitBuilder,
      TicketsApiEnvConfig envConfig, TicketsSisAppIdInterceptor appIdInterceptor,
      TicketsSisAccessTokenAuthenticator accessTokenAuthenticator,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor) {
    return Preconditions.checkNotNullFromProvides(TicketsSaveModule.INSTANCE.provideBlacklistApi(retrofitBuilder, envConfig, appIdInterceptor, accessTokenAuthenticator, authorizationInterceptor));
  }
}
