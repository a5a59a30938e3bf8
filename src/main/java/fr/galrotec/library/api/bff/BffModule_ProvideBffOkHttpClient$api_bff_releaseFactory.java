/*
 * Supplies the OkHttpClient bound as BffOkHttpClient, the base client that both the Kotlin
 * Retrofit and the account client build on. It takes an OkHttpClient.Builder plus a
 * BffInterceptor, a BffAuthAuthenticator and a BffNetworkOverrideInterceptor. On each get() it
 * passes them to BffModule's provide method.
 */
package fr.galrotec.library.api.bff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.auth.BffAuthAuthenticator;

import okhttp3.OkHttpClient;

/**
 * The qualifier metadata names only the produced client, since none of its inputs carries a
 * qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffOkHttpClient")
@DaggerGenerated
public final class BffModule_ProvideBffOkHttpClient$api_bff_releaseFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<BffInterceptor> interceptorProvider;

  private final Provider<BffAuthAuthenticator> authenticatorProvider;

  private final Provider<BffNetworkOverrideInterceptor> networkOverrideInterceptorProvider;

  private BffModule_ProvideBffOkHttpClient$api_bff_releaseFactory(
      Provider<OkHttpClient.Builder> builderProvider, Provider<BffInterceptor> interceptorProvider,
      Provider<BffAuthAuthenticator> authenticatorProvider,
      Provider<BffNetworkOverrideInterceptor> networkOverrideInterceptorProvider) {
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.networkOverrideInterceptorProvider = networkOverrideInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A builder is obtained from its provider at each get(), so that provider decides whether
    // separate calls share one builder.
    return provideBffOkHttpClient$api_bff_release(builderProvider.get(), interceptorProvider.get(), authenticatorProvider.get(), networkOverrideInterceptorProvider.get());
  }

  public static BffModule_ProvideBffOkHttpClient$api_bff_releaseFactory create(
      Provider<OkHttpClient.Builder> builderProvider, Provider<BffInterceptor> interceptorProvider,
      Provider<BffAuthAuthenticator> authenticatorProvider,
      Provider<BffNetworkOverrideInterceptor> networkOverrideInterceptorProvider) {
    return new BffModule_ProvideBffOkHttpClient$api_bff_releaseFactory(builderProvider, interceptorProvider, authenticatorProvider, networkOverrideInterceptorProvider);
  }

  public static OkHttpClient provideBffOkHttpClient$api_bff_release(OkHttpClient.Builder builder,
      BffInterceptor interceptor, BffAuthAuthenticator authenticator,
      BffNetworkOverrideInterceptor networkOverrideInterceptor) {
    // Null results from the module raise NullPointerException here instead of reaching injection
    // sites.
    return Preconditions.checkNotNullFromProvides(BffModule.INSTANCE.provideBffOkHttpClient$api_bff_release(builder, interceptor, authenticator, networkOverrideInterceptor));
  }
}
