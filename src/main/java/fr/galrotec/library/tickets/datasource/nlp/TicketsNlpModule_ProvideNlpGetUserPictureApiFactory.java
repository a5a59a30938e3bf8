/*
 * Dagger factory that produces the Retrofit API for fetching the user picture. It stores the
 * module and a provider for each of the seven dependencies; get() resolves them and forwards them,
 * through the static provide method, to the module's provide method. A null API from the module is
 * rejected, so consumers never receive null. The factory holds no other state, and building the
 * client is left entirely to the module.
 */
package fr.galrotec.library.tickets.datasource.nlp;

import com.calvevel.account.network.bearer.AppAuthAuthenticator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor;
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserPictureApi;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Empty scope metadata means this binding is unscoped; both listed qualifiers, IdfmAppAuth and
 * ConverterFactoryKotlinJson, are recorded for Dagger.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth",
    "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"
})
@DaggerGenerated
public final class TicketsNlpModule_ProvideNlpGetUserPictureApiFactory implements Factory<TicketsNlpGetUserPictureApi> {
  // The provide method is an instance method on this module, so the module must be supplied and
  // non-null.
  private final TicketsNlpModule module;

  // Providers are not resolved here; each is consulted later inside get().
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<TicketsApiEnvConfig> apiEnvConfigProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  private final Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

  private final Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider;

  // Converter factory bound under the ConverterFactoryKotlinJson qualifier named in the metadata.
  private final Provider<Converter.Factory> converterFactoryProvider;

  private TicketsNlpModule_ProvideNlpGetUserPictureApiFactory(TicketsNlpModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> apiEnvConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
      Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.apiEnvConfigProvider = apiEnvConfigProvider;
    this.appIdInterceptorProvider = appIdInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.appAuthAuthenticatorProvider = appAuthAuthenticatorProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public TicketsNlpGetUserPictureApi get() {
    // Every call resolves all providers again and asks the module for a new API object; caching,
    // if any, comes from the component that wraps this factory.
    return provideNlpGetUserPictureApi(module, retrofitBuilderProvider.get(), apiEnvConfigProvider.get(), appIdInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), authorizationInterceptorProvider.get(), appAuthAuthenticatorProvider.get(), converterFactoryProvider.get());
  }

  // Static entry point that only captures the module and providers without resolving them.
  public static TicketsNlpModule_ProvideNlpGetUserPictureApiFactory create(TicketsNlpModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> apiEnvConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
      Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new TicketsNlpModule_ProvideNlpGetUserPictureApiFactory(module, retrofitBuilderProvider, apiEnvConfigProvider, appIdInterceptorProvider, accessTokenAuthenticatorProvider, authorizationInterceptorProvider, appAuthAuthenticatorProvider, converterFactoryProvider);
  }

  // Accepts resolved dependencies directly and delegates to the module; checkNotNullFromProvides
  // throws if the module returns null.
  public static TicketsNlpGetUserPictureApi provideNlpGetUserPictureApi(TicketsNlpModule instance,
      Retrofit.Builder retrofitBuilder, TicketsApiEnvConfig apiEnvConfig,
      TicketsSisAppIdInterceptor appIdInterceptor,
      TicketsSisAccessTokenAuthenticator accessTokenAuthenticator,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor,
      AppAuthAuthenticator appAuthAuthenticator, Converter.Factory converterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideNlpGetUserPictureApi(retrofitBuilder, apiEnvConfig, appIdInterceptor, accessTokenAuthenticator, authorizationInterceptor, appAuthAuthenticator, converterFactory));
  }
}
