/*
 * Creates the OkHttpClient bound under the AuthOkHttpClient qualifier by combining an
 * OkHttpClient.Builder with an AuthInterceptor and an AuthAuthenticator. get() resolves the three
 * providers in that order and passes the values to the static
 * provideOkHttpClient$api_account_release. That method delegates to AccountApiModule.INSTANCE and
 * throws a NullPointerException on a null result. Because of the Singleton scope in the metadata,
 * Dagger keeps one client per component by wrapping this factory, while the factory itself calls
 * the module on each get().
 */
package fr.galrotec.library.api.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.account.auth.AuthAuthenticator;
import fr.galrotec.library.api.account.auth.AuthInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.account.AccountApiModule.AuthOkHttpClient")
@DaggerGenerated
public final class AccountApiModule_ProvideOkHttpClient$api_account_releaseFactory implements Factory<OkHttpClient> {
  /**
   * The builder provider is queried on every get(), so whether builders are shared depends on that
   * provider's own binding.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<AuthInterceptor> interceptorProvider;

  private final Provider<AuthAuthenticator> authenticatorProvider;

  public AccountApiModule_ProvideOkHttpClient$api_account_releaseFactory(
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AuthInterceptor> interceptorProvider,
      Provider<AuthAuthenticator> authenticatorProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient$api_account_release(clientBuilderProvider.get(), interceptorProvider.get(), authenticatorProvider.get());
  }

  public static AccountApiModule_ProvideOkHttpClient$api_account_releaseFactory create(
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AuthInterceptor> interceptorProvider,
      Provider<AuthAuthenticator> authenticatorProvider) {
    return new AccountApiModule_ProvideOkHttpClient$api_account_releaseFactory(clientBuilderProvider, interceptorProvider, authenticatorProvider);
  }

  /**
   * Static form for callers that already hold the three values, skipping the providers.
   */
  public static OkHttpClient provideOkHttpClient$api_account_release(
      OkHttpClient.Builder clientBuilder, AuthInterceptor interceptor,
      AuthAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(AccountApiModule.INSTANCE.provideOkHttpClient$api_account_release(clientBuilder, interceptor, authenticator));
  }
}
