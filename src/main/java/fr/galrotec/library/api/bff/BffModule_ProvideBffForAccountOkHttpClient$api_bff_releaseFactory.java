/*
 * Supplies the OkHttpClient bound as BffForAccountRegisterOkHttpClient from an existing
 * OkHttpClient, a BffAuthInterceptor and a BffAuthAuthenticator. These go to BffModule's provide
 * method. get() resolves the three providers in order on each call, and the account Retrofit
 * factory asks for this qualifier.
 */
package fr.galrotec.library.api.bff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.auth.BffAuthAuthenticator;
import fr.galrotec.library.api.bff.auth.BffAuthInterceptor;

import okhttp3.OkHttpClient;

/**
 * The two qualifiers name this client and the OkHttpClient it takes as input, so the account
 * client is derived from the one bound as BffOkHttpClient.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.api.bff.BffForAccountRegisterOkHttpClient",
    "fr.galrotec.library.api.bff.BffOkHttpClient"
})
@DaggerGenerated
public final class BffModule_ProvideBffForAccountOkHttpClient$api_bff_releaseFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<BffAuthInterceptor> interceptorProvider;

  private final Provider<BffAuthAuthenticator> authenticatorProvider;

  private BffModule_ProvideBffForAccountOkHttpClient$api_bff_releaseFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<BffAuthInterceptor> interceptorProvider,
      Provider<BffAuthAuthenticator> authenticatorProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideBffForAccountOkHttpClient$api_bff_release(okHttpClientProvider.get(), interceptorProvider.get(), authenticatorProvider.get());
  }

  public static BffModule_ProvideBffForAccountOkHttpClient$api_bff_releaseFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<BffAuthInterceptor> interceptorProvider,
      Provider<BffAuthAuthenticator> authenticatorProvider) {
    return new BffModule_ProvideBffForAccountOkHttpClient$api_bff_releaseFactory(okHttpClientProvider, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideBffForAccountOkHttpClient$api_bff_release(OkHttpClient okHttpClient,
      BffAuthInterceptor interceptor, BffAuthAuthenticator authenticator) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get() never receive a null client.
    return Preconditions.checkNotNullFromProvides(BffModule.INSTANCE.provideBffForAccountOkHttpClient$api_bff_release(okHttpClient, interceptor, authenticator));
  }
}
