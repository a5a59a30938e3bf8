/*
 * Supplies a TicketsBackupApi to Dagger by gathering six dependencies from their providers and
 * handing them unchanged to TicketsSaveModule.INSTANCE.provideSaveApi. get() resolves every
 * provider again on each call. The module method alone decides how the Retrofit builder,
 * environment config, the two interceptors and the authenticator are combined. A null result from
 * the module is rejected rather than passed on to the injection site. The factory keeps no built
 * instance, so any reuse of the API must come from the component that wraps it.
 */
package fr.galrotec.feature.tickets.save;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.backup.api.TicketsBackupApi;
import fr.galrotec.library.tickets.datasource.common.TicketingApiEnvConfig;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAuthorizationAccessTokenInterceptor;

import java.util.Optional;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * The empty scope marks this binding as unscoped. The qualifier name is recorded because one of
 * the parameters is drawn from a qualified binding.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.api.CoreApiModule.DebuggingNetworkInterceptor")
@DaggerGenerated
public final class TicketsSaveModule_ProvideSaveApiFactory implements Factory<TicketsBackupApi> {
  /**
   * The interceptor comes wrapped in an Optional, so it can be absent as an empty Optional instead
   * of null; how an absent one is handled is left to the module method.
   */
  private final Provider<Optional<Interceptor>> optionalInterceptorProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<TicketingApiEnvConfig> envConfigProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  private final Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs, so creating the factory costs
   * nothing.
   */
  public TicketsSaveModule_ProvideSaveApiFactory(
      Provider<Optional<Interceptor>> optionalInterceptorProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketingApiEnvConfig> envConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider) {
    this.optionalInterceptorProvider = optionalInterceptorProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.envConfigProvider = envConfigProvider;
    this.appIdInterceptorProvider = appIdInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  @Override
  public TicketsBackupApi get() {
    // Java evaluates these arguments left to right, so the optional interceptor is resolved first
    // and the authorization interceptor last. A provider that throws stops the call before the
    // later ones are asked.
    return provideSaveApi(optionalInterceptorProvider.get(), retrofitBuilderProvider.get(), envConfigProvider.get(), appIdInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), authorizationInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor; each call returns a new factory over the same
   * providers.
   */
  public static TicketsSaveModule_ProvideSaveApiFactory create(
      Provider<Optional<Interceptor>> optionalInterceptorProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketingApiEnvConfig> envConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider) {
    return new TicketsSaveModule_ProvideSaveApiFactory(optionalInterceptorProvider, retrofitBuilderProvider, envConfigProvider, appIdInterceptorProvider, accessTokenAuthenticatorProvider, authorizationInterceptorProvider);
  }

  /**
   * Callers who already hold all six values can build the API here without providers.
   * checkNotNullFromProvides throws a NullPointerException when the module returns null.
   */
  public static TicketsBackupApi provideSaveApi(Optional<Interceptor> optionalInterceptor,
      Retrofit.Builder retrofitBuilder, TicketingApiEnvConfig envConfig,
      TicketsSisAppIdInterceptor appIdInterceptor,
      TicketsSisAccessTokenAuthenticator accessTokenAuthenticator,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor) {
    return Preconditions.checkNotNullFromProvides(TicketsSaveModule.INSTANCE.provideSaveApi(optionalInterceptor, retrofitBuilder, envConfig, appIdInterceptor, accessTokenAuthenticator, authorizationInterceptor));
  }
}
